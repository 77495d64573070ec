package com.yb.red.interfaces;

import com.yb.red.constant.ExitConfirmOptionEnum;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ISuperRedExitConfirmDialog extends IDialog {
	/**
	 * The listener is a one-argument Kotlin function that gets the option the user confirmed.
	 */
	void setExitConfirmListener(Function1<? super ExitConfirmOptionEnum, Unit> listener);

	void showOptions(List<ExitConfirmOptionEnum> sizes, ExitConfirmOptionEnum defaultSelected);
}
