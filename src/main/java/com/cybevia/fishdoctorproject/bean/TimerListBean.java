/*
 * Wraps a TimerBean list with a status and a message. Both strings default to empty, so their
 * getters return null only if a setter stores null, while timeList stays null until it is set.
 */
package com.cybevia.fishdoctorproject.bean;

import java.util.List;

public class TimerListBean {
    private String status = "";
    private String message = "";
    private List<TimerBean> timeList;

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

    public List<TimerBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<TimerBean> timeList) {
        this.timeList = timeList;
    }
}
