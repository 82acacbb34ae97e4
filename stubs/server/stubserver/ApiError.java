/* Stand-in for the app's backend (not to be had here): a failure answer, sent as {"code": code, "errormessage": message, "data": null}. */
package stubserver;

public class ApiError extends RuntimeException {

    /** Code for an ordinary refusal; 100 is success, so anything but 100 will do. */
    public static final int FAILED = 101;

    private final int code;

    public ApiError(String message) {
        this(FAILED, message);
    }

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
