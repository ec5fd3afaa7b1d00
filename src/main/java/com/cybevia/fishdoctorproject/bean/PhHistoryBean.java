/*
 * Pairs a number and a time, both kept as strings that start as null, so callers must parse them
 * before any arithmetic or ordering.
 */
package com.cybevia.fishdoctorproject.bean;

public class PhHistoryBean {
    private String number;
    private String time;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
