/*
 * Bundles a status, a message and two separate VideoMessageBean lists, each with a plain getter
 * and setter. Unlike the other list holders here, status and message start as null. Both lists
 * also stay null until set, so callers must check them before iterating.
 */
package com.cybevia.fishdoctorproject.bean;

import java.util.List;

public class MenuVideoBean {
    private String status;
    private String message;
    private List<VideoMessageBean> listOne;
    private List<VideoMessageBean> listTwo;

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

    public List<VideoMessageBean> getListOne() {
        return listOne;
    }

    public void setListOne(List<VideoMessageBean> listOne) {
        this.listOne = listOne;
    }

    public List<VideoMessageBean> getListTwo() {
        return listTwo;
    }

    public void setListTwo(List<VideoMessageBean> listTwo) {
        this.listTwo = listTwo;
    }
}
