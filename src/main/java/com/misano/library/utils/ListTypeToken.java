/*
 * Captures the generic type List<Object> for Gson.
 */
package com.misano.library.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ListTypeToken extends TypeToken<List<Object>> {
    public ListTypeToken() {
    }
}
