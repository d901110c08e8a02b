package app.support.unge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the video given in the extra "videoId" (from a notification) and closes again.
 */
public class StartYoutubeVideoIntentActivty extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, the URL ends in the text "null". finish() follows, so this activity
        // leaves no screen behind.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + getIntent().getStringExtra("videoId"))));
        finish();
    }
}
