// Stand-in for the Facebook sign-in and sharing service: a failed dialog or request.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
