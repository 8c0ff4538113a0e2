// Stand-in for the Facebook Audience Network AdError (obfuscated name h).
package com.facebook.ads;

public class h {
    private final String message;

    public h(String message) {
        this.message = message;
    }

    /** The error message. */
    public String b() {
        return message;
    }
}
