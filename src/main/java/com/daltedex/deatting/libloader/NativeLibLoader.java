/*
 * Loads a native library by trying the packaged library file first, and on failure loading a copy
 * extracted from the APK. The first attempt uses the app's native library directory, or the bare
 * mapped file name when no file is found there. The fallback copy comes from the APK's armeabi-v7a
 * folder and is written into the app's data directory under a name carrying the current process
 * id. Before any load, earlier copies are deleted if they carry this process's pid or no running
 * process's pid. ShellUtils writes the copy and sets its permissions.
 */
package com.daltedex.deatting.libloader;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.Logger;

public class NativeLibLoader {

	private static final String LOG_TAG =
			NativeLibLoader.class.getSimpleName();

	/**
	 * Reads ApplicationInfo.nativeLibraryDir by reflection. If the field is missing or unreadable,
	 * it falls back to the "lib" folder beside the files directory, and returns null only when
	 * getFilesDir() is also null.
	 */
	private static String getNativeDirPath(Context context) {

		// 反射获取nativeLibraryDir
		Field field = null;
		try {
			field = ApplicationInfo.class.getField("nativeLibraryDir");
		} catch (SecurityException e) {
			Logger.error(LOG_TAG, "getNativeDirPath: SecurityException:" + e.getMessage());
		} catch (NoSuchFieldException e) {
			Logger.error(LOG_TAG, "getNativeDirPath: NoSuchFieldException:" + e.getMessage());
		}
		if (field != null) {
			try {
				String nativeDir = (String) field.get(context.getApplicationInfo());
				return nativeDir;
			} catch (IllegalArgumentException e) {
				Logger.error(LOG_TAG, "getNativeDirPath: IllegalArgumentException:" + e.getMessage());
			} catch (IllegalAccessException e) {
				Logger.error(LOG_TAG, "getNativeDirPath: IllegalAccessException:" + e.getMessage());
			}
		}

		// 通过拼接获取nativeLibraryDir
		File folder = context.getFilesDir();
		if (folder != null) {
			return new File(folder.getParentFile(), "lib").getAbsolutePath();
		}

		return null;
	}

	/**
	 * A copy counts as stale when its name ends with this process's pid plus ".so" (pid 1234 gives
	 * "libfoo1234.so"), because copyLibFromApk rewrites that file anyway. It is also stale when no
	 * running process's pid matches its suffix.
	 */
	private static boolean isStaleCopy(Context context, File copyLibFile) {

		int pid = android.os.Process.myPid();
		if (copyLibFile.getName().endsWith(pid + ".so")) {
			return true;
		}
		return !isLibInUse(context, copyLibFile);
	}

	/**
	 * Returns true when any load attempt succeeds; false means no copy could be extracted or the
	 * extracted copy also failed to load.
	 */
	public static boolean loadLibrary(Context context, String libName) {

		Logger.debug(LOG_TAG, "loadLibrary: start libName = " + libName);

		String mapLibName = System.mapLibraryName(libName);
		Logger.debug(LOG_TAG, "loadLibrary: mapLibraryName:" + mapLibName);
		// Keeps the standard "lib<name>.so" form if the platform mapping comes back empty.
		if (TextUtils.isEmpty(mapLibName)) {
			mapLibName = "lib" + libName + ".so";
		}

		String nativeLibPath = getNativeDirPath(context);
		Logger.debug(LOG_TAG, "loadLibrary: nativeLibPath:" + nativeLibPath);

		File nativeLibrarySo = null;
		if (!TextUtils.isEmpty(nativeLibPath)) {
			nativeLibrarySo = new File(nativeLibPath, mapLibName);
		}
		Logger.debug(LOG_TAG, "loadLibrary: native so path:" + nativeLibrarySo);

		// 清理之前复制的缓存lib脏数据
		clearCopyLibs(context, mapLibName);

		// 加载库，加载失败则记录错误
		Error error = null;
		// On API 16 the packaged file is never loaded directly; the preset error sends control
		// straight to the copy path below.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
			error = new Error("API 16,force copy so");
		} else if (nativeLibrarySo != null && nativeLibrarySo.exists()) {
			try {
				Logger.debug(LOG_TAG, "loadLibrary: 1 load so.getAbsolutePath() = " + nativeLibrarySo.getAbsolutePath());
				System.load(nativeLibrarySo.getAbsolutePath());
				Logger.debug(LOG_TAG, "loadLibrary: 1 load success from " + nativeLibrarySo.getAbsolutePath());
			} catch (UnsatisfiedLinkError e) {
				error = e;
				Logger.error(LOG_TAG, "loadLibrary: 1 load native lib failed, e = " + e.getMessage());
			}
		} else {
			try {
				Logger.debug(LOG_TAG, "loadLibrary: 2 load mapLibName = " + mapLibName);
				// Reached when no native directory or file was found; loads by the bare mapped
				// name.
				System.load(mapLibName);
				Logger.debug(LOG_TAG, "loadLibrary: 2 load success from " + mapLibName);
			} catch (UnsatisfiedLinkError e) {
				error = e;
				Logger.error(LOG_TAG, "loadLibrary: 2 failed, UnsatisfiedLinkError e = " + e.getMessage());
			}
		}


