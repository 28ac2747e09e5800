/*
 * Body of a delete request, naming the account by its state and email.
 */
package model;

public class DeleteUserRequest {
    private final String state;
    private final String email;

    public DeleteUserRequest(String state, String email) {
        this.state = state;
        this.email = email;
    }
}
