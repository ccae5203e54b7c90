/*
 * Fixes a photo's orientation in place by reading its EXIF tag, rotating the decoded pixels and
 * overwriting the same file.
 */
package com.alnora.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtils {

	/** Rewrites the JPEG at path upright when its EXIF orientation says it is turned. */
	public static void rotateBitmapByDegree(String path) {
		try {
			int degree;
			// Only the three pure rotations are handled; normal, undefined and mirrored
			// orientations return without touching the file.
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				return;
			}
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			if (bitmap == null) {
				return;
			}
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			// For 90 or 270 the sides swap, e.g. 4000×3000 becomes 3000×4000; true turns on
			// filtering.
			Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			FileOutputStream out = new FileOutputStream(path);
			try {
				// Bitmap.compress writes no EXIF orientation, so a second call finds nothing to
				// turn; each rewrite re-encodes the JPEG at quality 90.
				upright.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
