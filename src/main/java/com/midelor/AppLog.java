/*
 * Thin static front for android.util.Log error output, gated by a public enabled flag that callers
 * may switch off at any time.
 */
package com.midelor;

import android.os.Environment;
import android.util.Log;

public final class AppLog {
   /**
    * Checked on each call, so setting it false silences both error methods from then on.
    */
   public static boolean enabled = true;
   public static boolean verbose = false;
   private static final String logDirectory = Environment.getExternalStorageDirectory() + "/KKLauncher/.temp/slog";

   public static void initialize() {
   }

   public static void logError(String tag, String message) {
      if(enabled) {
         Log.e(tag, message);
      }
   }

   public static void logErrorWithCause(String tag, String message, Throwable t) {
      if(enabled) {
         Log.e(tag, message, t);
      }
   }

   public static void release() {
   }

   public static void dump() {
   }
}
