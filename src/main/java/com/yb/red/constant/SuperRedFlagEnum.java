/*
 * Defines two flags carrying the integers 1 and 2; getEntries returns one shared Kotlin entries
 * list in declaration order, built once at class initialization.
 */
package com.yb.red.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 超极红包标记
 */
public enum SuperRedFlagEnum {
	DOWNLOAD_APP(1),
	VIDEO_TASK(2);

	private static final EnumEntries<SuperRedFlagEnum> ENTRIES = EnumEntriesKt.enumEntries(values());
	private final int flag;

	SuperRedFlagEnum(int flag) {
		this.flag = flag;
	}

	public final int getFlag() {
		return flag;
	}

	public static EnumEntries<SuperRedFlagEnum> getEntries() {
		return ENTRIES;
	}
}
