// Stand-in for the Facebook sign-in service: nobody is ever signed in, so there is no current token.
package com.facebook;

public class AccessToken {
    private AccessToken() {
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public boolean isExpired() {
        return true;
    }
}
