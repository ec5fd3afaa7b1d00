/*
 * Holds nineteen strings for one video item, each with a plain getter and setter and no logic. It
 * implements Serializable, so a whole instance can be put into a Bundle or Intent extra and read
 * back. Because every field is a String, nothing extra is needed for that to work.
 */
package com.cybevia.fishdoctorproject.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes it, and copies serialized earlier then fail to read back.
 */
public class VideoMessageBean implements Serializable {
    private String url;
    private String title;
    private String text;
    private String videoTag;
    private String cid;
    private String time;
    private String duration;
    private String img;
    private String vid;
    /**
     * playCount, like, collection and duration are held as text, so any arithmetic on them needs
     * parsing and a null check first.
     */
    private String playCount;
    private String uicon;
    private String like;
    /**
     * userN and userNickN are separate fields with separate setters, and nothing keeps them in
     * step.
     */
    private String userN;
    private String userNickN;
    private String collection;
    /**
     * isLike, isCollection and isFollow are strings rather than booleans, so a test on them
     * compares text. Each can also be null if its setter never ran.
     */
    private String isLike;
    private String isCollection;
    private String reviewNew;
    private String isFollow;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getVideoTag() {
        return videoTag;
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPlayCount() {
        return playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public String getUicon() {
        return uicon;
    }

    public void setUicon(String uicon) {
        this.uicon = uicon;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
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

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getReviewNew() {
        return reviewNew;
    }

    public void setReviewNew(String reviewNew) {
        this.reviewNew = reviewNew;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }
}
