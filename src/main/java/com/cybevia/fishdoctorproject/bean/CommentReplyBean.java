/*
 * Holds one comment reply for display: when it was made, the user's name, nickname and icon, and
 * the video title. All values are plain strings, so the time is stored as received and never
 * parsed.
 */
package com.cybevia.fishdoctorproject.bean;

public class CommentReplyBean {
    private String time;
    private String userN;
    private String userNickN;
    private String uicon;
    private String vidTitle;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserN() {
        return userN;
    }

    public void setUserN(String userN) {
        this.userN = userN;
    }

    public String getUserNickN() {
        return userNickN;
    }

    public void setUserNickN(String userNickN) {
        this.userNickN = userNickN;
    }

    public String getUicon() {
        return uicon;
    }

    public void setUicon(String uicon) {
        this.uicon = uicon;
    }

    public String getVidTitle() {
        return vidTitle;
    }

    public void setVidTitle(String vidTitle) {
        this.vidTitle = vidTitle;
    }
}
