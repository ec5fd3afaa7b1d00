/*
 * Holds a single device status entry as a name and value pair, both plain strings and null until
 * set.
 */
package com.cybevia.fishdoctorproject.bean;

public class DeviceStatusBean {
    private String fuctionName;
    private String fuctionValue;

    public String getFuctionName() {
        return fuctionName;
    }

    public void setFuctionName(String fuctionName) {
        this.fuctionName = fuctionName;
    }

    public String getFuctionValue() {
        return fuctionValue;
    }

    public void setFuctionValue(String fuctionValue) {
        this.fuctionValue = fuctionValue;
    }
}
