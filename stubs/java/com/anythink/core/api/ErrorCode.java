/*
 * Stand-in for the TopOn SDK's ErrorCode: the codes the stand-in answers with, and the factory
 * that custom adapters use to report a network's error.
 */
package com.anythink.core.api;

public class ErrorCode {
    /** The placement has no ad (the stand-in does not know it). */
    public static final String NO_FILL = "4001";
    /** Show asked while no ad is loaded. */
    public static final String SHOW_FAILED = "4006";

    public static AdError getErrorCode(String code, String platformCode, String msg) {
        return new AdError(code, msg, platformCode, "");
    }
}
