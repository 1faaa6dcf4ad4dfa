/*
 * Loads images scaled so neither side exceeds 1024 pixels, and encodes bitmaps as Base64 JPEG text
 * at quality 80.
 */
package talteza.android.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具类
 */
public class ImageUtil {

	/** 图片最大边长 */
	private static final int MAX_SIDE = 1024;

	/**
	 * 按最大边长缩放读取图片
	 * @param path 图片路径
	 */
	@SuppressWarnings("deprecation")
	public static Drawable fitSizeImg(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// This first pass fills only outWidth and outHeight in opts, without allocating pixels.
		BitmapFactory.decodeFile(path, opts);
		int sampleSize = 1;
		// Doubles the sample size until both sides fit, e.g. 3000x2000 tries 1 and 2, stops at 4,
		// and decodes about 750x500.
		while (opts.outWidth / sampleSize > MAX_SIDE || opts.outHeight / sampleSize > MAX_SIDE) {
			sampleSize *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sampleSize;
		return new BitmapDrawable(BitmapFactory.decodeFile(path, opts));
	}

	/**
	 * 将图片转为Base64字符串（JPEG格式）
	 */
	public static String bitmaptoString(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}
}
