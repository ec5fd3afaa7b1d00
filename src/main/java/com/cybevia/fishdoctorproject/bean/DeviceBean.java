/*
 * Plain holder of four device strings, f_id, id, name and isOnLine, all null until set and stored
 * exactly as given; isOnLine is a String, not a boolean.
 */
package com.cybevia.fishdoctorproject.bean;

public class DeviceBean {
    private String f_id;
    private String id;
    private String name;
    private String isOnLine;

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsOnLine() {
        return isOnLine;
    }

    public void setIsOnLine(String isOnLine) {
        this.isOnLine = isOnLine;
    }
}
