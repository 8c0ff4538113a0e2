package com.midelor;

/**
 * Told when a device profile's sizes change.
 */
public interface ConfigChangeListener {
    void onConfigChanged(DeviceProfile profile);
}
