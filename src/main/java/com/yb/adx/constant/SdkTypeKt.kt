/*
 * Caches the AdSdkTypeEnum entries once and looks up an entry whose typeName exactly equals the
 * string.
 */
package com.yb.adx.constant

val adSdkTypeEnumsLazy = lazy { AdSdkTypeEnum.entries.toTypedArray() }

fun getAdSdkTypeEnums() = adSdkTypeEnumsLazy.value

fun String.toAdSdkTypeEnum(): AdSdkTypeEnum {
    val enums = getAdSdkTypeEnums()
    for (enum in enums) {
        if (enum.typeName == this) {
            return enum
        }
    }
    // Any unmatched name yields UNKNOWN.
    return AdSdkTypeEnum.UNKNOWN
}
