/*
 * Holds seventeen string fields, each with a matching getter and setter and no other logic. Every
 * field is null until its setter runs, and no value is checked or converted on the way in or out.
 */
package com.cybevia.fishdoctorproject.bean;

public class MyVideoBean {
    private String cid;
    private String collection;
    private String ctime;
    /**
     * Kept as a string like every other field here, so anything that adds, compares or formats
     * duration, likes, playcount or the time fields must parse the text first and handle null.
     */
    private String duration;
    private String id;
    private String img;
    private String issued;
    private String itime;
    private String likes;
    /**
     * The underscore carries into the accessor names getMember_id and setMember_id, so renaming
     * the field means renaming both accessors to match.
     */
    private String member_id;
    private String playcount;
    /**
     * status has no default here, unlike MyVideoListBean.status, so getStatus can return null.
     */
    private String status;
    private String text;
    private String title;
    private String uid;
    private String url;
    /**
     * vid, id, cid and uid are independent fields with separate setters, and nothing keeps them in
     * step with one another.
     */
    private String vid;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIssued() {
        return issued;
    }

    public void setIssued(String issued) {
        this.issued = issued;
    }

    public String getItime() {
        return itime;
    }

    public void setItime(String itime) {
        this.itime = itime;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getPlaycount() {
        return playcount;
    }

    public void setPlaycount(String playcount) {
        this.playcount = playcount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
