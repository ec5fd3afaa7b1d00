/*
 * Wraps a VideoMessageBean list with a status and a message that default to an empty string.
 * videoList stays null until setVideoList runs, so callers must check it before reading items.
 */
package com.cybevia.fishdoctorproject.bean;

import java.util.List;

public class VideoListBean {
    private String status = "";
    private String message = "";
    private List<VideoMessageBean> videoList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<VideoMessageBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoMessageBean> videoList) {
        this.videoList = videoList;
    }
}
