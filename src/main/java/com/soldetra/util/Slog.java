package com.soldetra.util;

import android.os.Environment;
import android.util.Log;

/**
 * <p>
 * A replacement for Log, with an enabled field to indicate whether the logging
 * should be displayed.
 * </p>
 */
public class Slog
{
	// 设置是否打开Log信息打印

	public static boolean enabled = true;

	public static boolean verbose = false;

	private final static String logDirectory = Environment.getExternalStorageDirectory() + "/KKLauncher/.temp/slog";

	public static void log(String tag, String msg)
	{
		// Messages go to Log.v only while enabled is true; the verbose flag is not read here.
		if (enabled)
		{
			Log.v(tag, msg);
		}
	}

}
