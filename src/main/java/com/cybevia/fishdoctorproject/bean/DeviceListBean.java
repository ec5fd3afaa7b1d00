/*
 * Pairs a status and message, which start as empty strings, with a DeviceBean list that stays null
 * until setDeviceList is called.
 */
package com.cybevia.fishdoctorproject.bean;

import java.util.List;

public class DeviceListBean {
    private String status = "";
    private String message = "";
    private List<DeviceBean> deviceList;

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

    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceBean> deviceList) {
        this.deviceList = deviceList;
    }
}
