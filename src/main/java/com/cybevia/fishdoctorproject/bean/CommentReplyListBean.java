/*
 * Carries a status and message that start as empty strings, plus a CommentReplyBean list exposed
 * through getmList and setmList, which is null until set.
 */
package com.cybevia.fishdoctorproject.bean;

import java.util.List;

public class CommentReplyListBean {
    private String status = "";
    private String message = "";
    private List<CommentReplyBean> mList;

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

    public List<CommentReplyBean> getmList() {
        return mList;
    }

    public void setmList(List<CommentReplyBean> mList) {
        this.mList = mList;
    }
}
