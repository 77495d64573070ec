/*
 * Names three password modes with no extra data; getEntries returns them as a shared Kotlin list
 * in declaration order.
 */
package com.yb.teenager.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 密码模式
 */
public enum PasswordMode {
	SETTING,
	CONFIRMATION,
	EXIT;

	public static EnumEntries<PasswordMode> getEntries() {
		return ENTRIES;
	}

	private static final EnumEntries<PasswordMode> ENTRIES = EnumEntriesKt.enumEntries(values());
}
