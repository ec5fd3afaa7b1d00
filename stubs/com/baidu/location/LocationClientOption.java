package com.baidu.location;

/** Stand-in for the Baidu location SDK's options; the stand-in client reads only isNeedAddress. */
public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    boolean isNeedAddress;

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
