/*
 * Declares dialogs that receive a SuperRedInfo and expose a raw task list.
 */
package com.yb.red.interfaces;

import com.yb.red.bean.SuperRedInfo;

import java.util.List;

public interface ISuperRedVideoTaskDialog extends IDialog {
	void setSuperRedInfo(SuperRedInfo superRedInfo);

	List getTasks();
}
