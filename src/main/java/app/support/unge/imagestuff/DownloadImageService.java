/*
 * Fetches an image by URL and returns the string form produced by ImageHelper, caching that string
 * in SharedPreferences with the URL itself as the key. A cache hit returns at once. A miss
 * downloads and decodes the stream, optionally shrinks the bitmap and shows it on the shared image
 * view on the UI thread, then stores and returns the string. Any exception ends in a null result.
 */
package app.support.unge.imagestuff;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import helper.ImageHelper;
import helper.SharedPreferencesHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadImageService {

    /**
     * Shared by all callers: set it before a download to have that download's bitmap shown as this
     * view's background. It stays set until replaced, and a cache hit never touches it.
     */
    private static ImageView updatingImageView;

    public static void setUpdatingImageView(ImageView updatingImageView) {
        DownloadImageService.updatingImageView = updatingImageView;
    }

    public static String getBitmapAsStringFromUrl(String src, final Activity activity, boolean reduceQualityToAppropriateSize) {
        try {
            String bitMapAsString = SharedPreferencesHelper.getString(src, null, activity);

            Log.v("DownloadImageService", "got bitmap as string from storage " );
            // Null means nothing is stored for this URL yet, and only then is the network used.
            if (bitMapAsString == null) {

                URL url = new URL(src);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();

                if (reduceQualityToAppropriateSize){
                    bitmap = shrinkBitmap(bitmap);
                }
                final Bitmap finalBitmap = bitmap;
                if (updatingImageView != null) {
                    try {
                        // View changes go through runOnUiThread. finalBitmap exists because the
                        // Runnable can only capture a final local variable.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Drawable backgroundDrawable = ImageHelper.getDrawableFromBitmap(activity, finalBitmap);
                                updatingImageView.setBackgroundDrawable(backgroundDrawable);
                            }
                        });
                    }catch (Exception e ){
                        e.printStackTrace();
                    }
                }
                bitMapAsString = ImageHelper.getBitMapAsString(bitmap);
                Log.v("DownloadImageService", "got bitmap as string from download " );
                // Only a non-null string is cached, so a failed conversion is tried again on the
                // next call.
                if (bitMapAsString != null) {
                    SharedPreferencesHelper.saveString(src, bitMapAsString, activity);
                }else {
                    Log.v("DownloadImageService", "PROBLEM: bitmap as string we got from download is : " + bitMapAsString);
                }
                return bitMapAsString;
            }

            return bitMapAsString;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap shrinkBitmap (Bitmap myBitmap){
        int dstWidth = 960;
        int dstHeight = 960;

        int outWidth;
        int outHeight;
        int inWidth = myBitmap.getWidth();
        int inHeight = myBitmap.getHeight();
        // Scales the longer side to 960 and keeps the aspect ratio with integer division. For
        // example, 1920x1080 gives 960x540 and 1080x1920 gives 540x960. A square image takes the
        // else branch and becomes 960x960, and smaller images are scaled up the same way.
        if(inWidth > inHeight){
            outWidth = dstWidth;
            outHeight = (inHeight * dstWidth) / inWidth;
        } else {
            outHeight = dstHeight;
            outWidth = (inWidth * dstHeight) / inHeight;
        }
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(myBitmap, outWidth, outHeight, false);
        return resizedBitmap;
    }
}
