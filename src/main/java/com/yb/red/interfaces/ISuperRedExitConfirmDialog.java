package com.yb.red.interfaces;

import com.yb.red.constant.ExitConfirmOptionEnum;

import java.util.List;

import kotlin.jvm.functions.Function1;

public interface ISuperRedExitConfirmDialog extends IDialog {
	/**
	 * The listener is a raw one-argument Kotlin function; the argument type is not fixed by this
	 * interface.
	 */
	void setExitConfirmListener(Function1 listener);

	void showOptions(List sizes, ExitConfirmOptionEnum defaultSelected);
}
