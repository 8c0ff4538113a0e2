// Stand-in for the cloud ad SDK's ad object (obfuscated j).
package com.cloudtech.ads.core;

public class j {
}
