/*
 * Wraps an ObserverBean list with a status and a message that both default to an empty string. The
 * list itself stays null until setmList runs, so getmList can return null.
 */
package com.cybevia.fishdoctorproject.bean;

import java.util.List;

public class ObserverListBean {
    private String status = "";
    private String message = "";
    private List<ObserverBean> mList;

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

    public List<ObserverBean> getmList() {
        return mList;
    }

    public void setmList(List<ObserverBean> mList) {
        this.mList = mList;
    }
}
