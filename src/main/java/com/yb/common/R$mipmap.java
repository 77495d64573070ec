/*
 * Gives the ic_launcher mipmap resource its int identifier, 2131623936.
 */
package com.yb.common;

public final class R$mipmap {
        public static final int ic_launcher = 2131623936;
    }
