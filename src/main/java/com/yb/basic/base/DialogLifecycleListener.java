/*
 * Callback interface that is notified when a dialog is shown and when it is dismissed.
 */
package com.yb.basic.base;

import android.content.DialogInterface;

public interface DialogLifecycleListener {
    void onDialogShow(DialogInterface dialog);
    void onDialogDismiss(DialogInterface dialog);
}