		// Only entered after a failure; error is reset so that a successful load of the copy
		// returns true.
		if (error != null) {
			// 再加载一次,对so库进行复制
			String copyLibPath = copyLibFromApk(context, mapLibName);
			if (TextUtils.isEmpty(copyLibPath)) {
				return false;
			}

			error = null;
			try {
				Logger.debug(LOG_TAG, "loadLibrary: 3 load copyLibPath = " + copyLibPath);
				System.load(copyLibPath);
				Logger.debug(LOG_TAG, "loadLibrary: 3 load success from copyLibPath: " + copyLibPath);
			} catch (UnsatisfiedLinkError e) {
				Logger.error(LOG_TAG, "loadLibrary: 3 load copy lib failed, e = " + e.getMessage());
				return false;
			}
		}

		Logger.debug(LOG_TAG, "loadLibrary end, libName = " + libName + ", error = " + error);
		return error == null;
	}

	/**
	 * Accepts regular files whose names start with the library name minus ".so" and end with
	 * ".so". For example, "libfoo.so" matches both "libfoo.so" and "libfoo1234.so".
	 */
	private static File[] listCopyFiles(File folder, final String libName) {

		return folder.listFiles(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String filename) {
				if (!new File(dir, filename).isDirectory()
						&& filename.startsWith(libName.replace(".so", ""))
						&& filename.endsWith(".so")) {
					return true;
				}
				return false;
			}
		});
	}

	private static void clearCopyLibs(Context context, String libName) {

		if (TextUtils.isEmpty(libName)) {
			return;
		}

		File folder = context.getFilesDir();
		if (folder == null || folder.getParentFile() == null) {
			return;
		}

		// Scans the data directory, the same place copyLibFromApk writes its pid-suffixed copies.
		File[] files = listCopyFiles(folder.getParentFile(), libName);
		for (File copyLibFile : files) {
			if (copyLibFile == null || !copyLibFile.exists()) {
				continue;
			}
			if (isStaleCopy(context, copyLibFile)) {
				Logger.debug(LOG_TAG, "clearCopyLib: delete copyLib:" + copyLibFile);
				copyLibFile.delete();
			}
		}
	}

	private static boolean isLibInUse(Context context, File copyLibFile) {

		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procList = manager.getRunningAppProcesses();
		if (null != procList) {
			// Each running app process's pid is tested as a name suffix; a match means that
			// process may still have the copy loaded.
			for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
				if (copyLibFile.getName().endsWith(procInfo.pid + ".so")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Extracts lib/armeabi-v7a/<name> from the APK at sourceDir and inserts the pid before ".so",
	 * so "libfoo.so" in pid 1234 becomes "libfoo1234.so". Returns the copy's absolute path, or
	 * null if the entry or directory is missing or any exception is thrown.
	 */
	private static String copyLibFromApk(Context context, String originSoName) {

		if (TextUtils.isEmpty(originSoName)) {
			return null;
		}

		String info = context.getApplicationInfo().sourceDir;
		ZipFile zipFile = null;
		InputStream input = null;
		String copyLibPath = null;
		try {
			zipFile = new ZipFile(info);
			ZipEntry libEntry = zipFile.getEntry("lib" + File.separator + AbiConfig.ABI_ARMEABI_V7A + File.separator + originSoName);
			File file = null;
			if (context.getFilesDir() != null) {
				file = context.getFilesDir().getParentFile();
			}

			if (libEntry != null && file != null) {
				String newLibName = originSoName;
				newLibName = newLibName.replace(".so", android.os.Process.myPid() + ".so");
				Logger.debug(LOG_TAG, "copyLibFromApk: libEntry:" + libEntry + ", newLibName:" + newLibName);

				File newLibFile = new File(file, newLibName);
				// Removes a leftover copy so the write starts from an empty file.
				if (newLibFile.exists()) {
					newLibFile.delete();
				}

				input = zipFile.getInputStream(libEntry);

				ShellUtils.writeStreamToFile(newLibFile, input);

				// Marks the copy executable and readable through an external chmod; its output is
				// ignored.
				ShellUtils.chmod("755", newLibFile.getAbsolutePath());

				// File existence is the only success check, since write and chmod failures are
				// reported rather than thrown.
				if (newLibFile.exists()) {
					copyLibPath = newLibFile.getAbsolutePath();
				}
			}
		} catch (Exception ignore) {
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (Exception ex) {
				}
			}

			if (input != null) {
				try {
					input.close();
				} catch (Exception ex) {
				}
			}
		}
		return copyLibPath;
	}
}
