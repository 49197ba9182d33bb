/*
 * Holds the shared parsed config and small helpers for toasts, directories, logging, MD5 and a
 * network error dialog.
 */
package com.elnovex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.elnovex.obj.OBJLaiyouxi;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {
	/** Parsed by Activity_Login before anything reads it. */
	public static OBJLaiyouxi objLaiyouxi;

	public static void toast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void creatDirs(String path) {
		// The result of mkdirs is ignored, so an existing directory causes no error.
		new File(path).mkdirs();
	}

	public static void logPrint(String tag, String msg) {
		// String.valueOf logs a null message as null instead of throwing.
		Log.i(tag, String.valueOf(msg));
	}

	/** Lower-case hex MD5 of the string's UTF-8 bytes. */
	public static String getMD5ForString(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			// The sign argument 1 keeps the number positive, and %032x pads it with zeros, so a
			// digest whose first byte is 0x0f still gives 32 characters beginning with 0f.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void dialog_NetError(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("网络错误").setMessage("网络连接失败,请检查网络后重试.")
				.setPositiveButton("确定", null).show();
	}
}
