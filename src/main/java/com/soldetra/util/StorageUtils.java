/*
 * Builds fixed storage paths from Environment and deletes files and directory trees.
 */
package com.soldetra.util;

import android.os.Environment;

import java.io.File;

public final class StorageUtils {
	public static final String dataDir = Environment.getDataDirectory().toString() + "/data/" + "com.soldetra";

	public static String getMaxLauncherDir() {
		return Environment.getExternalStorageDirectory().getPath() + "/MaxLauncher";
	}

	public static String getKKPlayDir() {
		return Environment.getExternalStorageDirectory().getPath() + "/KKPlay";
	}

	public static boolean fileExists(String filePath) {
		if (null == filePath) {
			return false;
		}
		return new File(filePath).exists();
	}

	/**
	 * deleteRecursively and deleteChildren call each other: files are deleted, subdirectories
	 * recurse, then the directory itself is removed. A plain file path goes straight to its own
	 * deletion, because listFiles returns null for it. Failed deletes and exceptions are ignored,
	 * including the one a null path raises.
	 */
	public static void deleteRecursively(String path) {
		try {
			File dir = new File(path);
			if (dir.exists()) {
				deleteChildren(path);
				dir.delete();
			}

		} catch (Exception e) {
		}
	}

	private static void deleteChildren(String path) {
		try {
			File dir = new File(path);
			File[] files = dir.listFiles();
			if (files != null) {
				for (File file : files) {
					if (file.isFile()) {
						file.delete();
					} else {
						deleteRecursively(file.getAbsolutePath());
					}
				}
			}
		} catch (Exception e) {
		}
	}

}
