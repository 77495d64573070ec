/*
 * Stand-in for the MiMo ad SDK's Preconditions: argument checks that throw on failure.
 */
package com.miui.zeus.mimo.sdk;

/**
 * Each check throws on failure; the single-reference checks return their argument for use inline.
 */
final class Preconditions {
    private Preconditions() {
    }

    static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    static void checkNotNull(Object... references) {
        for (Object reference : references) {
            checkNotNull(reference);
        }
    }

    static <T> T checkNotNullWithMessage(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    static void checkNotEmpty(Object[] references) {
        checkNotNull(references);
    }

    static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
