/*
 * Reply to a delete request, giving only whether it succeeded.
 */
package model;

public class DeleteUserResponse {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
