/*
 * Launcher subclass that installs NoOpLauncherCallbacks, bound to itself, before running the base
 * onCreate.
 */
package com.soldetra.testing;

import android.os.Bundle;

import com.soldetra.Launcher;

public class LauncherExtension extends Launcher {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setLauncherCallbacks(new NoOpLauncherCallbacks(this));
        super.onCreate(savedInstanceState);
    }
}
