/*
 * Declares showing and dismissing for dialogs that are also lifecycle owners.
 */
package com.yb.red.interfaces;

import androidx.lifecycle.LifecycleOwner;

public interface IDialog extends LifecycleOwner {
	void showDialog();

	void dismissDialog();
}
