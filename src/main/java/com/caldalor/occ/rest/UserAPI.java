/*
 * Retrofit interface for the account endpoints. Each method posts its request object as the body
 * and returns a Call whose body is parsed into the matching response type. Nothing is sent until
 * the Call is executed or enqueued.
 */
package com.caldalor.occ.rest;

import model.DeleteUserRequest;
import model.DeleteUserResponse;
import model.LoginRequest;
import model.LoginResponse;
import model.ProfileRequest;
import model.ProfileResponse;
import model.RegisterRequest;
import model.RegisterResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's account server, relative to R.string.base_url.
 */
public interface UserAPI {
    @POST("login")
    Call<LoginResponse> loginUser(@Body LoginRequest request);

    @POST("register")
    Call<RegisterResponse> registerUser(@Body RegisterRequest request);

    @POST("profile")
    Call<ProfileResponse> getProfile(@Body ProfileRequest request);

    @POST("delete")
    Call<DeleteUserResponse> deleteUser(@Body DeleteUserRequest request);
}
