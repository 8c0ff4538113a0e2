/*
 * Single-method callback that receives a Context and an item to act on.
 */
package com.midelor;

import android.content.Context;

public interface ComponentConfigurer {
    void configure(Context context, com.soldetra.ItemInfo item);
}
