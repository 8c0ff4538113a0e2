/*
 * Plain mutable record of an item's intent, type, screen, spans and start and end times.
 */
package com.soldetra;

import android.content.Intent;

final class ItemInfoHolder {
    long endTime;
    Intent intent;
    int itemType;
    int screen;
    int spanX;
    int spanY;
    long startTime;
}
