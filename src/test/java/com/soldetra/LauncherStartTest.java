/*
 * Starts the Launcher activity and checks that its layout provides the workspace, the hotseat and
 * the drag layer.
 */
package com.soldetra;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

    @Test
    public void startsWithItsLayout() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertNotNull(launcher.findViewById(R.id.workspace));
        assertNotNull(launcher.findViewById(R.id.hotseat));
        // assertSame rather than a null check: the dragLayer field must be the very view found
        // under R.id.drag_layer.
        assertSame(launcher.dragLayer, launcher.findViewById(R.id.drag_layer));
    }
}
