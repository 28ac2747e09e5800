/*
 * Body of a register request with the account's email and password, the company's name, address,
 * city, state, zip, phone and fax, the user's state, first and last names, and a username. All
 * fields are final and set only through the constructor. Because all thirteen parameters are
 * Strings, callers must keep to the declared order, since the compiler cannot catch two swapped
 * arguments. getEmail is the only value that can be read back.
 */
package model;

/**
 * A new account. The email is also sent as the username.
 */
public class RegisterRequest {
    private final String email;
    private final String password;
    private final String companyName;
    private final String companyAddress;
    private final String companyCity;
    private final String companyState;
    private final String state;
    private final String companyZip;
    private final String companyPhone;
    private final String companyFax;
    private final String firstName;
    private final String lastName;
    private final String username;

    public RegisterRequest(String email, String password, String companyName, String companyAddress,
                           String companyCity, String companyState, String state, String companyZip,
                           String companyPhone, String companyFax, String firstName, String lastName,
                           String username) {
        this.email = email;
        this.password = password;
        this.companyName = companyName;
        this.companyAddress = companyAddress;
        this.companyCity = companyCity;
        this.companyState = companyState;
        this.state = state;
        this.companyZip = companyZip;
        this.companyPhone = companyPhone;
        this.companyFax = companyFax;
        this.firstName = firstName;
        this.lastName = lastName;
        this.username = username;
    }

    public String getEmail() {
        return email;
    }
}
