/*
 * Deletes cached files, and measures and formats cache size, through one instance that a holder
 * class creates on first use. clearAllCache removes the image folder under the app cache
 * directory. It also empties the data directory but keeps that directory itself. getCacheSize
 * walks only the data directory, so image files are never counted.
 */
package com.hk.draberex.cache;

import android.content.Context;

import app.common.AppSession;
import app.common.StorageManager;
import app.analytics2.AnalyticsHelper;

import java.io.File;
import java.math.BigDecimal;

public class CacheCleaner {
	/**
	 * Removes children depth-first, then removes the path itself when withItself is set, and a
	 * directory only once it is empty. It returns false only when an exception escapes this level.
	 * A subdirectory's failure is caught in its own call, so its siblings are still processed.
	 */
	private boolean deleteFile(String strPath, boolean withItself) {
		try {
			File file = new File(strPath);
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				for (File f : files) {
					deleteFile(f.getAbsolutePath(), true);
				}
			}
			if (withItself) {
				if (!file.isDirectory()) {
					file.delete();
				} else {
					if (file.listFiles().length == 0) {
						file.delete();
					}
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * If listFiles yields null, the loop throws and the exception is caught here, so the sum so
	 * far (often 0) is returned.
	 */
	private long getDirSize(File f) throws Exception {
		long size = 0;
		try {
			File flist[] = f.listFiles();
			for (File file : flist) {
				if (file.isDirectory()) {
					size = size + getDirSize(file);
				} else {
					size = size + file.length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	public static CacheCleaner getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public boolean clearAllCache() {
		boolean cleared = deleteFile(AppSession.getInstance().getContext().getCacheDir() + File.separator + "image", true);
		boolean data_cleared = deleteFile(StorageManager.getInstance().getDataDir(), false);
		return cleared && data_cleared;
	}

	public void clearCache(Context context) {
		AnalyticsHelper.reportError("清理缓存，" + context.getClass().getSimpleName());
		clearAllCache();
	}

	public long getCacheSize() {
		long size = 0;
		try {
			size = getDirSize(new File(StorageManager.getInstance().getDataDir()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * Example: for 1536 bytes, value is 1.5; divided again it is under 1, so it is scaled back to
	 * 1.5 and returned as 1.50KB. For 512 bytes, value is 0.5, which gives 512.0Byte.
	 */
	public String formatSize(double size) {
		double value = size / 1024;
		if (value == 0) {
			return "0MB";
		} else {
			if (value < 1) {
				// KB 以下
				return size + "Byte";
			} else {
				// KB 以上，继续转
				value = value / 1024;
				// KB 以上，继续转
				if (value < 1) {
					return new BigDecimal(Double.toString(value * 1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
				} else {
					// MB 以上 继续转
					value = value / 1024;
					if (value < 1) {
						return new BigDecimal(Double.toString(value * 1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
								+ "MB";
					} else {
						// GB 以上
						value = value / 1024;
						if (value < 1) {
							return new BigDecimal(Double.toString(value * 1024)).setScale(2, BigDecimal.ROUND_HALF_UP)
									.toPlainString()
									+ "GB";
						}
					}
				}
			}
		}
		return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
	}

	/**
	 * The context is not used; this returns getCacheSize.
	 */
	public long getCacheSizeFor(Context context) {
		long size = 0;
		try {
			size = getCacheSize();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	private static class SingletonHolder {
		private static CacheCleaner INSTANCE = new CacheCleaner();
	}
}
