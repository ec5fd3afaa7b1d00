/*
 * Holds a reply that carries a status and a message, plus label lists for three outlets, each a
 * list of OutletLabelItemBean. It only stores and returns values.
 */
package com.cybevia.fishdoctorproject.bean;

import java.util.List;

public class OutletLabelBean {
    private String status;
    private String message;
    /**
     * None of the three lists is created here, so each one stays null until a setter fills it, and
     * callers must check for null before reading.
     */
    private List<OutletLabelItemBean> firstOutlet;
    private List<OutletLabelItemBean> secondOutlet;
    private List<OutletLabelItemBean> thirdOutlet;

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

    public List<OutletLabelItemBean> getFirstOutlet() {
        return firstOutlet;
    }

    public void setFirstOutlet(List<OutletLabelItemBean> firstOutlet) {
        this.firstOutlet = firstOutlet;
    }

    public List<OutletLabelItemBean> getSecondOutlet() {
        return secondOutlet;
    }

    public void setSecondOutlet(List<OutletLabelItemBean> secondOutlet) {
        this.secondOutlet = secondOutlet;
    }

    public List<OutletLabelItemBean> getThirdOutlet() {
        return thirdOutlet;
    }

    public void setThirdOutlet(List<OutletLabelItemBean> thirdOutlet) {
        this.thirdOutlet = thirdOutlet;
    }
}
