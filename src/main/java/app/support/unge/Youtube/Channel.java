/*
 * Mutable holder for one channel's counts and video list, filled in by YoutubeService from a
 * search response. Counts are kept as strings exactly as read from the JSON. The setters and
 * constructor store the given list and account objects themselves, so later changes to a passed
 * list show through the getter.
 */
package app.support.unge.Youtube;

import java.util.List;

public class Channel {
     String nameOfChannel;
     /**
      * Holds the search response's total result count as text; nothing here parses it into a
      * number.
      */
     String numberOfVideos;
     String numberOfSubscribers;
     /**
      * May be empty but is not null when built by YoutubeService, which passes its own list even
      * when parsing fails.
      */
     List<YoutubeVideo> listOfYoutubeVideoVideos;
        YoutubeAccount youtubeAccount;
        /**
         * YoutubeService passes empty strings for the name and subscriber count, so from that path
         * only the video count, list and account carry data.
         */
        public Channel(String nameOfChannel, String numberOfVideos, String numberOfSubscribers,List<YoutubeVideo> listOfYoutubeVideoVideos,YoutubeAccount youtubeAccount) {
            this.nameOfChannel = nameOfChannel;
            this.numberOfVideos = numberOfVideos;
            this.numberOfSubscribers = numberOfSubscribers;
            this.listOfYoutubeVideoVideos = listOfYoutubeVideoVideos;
            this.youtubeAccount = youtubeAccount;

        }

        public String getNameOfChannel() {
            return nameOfChannel;
        }

        public void setNameOfChannel(String nameOfChannel) {
            this.nameOfChannel = nameOfChannel;
        }

        public String getNumberOfVideos() {
            return numberOfVideos;
        }

        public void setNumberOfVideos(String numberOfVideos) {
            this.numberOfVideos = numberOfVideos;
        }

        public String getNumberOfSubscribers() {
            return numberOfSubscribers;
        }

        public void setNumberOfSubscribers(String numberOfSubscribers) {
            this.numberOfSubscribers = numberOfSubscribers;
        }

        public List<YoutubeVideo> getListOfYoutubeVideoVideos() {
            return listOfYoutubeVideoVideos;
        }

        public void setListOfYoutubeVideoVideos(List<YoutubeVideo> listOfYoutubeVideoVideos) {
            this.listOfYoutubeVideoVideos = listOfYoutubeVideoVideos;
        }

    public YoutubeAccount getYoutubeAccount() {
        return youtubeAccount;
    }

    public void setYoutubeAccount(YoutubeAccount youtubeAccount) {
        this.youtubeAccount = youtubeAccount;
    }
}
