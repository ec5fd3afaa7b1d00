/*
 * Holds an error string together with a list of PhHistoryBean entries, stored and returned as
 * given with no copying.
 */
package com.cybevia.fishdoctorproject.bean;

import java.util.List;

public class PhHistoryListBean {

    private String error;
    private List<PhHistoryBean> mList;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<PhHistoryBean> getmList() {
        return mList;
    }

    public void setmList(List<PhHistoryBean> mList) {
        this.mList = mList;
    }
}
