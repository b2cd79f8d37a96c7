/*
 * Static file helpers: find the external storage root, make sure a folder exists, and copy a
 * bundled asset to a file path.
 */
package com.soltenex.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GalStringUtil {

	/* SD卡根目录, 没有SD卡时为null */
	public static String getSDPath() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return null;
		return Environment.getExternalStorageDirectory().toString();
	}

	/* 文件夹不存在时创建它, 创建不了返回false */
	public static boolean isFolderExists(String folder) {
		File file = new File(folder);
		// A plain file at the path makes isDirectory false and mkdirs fail, so the result is
		// false.
		return file.isDirectory() || file.mkdirs();
	}

	public static void copyAssetsFile(Context context, String assetName, String filename) throws IOException {
		InputStream in = context.getAssets().open(assetName);
		OutputStream out = new FileOutputStream(filename);
		try {
			// Copies in 8 KB chunks until read returns -1; FileOutputStream overwrites any file
			// already at that path.
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
