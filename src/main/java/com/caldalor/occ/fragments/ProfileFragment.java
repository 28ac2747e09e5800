/*
 * Shows the signed-in user's profile and lets the user log out or delete the account. onCreateView
 * binds the views, sets the toolbar, opens a spinner dialog and starts loadProfile, whose reply
 * fills the text views, with phone and fax passed through formatPhone. Both network calls go
 * through the activity's API service with a request built from the uppercased state resource and
 * the stored user email. Each call is kept in pendingCall so onDestroy can cancel it. Logout and
 * delete each ask for confirmation in an AlertDialog before acting.
 */
package com.caldalor.occ.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import model.DeleteUserRequest;
import model.DeleteUserResponse;
import model.ProfileRequest;
import model.ProfileResponse;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.occ.widget.BaseFragment;
import com.caldalor.ounc.R;

import util.LogUtil;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile page
 */
public class ProfileFragment extends BaseFragment {

    //--Properties

    @BindView(R.id.profileName)
    TextView profileName;
    @BindView(R.id.profileEmail)
    TextView profileEmail;
    @BindView(R.id.profileState)
    TextView profileState;
    @BindView(R.id.profileCompanyName)
    TextView profileCompanyName;
    @BindView(R.id.profileCompanyAddress)
    TextView profileCompanyAddress;
    @BindView(R.id.profileCompanyCity)
    TextView profileCompanyCity;
    @BindView(R.id.profileCompanyPhone)
    TextView profileCompanyPhone;
    @BindView(R.id.profileCompanyFax)
    TextView profileCompanyFax;
    /**
     * Label for the fax value; loadProfile shows or hides it together with profileCompanyFax.
     */
    @BindView(R.id.profileCompanyFaxTitle)
    TextView profileCompanyFaxTitle;

    private String pendingText = "";
    /**
     * Most recent request started by loadProfile or deleteAccount; each start overwrites it, so
     * onDestroy cancels only the latest one.
     */
    private Call<?> pendingCall;

    //--Methods

    /**
     * Format a 10-digit phone number as (xxx)xxx-xxxx; other input is returned unchanged
     * @param phone input phone number
     * @return formatted phone number
     */
    private String formatPhone(String phone) {

        // Only input of exactly 10 characters is reformatted, and phone must be non-null because
        // length() is called on it directly.
        if(phone.length() == 10) {
            // Example with "1234567890": this step gives "123456-7890", the next gives
            // "123)456-7890", and the last gives "(123)456-7890".
            String formattedPhone = phone.substring(0, phone.length() - 4) + "-"
                    + phone.substring(phone.length() - 4, phone.length());
            // Positions are counted from the end, so characters inserted by the previous step
            // don't shift them; length minus 8 falls right after the three-digit area code.
            formattedPhone = formattedPhone.substring(0, formattedPhone.length() - 8) + ")"
                    + formattedPhone.substring(formattedPhone.length() - 8, formattedPhone.length());
            // At this point the string is exactly 12 characters long, so the cut is at 0 and "("
            // is placed at the very front.
            formattedPhone = formattedPhone.substring(0, formattedPhone.length() - 12) + "("
                    + formattedPhone.substring(formattedPhone.length() - 12, formattedPhone.length());
            return formattedPhone;
        }

        return phone;
    }

    /**
     * Create delete request for account deletion
     * @return delete request
     */
    private DeleteUserRequest createDeleteRequest() {

        // Locale.ROOT makes the uppercasing independent of the device language.
        return new DeleteUserRequest(getString(R.string.state).toUpperCase(Locale.ROOT), getHomeActivity().getUserEmail());
    }

