/*
 * Lists four stages, each pairing an integer stage with a display label: the first three count 0
 * to 2 in declaration order, while COMPLETE uses -1 and an empty label.
 */
package com.yb.red.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 超极红包阶段
 */
public enum SuperRedStage {
	VIDEO_AD(0, "下载安装视频内App领取"),
	EXPERIENCE(1, "前往注册体验"),
	AVAILABLE(2, "领取奖励"),
	COMPLETE(-1, "");

	private static final EnumEntries<SuperRedStage> ENTRIES = EnumEntriesKt.enumEntries(values());
	private final String label;
	private final int stage;

	SuperRedStage(int stage, String label) {
		this.stage = stage;
		this.label = label;
	}

	public final String getLabel() {
		return label;
	}

	public final int getStage() {
		return stage;
	}

	public static EnumEntries<SuperRedStage> getEntries() {
		return ENTRIES;
	}
}
