/*
 * Identifies one channel for the YouTube code. The id is put into API request URLs, and the name
 * forms the storage key for cached channel info, so both must be set before calling
 * YoutubeService.
 */
package app.support.unge.Youtube;

public class YoutubeAccount {
        String channelId;
        int channelLogoId;
        String channelName;
        public YoutubeAccount(String channelId, int channelLogoId, String channelName) {
            this.channelId = channelId;
            this.channelLogoId = channelLogoId;
            this.channelName = channelName;
        }

        public String getChannelId() {
            return channelId;
        }

        /**
         * Changing the id makes later requests fetch a different channel.
         */
        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public int getChannelLogoId() {
            return channelLogoId;
        }

        public void setChannelLogoId(int channelLogoId) {
            this.channelLogoId = channelLogoId;
        }

        public String getChannelName() {
            return channelName;
        }

        /**
         * Changing the name changes the storage key, so channel info cached under the old name is
         * no longer found.
         */
        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }
}
