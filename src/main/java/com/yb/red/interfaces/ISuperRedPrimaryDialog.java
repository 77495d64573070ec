/*
 * Extends the video-task dialog with default tasks, which stay empty unless an implementation
 * overrides getDefaultTasks.
 */
package com.yb.red.interfaces;

import java.util.List;

import kotlin.collections.CollectionsKt;

public interface ISuperRedPrimaryDialog extends ISuperRedVideoTaskDialog {
	default List getDefaultTasks() {
		return CollectionsKt.emptyList();
	}
}
