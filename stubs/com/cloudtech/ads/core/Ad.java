// Stand-in for the cloud ad SDK's ad object.
package com.cloudtech.ads.core;

public class Ad {
}
