/*
 * Body of a profile lookup, naming the account by state and email.
 */
package model;

public class ProfileRequest {
    private final String state;
    private final String email;

    public ProfileRequest(String state, String email) {
        this.state = state;
        this.email = email;
    }
}
