/*
 * Supplies launcher callbacks that change nothing: the query methods return fixed answers, mostly
 * false or null, and the lifecycle, click and binding hooks are empty. The only true answers are
 * moving to the default screen on a home intent, reporting settings and overriding wallpaper
 * dimensions. Its one piece of state is an EdgeSlideController created with this object.
 * handleBackPressed is the only method that reads it, closing a slide-in panel left open by that
 * controller's onExit.
 */
package com.soldetra.testing;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.midelor.LauncherCallbacks;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;

public final class NoOpLauncherCallbacks
implements LauncherCallbacks {
    /**
     * The activity these callbacks were created for; LauncherExtension passes itself here.
     */
    final LauncherExtension launcher;
    EdgeSlideController slideController;

    /**
     * The controller keeps this object as its owner. Its gate and target are not set here, and
     * they must be assigned before any of the controller's callbacks run, since each callback
     * dereferences them.
     */
    public NoOpLauncherCallbacks(LauncherExtension launcherExtension) {
        this.launcher = launcherExtension;
        this.slideController = new EdgeSlideController(this);
    }

    /**
     * No custom content, intro screen or first-run activity: each of these queries returns false
     * and each matching getter returns null.
     */
    @Override
    public final boolean hasCustomContentToLeft() {
        return false;
    }

    @Override
    public final boolean hasFirstRunActivity() {
        return false;
    }

    @Override
    public final boolean hasDismissableIntroScreen() {
        return false;
    }

    @Override
    public final Intent getFirstRunActivity() {
        return null;
    }

    @Override
    public final boolean isLauncherPreinstalled() {
        return false;
    }

    @Override
    public final View getIntroScreen() {
        return null;
    }

    @Override
    public final boolean providesSearch() {
        return false;
    }

    @Override
    public final boolean startActivitySafely(View view, Intent intent, Object tag) {
        return false;
    }

    @Override
    public final boolean startSearch(String query, boolean selectQuery, Bundle bundle, Rect rect) {
        return false;
    }

    /**
     * Returns true, consuming the back press, only while pendingHide is set.
     * EdgeSlideController.onExit sets it after starting the slide-in animation, so gate and target
     * are non-null here, because onExit has already used both.
     */
    @Override
    public final boolean handleBackPressed() {
        // Close the slide-in panel if it is open
        if (this.slideController.pendingHide) {
            // Stops the drag gate that onExit started with tryStart.
            this.slideController.gate.stop();
            // INVISIBLE hides the panel but keeps its layout space.
            this.slideController.target.setVisibility(View.INVISIBLE);
            // Cleared so the next back press falls through and returns false. translationX keeps
            // its final value; onEnter moves the panel back off-screen, to minus its width, before
            // showing it again.
            this.slideController.pendingHide = false;
            return true;
        }
        return false;
    }

    @Override
    public final boolean shouldMoveToDefaultScreenOnHomeIntent() {
        return true;
    }

    @Override
    public final boolean hasSettings() {
        return true;
    }

    @Override
    public final boolean overrideWallpaperDimensions() {
        return true;
    }

    @Override
    public final void onInteractionBegin() {
    }

    @Override
    public final void onInteractionEnd() {
    }

    @Override
    public final boolean hasCustomSearchBar() {
        return false;
    }

    @Override
    public final boolean hasOverlayContent() {
        return false;
    }

    @Override
    public final ViewGroup getSearchBarContainer() {
        return null;
    }

    @Override
    public final void finishBindingItems(boolean flag) {
    }

    @Override
    public final void bindAllApplications(ArrayList arrayList) {
    }

    @Override
    public final boolean hasCustomWorkspace() {
        return false;
    }

    @Override
    public final void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public final void onClickAddWidgetButton(View view) {
    }

    @Override
    public final void onClickAllAppsButton(View view) {
    }

    @Override
    public final void onClickAppShortcut(View view) {
    }

    @Override
    public final void onClickCallback(View view) {
    }

    @Override
    public final void onClickFolderIcon(View view) {
    }

    @Override
    public final void onClickSettingsButton(View view) {
    }

    @Override
    public final void onClickWallpaperPicker(View view) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onDragStarted(View view) {
    }

    @Override
    public final void onLongClickCallback(View view) {
    }

    @Override
    public final void onNewIntent(Intent intent) {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onTrimMemory(int level) {
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public final void onHomeIntent() {
    }
}
