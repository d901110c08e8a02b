/*
 * Plays one video. onCreate places a VideoFragment as the entire content and initializes it with
 * the API key from MainConfigParameters, passing this activity as the listener. The player answers
 * through the two callbacks: on success the video is loaded, and on failure a long toast shows the
 * result.
 */
package app.support.unge;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import app.support.unge.GeneralConfig.MainConfigParameters;
import app.support.unge.ViewPagerStuff.VideoFragment;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * Plays the video given in the extra "videoId" in the in-app YouTube player.
 */
public class YoutubePlayerActivity extends Activity implements YouTubePlayer.OnInitializedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoFragment videoFragment = VideoFragment.newInstance(getIntent().getStringExtra("videoId"));
        getFragmentManager().beginTransaction().replace(android.R.id.content, videoFragment).commit();
        // The key comes from the bundled settings file; if that file has no such entry, null is
        // passed as the key.
        videoFragment.initialize(MainConfigParameters.getSettingForString(MainConfigParameters.YOUTUBE_ANDROID_API_KEY_PARAMETER_NAME, this), this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player already holds its video and position, so loading only on a fresh
        // player avoids restarting playback.
        if (!wasRestored) {
            // The id is read again from the same intent extra that was given to the fragment.
            player.loadVideo(getIntent().getStringExtra("videoId"));
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Toast.makeText(this, "Das Video kann nicht abgespielt werden: " + result, Toast.LENGTH_LONG).show();
    }
}
