// Plain stand-in for the Branch deep-link SDK (its service cannot be had): the error a callback gets.
package io.branch.referral;

public class BranchError {
    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
