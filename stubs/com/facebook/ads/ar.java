// Stand-in for the Facebook Audience Network ad listener (obfuscated name ar).
package com.facebook.ads;

public interface ar {
    /** The ad loaded. */
    void a();

    /** The ad failed to load. */
    void a(h error);
}
