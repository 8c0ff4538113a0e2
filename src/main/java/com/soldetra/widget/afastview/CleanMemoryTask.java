/*
 * Kills background apps on a worker thread, then on the main thread measures freed memory against
 * the activity's earlier baseline, animates the circle to the new used-memory angle, shows a
 * message and queues the ad slide-in for when the animation ends.
 */
package com.soldetra.widget.afastview;

import android.os.AsyncTask;

final class CleanMemoryTask extends AsyncTask
{
    final ClearAdDialogActivity activity;

    CleanMemoryTask(ClearAdDialogActivity clearAdDialogActivity)
    {
        activity = clearAdDialogActivity;
    }

    private Void cleanMemory()
    {
        // Runs in doInBackground, off the main thread; nothing here touches views.
        MemoryUtils.killBackgroundApps(activity);
        return null;
    }

    protected final Object doInBackground(Object params[])
    {
        return cleanMemory();
    }

    protected final void onPostExecute(Object result)
    {
        super.onPostExecute((Void)result);
        // activity.availableMemory is the baseline from before the clean. Example:
        // 1,258,291,200 − 1,048,576,000 bytes, shifted right by 20, gives 200 MB.
        long availableMemory = MemoryUtils.getAvailableMemory(activity);
        // freed memory in megabytes
        int freedMegabytes = (int)(availableMemory - activity.availableMemory >> 20);
        String message;
        if(freedMegabytes > 0)
            message = activity.getResources().getString(0x7f0a0156, new Object[] {
                Integer.valueOf(freedMegabytes)
            });
        else
            message = activity.getResources().getString(0x7f0a0155);
        // Example: 4 GiB total and 1 GiB available give 3/4 × 360 = 270 degrees.
        float usedAngle = (float)(activity.totalMemory - availableMemory) / (float) activity.totalMemory * 360F;
        activity.circleView.animateTo(usedAngle);
        activity.circleView.startAnimation();
        if(activity.messageView != null)
            activity.messageView.setText(message);
        // The listener is added after the animation starts, so it hears only that run's end.
        activity.circleView.addAnimationListener(new CleanFinishListener(this));
    }
}
