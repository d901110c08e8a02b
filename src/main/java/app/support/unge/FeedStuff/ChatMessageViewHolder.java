/*
 * Holds the views of one list row so an adapter can fill them without looking them up again for
 * each bind. The constructor looks up every view once from the row, mapping ids such as
 * description, youtuberName and timeDifferenceTextView onto message text, username and time. It
 * also looks up two image views, and each getter returns the stored reference.
 */
package app.support.unge.FeedStuff;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.concrafter.support.R;

public class ChatMessageViewHolder extends RecyclerView.ViewHolder
{
    TextView textMessageTextView;
    TextView chatMessageUsernameTextView;
    TextView chatMessageTimeTextView;
    ImageView chatMessageUserSupportTypeImageView;
    ImageView chatMessageUserImageImageView;

    public ChatMessageViewHolder(View itemView)
    {
        super(itemView);
        // findViewById returns null when the row lacks an id, so the row must come from a layout
        // that has all five ids, or later calls on these fields fail.
        textMessageTextView = (TextView) itemView.findViewById(R.id.description);
        chatMessageUsernameTextView = (TextView) itemView.findViewById(R.id.youtuberName);
        chatMessageTimeTextView = (TextView) itemView.findViewById(R.id.timeDifferenceTextView);
        chatMessageUserSupportTypeImageView = (ImageView) itemView.findViewById(R.id.feedTypeLogo);
        chatMessageUserImageImageView = (ImageView) itemView.findViewById(R.id.feedYoutuberLogo);
    }

    public TextView getTextMessageTextView() {
        return textMessageTextView;
    }

    public TextView getChatMessageUsernameTextView() {
        return chatMessageUsernameTextView;
    }

    public TextView getChatMessageTimeTextView() {
        return chatMessageTimeTextView;
    }

    public ImageView getChatMessageUserSupportTypeImageView() {
        return chatMessageUserSupportTypeImageView;
    }

    public ImageView getChatMessageUserImageImageView() {
        return chatMessageUserImageImageView;
    }
}
