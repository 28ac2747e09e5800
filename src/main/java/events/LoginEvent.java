package events;

/**
 * Result of a login, posted on EventBus. On success the message is the token.
 */
public class LoginEvent {
    private final boolean success;
    private final String message;

    public LoginEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
