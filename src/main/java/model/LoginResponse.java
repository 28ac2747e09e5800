/*
 * Reply to a login: whether it succeeded, the session token, and a message.
 */
package model;

public class LoginResponse {
    private boolean success;
    private String token;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }

    public String getMessage() {
        return message;
    }
}
