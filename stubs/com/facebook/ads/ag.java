// Stand-in for the Facebook Audience Network media cache flags (obfuscated name ag).
package com.facebook.ads;

public enum ag {
    a, b, c, d, e
}
