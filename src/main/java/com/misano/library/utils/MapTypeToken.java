/*
 * Captures the generic type Map<String, Object> for Gson.
 */
package com.misano.library.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class MapTypeToken extends TypeToken<Map<String, Object>> {
    public MapTypeToken() {
    }
}
