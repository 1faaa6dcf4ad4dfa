/*
 * Shrinks an image file. A bounds-only decode reads the size, calculateInSampleSize picks a
 * power-of-two step, a second decode loads the reduced bitmap, and the bitmap is compressed at
 * quality 80 into outPath. If the file cannot be decoded, nothing is written. Write errors are
 * only printed, and the bitmap is recycled after any attempt to write.
 */
package com.pelvolin.meihaojiayuanlt.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 按目标宽高对图片采样压缩，并写入 outPath（.png 存 PNG，其余存 JPEG）
 */
public class SimpleImageScaledDown {

    public static void decodeSampledBitmapFromResource(String srcPath, String outPath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight and loads no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return;
        }
        // The output format follows outPath's extension, not the source file's.
        Bitmap.CompressFormat format = outPath.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outPath);
            // Quality 80 affects only JPEG; PNG is lossless and ignores it.
            bitmap.compress(format, 80, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            bitmap.recycle();
        }
    }

    /**
     * 取 2 的幂，使采样后的宽高都不小于要求的宽高
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Doubles the step while half the size divided by the step still meets both targets. For
        // example, 4000x3000 with targets 1000x800 passes at step 1, fails at step 2 (750 < 800),
        // and returns 2, which decodes to 2000x1500.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
