/*
 * Holds a status and message that start as empty strings, together with onlineStatus, focus,
 * praise and permissions strings and a DeviceStatusBean list.
 */
package com.cybevia.fishdoctorproject.bean;

import java.util.List;

public class DeviceStatusListBean {
    private String status = "";
    private String message = "";
    /**
     * Unlike status and message, these four strings have no default, so readers must allow for
     * null until their setters run.
     */
    private String onlineStatus;
    private String focus;
    private String praise;
    private String permissions;
    /**
     * Null until setStatusList is called; no empty list is created by default.
     */
    private List<DeviceStatusBean> statusList;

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

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public List<DeviceStatusBean> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<DeviceStatusBean> statusList) {
        this.statusList = statusList;
    }
}
