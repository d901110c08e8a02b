// Stand-in for the YouTube Android Player API (not served): the player of YouTubePlayerFragment,
// with only the calls the app makes. It shows which video it plays instead of playing it.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void loadVideo(String videoId);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
