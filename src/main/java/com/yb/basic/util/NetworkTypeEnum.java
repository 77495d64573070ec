/*
 * Lists network connection types, each with an integer code and a display name exposed through
 * getCode and getTypeName. getEntries returns an EnumEntries list that is built once from values()
 * when the enum loads.
 */
package com.yb.basic.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 网络类型枚举
 */
public enum NetworkTypeEnum {
    /**
     * 未知
     */
    UNKNOWN(-1, "Unknown"),
    /**
     * WiFi
     */
    WIFI(1, "Wifi"),
    /**
     * 2G移动网络
     */
    MOBILE_2G(2, "2G"),
    /**
     * 3G移动网络
     */
    MOBILE_3G(3, "3G"),
    /**
     * 4G移动网络
     */
    MOBILE_4G(4, "4G"),
    /**
     * 5G移动网络
     */
    MOBILE_5G(4, "5G"),
    /**
     * 以太网
     */
    ETHERNET(5, "Ethernet"),
    /**
     * 蓝牙
     */
    BLUETOOTH(6, "Bluetooth"),
    IWLAN(7, "iWLAN");

    private static final EnumEntries<NetworkTypeEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int code;
    private final String typeName;

    NetworkTypeEnum(int code, String typeName) {
        this.code = code;
        this.typeName = typeName;
    }

    /**
     * Codes are not unique: MOBILE_4G and MOBILE_5G both return 4, so a lookup by code cannot tell
     * them apart, and UNKNOWN returns -1.
     */
    public final int getCode() {
        return code;
    }

    public final String getTypeName() {
        return typeName;
    }

    public static EnumEntries<NetworkTypeEnum> getEntries() {
        return $ENTRIES;
    }
}
