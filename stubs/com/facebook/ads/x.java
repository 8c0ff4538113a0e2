// Stand-in for the Facebook Audience Network native ad data (obfuscated x): never created here.
package com.facebook.ads;

public class x {
}
