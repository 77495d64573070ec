/*
 * Stand-in for the MiMo SDK's splash picture aspect kinds.
 */
package com.miui.zeus.mimo.sdk.ad.splash;

public enum SplashResType {
    TYPE_3X2, TYPE_16X9
}
