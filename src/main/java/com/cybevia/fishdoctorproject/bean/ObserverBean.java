/*
 * Holds five strings with plain getters and setters and no validation, and all of them start as
 * null.
 */
package com.cybevia.fishdoctorproject.bean;

public class ObserverBean {
    private String ico;
    private String content;
    /**
     * The underscore carries into getMini_name and setMini_name, and this field is separate from
     * name, which has its own accessors.
     */
    private String mini_name;
    private String name;
    /**
     * time is stored as text, so any ordering or formatting must parse it first.
     */
    private String time;

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMini_name() {
        return mini_name;
    }

    public void setMini_name(String mini_name) {
        this.mini_name = mini_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
