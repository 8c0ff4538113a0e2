/*
 * Handles two messages for the overlay on the looper of the thread that built it. Message 1
 * restarts the delayed fade-out. Message 2 takes the overlay off the window and clears any pending
 * fade requests.
 */
package com.soldetra.wizard;

import android.os.Handler;
import android.os.Message;

final class GuideHandler extends Handler {
  final GuideOverlayView overlay;

  GuideHandler(GuideOverlayView owner) {
    super();
    this.overlay = owner;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);

    switch (msg.what){
      case 1:
        overlay.startFadeOut();
        break;
      case 2:
        if(overlay.added){
          try{
            overlay.windowManager.removeView(overlay);
          }catch(Exception e){
          }
          // Dropping queued message 1 stops a pending fade restart from running for an overlay
          // that is no longer shown.
          overlay.handler.removeMessages(1);
          overlay.added = false;
        }
        break;
      default:
        break;
    }
  }
}
