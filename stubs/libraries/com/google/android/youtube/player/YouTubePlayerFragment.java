// Stand-in for the YouTube Android Player API (not served): a fragment that starts a player for
// an API key; the player shows the id of the video it was asked to play instead of playing it.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    private TextView screen;
    private String videoId;

    /**
     * A missing key fails, as the real player does without a developer key.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.isEmpty()) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_APPLICATION_SIGNATURE);
            return;
        }
        // The listener is called before initialize returns, unlike the real player, which answers
        // later.
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void loadVideo(String id) {
                videoId = id;
                show();
            }
        }, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(getActivity());
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        show();
        return screen;
    }

    private void show() {
        if (screen != null) {
            screen.setText(videoId == null ? "YouTube" : "YouTube video " + videoId);
        }
    }
}
