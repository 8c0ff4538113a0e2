/*
 * Takes the overlay off the window when the hide broadcast arrives, the same steps as message 2 in
 * GuideHandler: the view is removed, pending fade restarts are dropped and added is cleared.
 */
package com.soldetra.wizard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HideReceiver extends BroadcastReceiver {
  final GuideOverlayView owner;

  HideReceiver(GuideOverlayView owner) {
    this.owner = owner;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if("com.inew.ACTION_GUIDERVIEW_HIDE".equals(action)){
      if(owner.added){
        try{
          owner.windowManager.removeView(owner);
        }catch(Exception e){
        }
        owner.handler.removeMessages(1);
        owner.added = false;
      }

    }
  }
}
