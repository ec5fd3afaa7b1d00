/*
 * Pairs a status and a message, both defaulting to an empty string, with a MyVideoBean list. The
 * list stays null until setmList is called, so callers must null-check getmList before iterating.
 */
package com.cybevia.fishdoctorproject.bean;

import java.util.List;

public class MyVideoListBean {
    private String status = "";
    private String message = "";
    private List<MyVideoBean> mList;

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

    public List<MyVideoBean> getmList() {
        return mList;
    }

    public void setmList(List<MyVideoBean> mList) {
        this.mList = mList;
    }
}
