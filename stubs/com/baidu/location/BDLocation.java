package com.baidu.location;

/** Stand-in for the Baidu location SDK's result: only the address the app reads. */
public class BDLocation {
    private final String addrStr;

    public BDLocation(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
