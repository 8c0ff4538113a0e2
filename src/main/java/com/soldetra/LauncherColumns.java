/*
 * Adds nothing to BaseColumns; launcher tables inherit its _ID and _COUNT names.
 */
package com.soldetra;

import android.provider.BaseColumns;

interface LauncherColumns extends BaseColumns {
}
