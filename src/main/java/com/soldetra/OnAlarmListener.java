package com.soldetra;

/**
 * Called when an Alarm's delay runs out.
 */
interface OnAlarmListener {
    void onAlarm(Alarm alarm);
}
