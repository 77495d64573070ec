/*
 * Stand-in for the TopOn SDK's ATAdConst: the constants the adapters name.
 */
package com.anythink.core.api;

public class ATAdConst {
    public enum CURRENCY {
        USD,
        RMB
    }
}
