package model;

// Stand-in for the carrier-billing SDK's payment result: not the real SDK.

public class PaymentResult {
    private final int code;
    private final String message;

    public PaymentResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
