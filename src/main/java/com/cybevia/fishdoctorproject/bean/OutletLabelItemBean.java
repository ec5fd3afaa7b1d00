/*
 * Pairs a label name with an isSet value, both strings that start as null.
 */
package com.cybevia.fishdoctorproject.bean;

public class OutletLabelItemBean {
    private String labelName;
    /**
     * isSet is text rather than a boolean, so any test on it compares strings.
     */
    private String isSet;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getIsSet() {
        return isSet;
    }

    public void setIsSet(String isSet) {
        this.isSet = isSet;
    }
}
