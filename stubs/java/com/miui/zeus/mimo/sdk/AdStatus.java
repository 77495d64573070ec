/*
 * Stand-in for the MiMo SDK's download card state: a progress/state code and an error type.
 */
package com.miui.zeus.mimo.sdk;

class AdStatus {
    private int code;
    private int type;

    AdStatus(int code, int type) {
        this.code = code;
        this.type = type;
    }

    void setCode(int code) {
        this.code = code;
    }

    void setType(int type) {
        this.type = type;
    }
}
