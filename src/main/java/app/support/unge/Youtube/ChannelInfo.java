/*
 * Mutable holder for a channel's display data, built by YoutubeService from a channels response
 * and cached as JSON in shared preferences. Gson writes and reads it through these fields, so
 * renaming or retyping a field changes the stored keys, and copies stored earlier no longer fill
 * that field when read back. Values are kept as plain strings, with image fields holding URLs
 * rather than image data.
 */
package app.support.unge.Youtube;

public class ChannelInfo {
     /**
      * Set from the display name the caller passes in, not from the downloaded JSON.
      */
     String youtuberName;
     String channelName;
     String channelDescription;
     /**
      * Holds the medium thumbnail URL from the snippet; empty if parsing stopped before it was
      * read.
      */
     String channelIcon;
     /**
      * Holds the mobile banner URL from the branding settings, or an empty string if that part
      * could not be read.
      */
     String channelBanner;
        /**
         * Serialized along with the rest, so the account's id, logo id and name are also part of
         * the cached JSON.
         */
        YoutubeAccount youtubeAccount;

        public ChannelInfo(String youtuberName, String channelName, String channelDescription, String channelIcon,
                String channelBanner ,
                YoutubeAccount youtubeAccount) {
            this.youtuberName = youtuberName;
            this.channelName = channelName;
            this.channelDescription = channelDescription;
            this.channelIcon = channelIcon;
            this.channelBanner = channelBanner;
            this.youtubeAccount = youtubeAccount;
        }


        public String getYoutuberName() {
            return youtuberName;
        }

        public void setYoutuberName(String youtuberName) {
            this.youtuberName = youtuberName;
        }


        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getChannelDescription() {
            return channelDescription;
        }

        public void setChannelDescription(String channelDescription) {
            this.channelDescription = channelDescription;
        }

    public String getChannelIcon() {
        return channelIcon;
    }

    public void setChannelIcon(String channelIcon) {
        this.channelIcon = channelIcon;
    }

    public String getChannelBanner() {
        return channelBanner;
    }

    public void setChannelBanner(String channelBanner) {
        this.channelBanner = channelBanner;
    }

    public YoutubeAccount getYoutubeAccount() {
        return youtubeAccount;
    }

    public void setYoutubeAccount(YoutubeAccount youtubeAccount) {
        this.youtubeAccount = youtubeAccount;
    }
}