    /**
     * Create profile request for getting profile info
     * @return profile request
     */
    private ProfileRequest createProfileRequest() {

        // Uses the same state and email values as the delete request, so both calls refer to the
        // same account.
        return new ProfileRequest(getString(R.string.state).toUpperCase(Locale.ROOT), getHomeActivity().getUserEmail());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void hideProgress() {
        // Dismisses the dialog from the latest showProgress; every callback calls this, so a
        // dialog must already be showing before a request finishes.
        progressDialog.dismiss();
    }

    @Override
    public void showProgress() {

        // A new dialog is created on each call and replaces the field, so only the newest dialog
        // can later be dismissed.
        progressDialog = new ProgressDialog(getHomeActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so Back can't close it; only hideProgress removes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with showBackButton in onCreateView.
        getHomeActivity().leaveSubScreen();
    }

    @Override
    public void onDestroy() {
        // A reply after this would reach a fragment without its activity; cancelled, it ends in onFailure.
        if (pendingCall != null) {
            pendingCall.cancel();
        }
        super.onDestroy();
    }

    public void deleteAccount() {

        // Progress is shown before the request because both callbacks begin by hiding it.
        showProgress();
        Call<DeleteUserResponse> call = getHomeActivity().getApiService().deleteUser(createDeleteRequest());
        pendingCall = call;
        call.enqueue(new Callback<DeleteUserResponse>() {
            @Override
            public void onResponse(Call<DeleteUserResponse> call, Response<DeleteUserResponse> response) {
                hideProgress();
                // Needs both a body and its success flag; any other reply is only logged, and the
                // user sees no message.
                if (response.body() != null && response.body().isSuccess()) {
                    (new AlertDialog.Builder(getActivity()))
                            .setMessage("Your account has been deleted.")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Logging out first and then going back leaves the profile
                                    // screen of an account that no longer exists.
                                    getHomeActivity().logout();
                                    getHomeActivity().onBackPressed();

                                    LogUtil.info("Logout");
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();

                }

                LogUtil.info("Delete account response");
            }

            @Override
            public void onFailure(Call<DeleteUserResponse> call, Throwable t) {
                hideProgress();
                // The dialog is hidden before this check, so it closes even for a cancelled call;
                // a cancelled call then skips getString and the Toast, which need the fragment to
                // still be attached.
                if (call.isCanceled()) return;
                String responseString = getString(R.string.default_delete_error);
                Toast.makeText(getContext(), responseString, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Doesn't show progress itself; onCreateView calls showProgress first, and every callback path
     * calls hideProgress.
     */
    public void loadProfile() {
        Call<ProfileResponse> call = getHomeActivity().getApiService().getProfile(createProfileRequest());
        pendingCall = call;
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                hideProgress();
                // An HTTP success with a null body is still treated as an error and shows the
                // default profile error.
                if (response.isSuccessful()) {
                    LogUtil.info("profile response successful");

                    if (response.body() != null ) {
                        LogUtil.info("success profile event");

                        profileName.setText(getHomeActivity().capitalizeWords(response.body().getName()));
                        profileEmail.setText(response.body().getEmail());
                        profileState.setText(response.body().getState());

                        profileCompanyName.setText(response.body().getCompanyName());
                        profileCompanyAddress.setText(response.body().getCompanyAddress());
                        // Builds a line such as "Townsville, TX 12345" from three separate fields.
                        profileCompanyCity.setText(response.body().getCompanyCity() + ", "
                                                    + response.body().getCompanyState() + " "
                                                    + response.body().getCompanyZip());
                        profileCompanyPhone.setText(formatPhone(response.body().getCompanyPhone()));
                        // An empty fax hides both the value and its title with INVISIBLE, which
                        // keeps their layout space; getCompanyFax must not be null here.
                        if(response.body().getCompanyFax().length() != 0)
                        {
                            profileCompanyFax.setText(formatPhone(response.body().getCompanyFax()));
                            profileCompanyFax.setVisibility(View.VISIBLE);
                            profileCompanyFaxTitle.setVisibility(View.VISIBLE);
                        } else
                        {
                            profileCompanyFax.setVisibility(View.INVISIBLE);
                            profileCompanyFaxTitle.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        LogUtil.error("error getting profile event");

                        Toast.makeText(getContext(), R.string.default_profile_error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Logs only the error body object; the user sees the default profile error.
                    LogUtil.error("profile error: " + response.errorBody());

                    String responseString = getString(R.string.default_profile_error);
                    Toast.makeText(getContext(), responseString, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                hideProgress();
                if (call.isCanceled()) return;

                String responseString = getString(R.string.default_profile_error);
                Toast.makeText(getContext(), responseString, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Only asks for confirmation; deleteAccount runs from the positive button, and cancel's null
     * listener just closes the dialog.
     */
    @OnClick
    void clickDelete() {

        (new AlertDialog.Builder(getActivity()))
                .setTitle("Are you sure")
                .setMessage("Deleting your account will permanently remove all of your account and ticket data.")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAccount();

                        LogUtil.info("Delete");
                }})
                .setNegativeButton(android.R.string.cancel, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();

        LogUtil.info("Delete Account");
    }

    /**
     * On confirmation it takes the same logout-then-back path as a successful account deletion.
     */
    @OnClick
    void clickLogout() {

        (new AlertDialog.Builder(getActivity()))
                .setMessage("Are you sure you want to log out?")
                .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        getHomeActivity().logout();
                        getHomeActivity().onBackPressed();

                        LogUtil.info("Logout");
                }})
                .setNegativeButton(android.R.string.cancel, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Must run before anything touches the view fields, including the callbacks of
        // loadProfile.
        ButterKnife.bind(this, view);

        // show title
        getHomeActivity().setToolbarTitle(getString(R.string.profile_title));
        getHomeActivity().showBackButton();
        // Opens the dialog that loadProfile's callbacks will dismiss.
        showProgress();

        loadProfile();

        return view;
    }

}
