/*
 * Stand-in for the vivo ad SDK's LoadResult: the outcome of one network's load.
 */
package com.vivo.mobilead.util;

import com.vivo.mobilead.config.AdSource;

public class LoadResult {
    private AdSource.Type sourceType;
    private int errorCode;
    private String errorMsg;
    private boolean success;

    public LoadResult setSourceType(AdSource.Type sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public LoadResult setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public LoadResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public LoadResult setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
