/*
 * Enumerates three exit-dialog choices, each with a fixed integer option from 1 to 3 that differs
 * from its ordinal (EXIT has option 3, ordinal 2).
 */
package com.yb.red.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 退出弹窗选项配置
 */
public enum ExitConfirmOptionEnum {
	CANCEL(1),
	CHANGE(2),
	EXIT(3);

	private static final EnumEntries<ExitConfirmOptionEnum> ENTRIES = EnumEntriesKt.enumEntries(values());
	private final int option;

	ExitConfirmOptionEnum(int option) {
		this.option = option;
	}

	public final int getOption() {
		return option;
	}

	public static EnumEntries<ExitConfirmOptionEnum> getEntries() {
		return ENTRIES;
	}
}
