/*
 * Holds a status and message, both empty strings rather than null until set, and a ButtonTagBean
 * list that stays null until setButtonTagList is called.
 */
package com.cybevia.fishdoctorproject.bean;

import java.util.List;

public class ButtonTagListBean {
    private String status = "";
    private String message = "";
    private List<ButtonTagBean> buttonTagList;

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

    public List<ButtonTagBean> getButtonTagList() {
        return buttonTagList;
    }

    public void setButtonTagList(List<ButtonTagBean> buttonTagList) {
        this.buttonTagList = buttonTagList;
    }
}
