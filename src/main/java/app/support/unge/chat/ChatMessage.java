/*
 * Holds one chat entry as plain fields with getters and setters. ChatJsonService reads and writes
 * it through Gson, and ChatService copies its text, timestamp, support type and image URL into
 * request parameters.
 */
package app.support.unge.chat;

import java.util.List;

public class ChatMessage {

    /**
     * Gson maps JSON keys to these field names, so renaming a field changes the JSON format that
     * is stored and sent.
     */
    String messageText;
    long timestamp;
    String userName;
    String imageUrl;
    String supportType;
    List<String> listOfImages;
    String userUrl;

    /**
     * Leaves every reference field null and the timestamp zero until a setter runs.
     */
    public ChatMessage() {
    }

    public ChatMessage(String messageText, long timestamp, String userName, String imageUrl, String supportType, List<String> listOfImages, String userUrl) {
        this.messageText = messageText;
        this.timestamp = timestamp;
        this.userName = userName;
        this.imageUrl = imageUrl;
        this.supportType = supportType;
        // The list is stored as the passed reference, so later changes the caller makes to it also
        // show up in this message.
        this.listOfImages = listOfImages;
        this.userUrl = userUrl;
    }

    public String getMessageText() {
        return messageText;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserName() {
        return userName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSupportType() {
        return supportType;
    }

    public List<String> getListOfImages() {
        return listOfImages;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSupportType(String supportType) {
        this.supportType = supportType;
    }

    public void setListOfImages(List<String> listOfImages) {
        this.listOfImages = listOfImages;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }
}
