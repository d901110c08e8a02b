/*
 * YouTube player fragment whose factory builds an instance and passes the string to an empty init
 * step.
 */
package app.support.unge.ViewPagerStuff;

import com.google.android.youtube.player.YouTubePlayerFragment;

public class VideoFragment extends YouTubePlayerFragment {
    public static VideoFragment newInstance(String test) {
        VideoFragment youTubeFragment = new VideoFragment();
        youTubeFragment.init(test);
        return youTubeFragment;
    }

    private void init(String test) {
    }
}
