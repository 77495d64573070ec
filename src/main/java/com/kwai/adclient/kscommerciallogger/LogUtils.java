/*
 * validate rejects null and objects with no keys, e.g. {} is invalid while {"a":1} is valid.
 */
package com.kwai.adclient.kscommerciallogger;

import org.json.JSONObject;

/**
 * Checks on the parts of a log event.
 */
final class LogUtils {

    private LogUtils() {
    }

    /**
     * A log part is valid when it is present and not empty.
     */
    static boolean validate(JSONObject part) {
        return part != null && part.length() > 0;
    }
}
