/*
 * Holds four strings for one entry, with plain accessors and no checks, and all of them start as
 * null.
 */
package com.cybevia.fishdoctorproject.bean;

public class SystemMessageBean {
    private String con;
    /**
     * isNew is a string rather than a boolean, so callers test it by comparing text and must also
     * handle null.
     */
    private String isNew;
    private String msg_id;
    private String time;

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
