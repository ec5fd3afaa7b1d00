/*
 * Pairs a result string, which defaults to empty, with a SystemMessageBean list in place of the
 * usual status and message. The list stays null until setmList runs.
 */
package com.cybevia.fishdoctorproject.bean;

import java.util.List;

public class SystemMessageListBean {
    private String result = "";
    private List<SystemMessageBean> mList;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<SystemMessageBean> getmList() {
        return mList;
    }

    public void setmList(List<SystemMessageBean> mList) {
        this.mList = mList;
    }
}
