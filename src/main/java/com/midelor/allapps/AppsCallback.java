/*
 * Callback interface for loaded item keys and refresh requests.
 */
package com.midelor.allapps;

import java.util.ArrayList;

public interface AppsCallback {
    void onItemsLoaded(ArrayList keys);
    void onRefresh();
}
