package helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Converts images between bitmaps, drawables and Base64 text (PNG) for storing them as strings.
 */
public class ImageHelper {

	public static String getBitMapAsString(Bitmap bitmap) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		// Base64.DEFAULT inserts line breaks. Decoding below uses the same flag and accepts them.
		return Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
	}

	public static Bitmap getBitmapFromString(Activity activity, String bitmapAsString) {
		byte[] png = Base64.decode(bitmapAsString, Base64.DEFAULT);
		// Text that is valid Base64 but not an image gives null from the decoder.
		return BitmapFactory.decodeByteArray(png, 0, png.length);
	}

	/**
	 * Draws any drawable into a bitmap of its own size (1 x 1 pixel for one without a size).
	 */
	public static Bitmap getBitMapFromDrawable(Activity activity, Drawable drawable) {
		// getIntrinsicWidth is -1 for drawables without a size, such as a plain color. The max
		// turns that into 1.
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// A drawable with empty bounds draws nothing, so the bounds must cover the bitmap before
		// draw.
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	public static Drawable getDrawableFromBitmap(Activity activity, Bitmap bitmap) {
		return new BitmapDrawable(activity.getResources(), bitmap);
	}

	public static Bitmap getBitmapForAbsolutePath(String absolutePath) {
		return BitmapFactory.decodeFile(absolutePath);
	}
}
