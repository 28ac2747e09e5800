/*
 * Reply to a register request: whether it succeeded, plus access, status and message strings.
 */
package model;

public class RegisterResponse {
    private boolean success;
    private String access;
    private String status;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getAccess() {
        return access;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
