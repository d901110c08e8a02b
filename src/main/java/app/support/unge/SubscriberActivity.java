/*
 * Shows SubscribeFragment as the activity's entire content.
 */
package app.support.unge;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.support.unge.subscriber.SubscribeFragment;

/**
 * Shows every subscribable youtuber to follow or unfollow.
 */
public class SubscriberActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it here again would build a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, SubscribeFragment.newInstance(null)).commit();
        }
    }
}
