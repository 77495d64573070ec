/*
 * Callback contract with three notifications: a click, a dismissal and a showing.
 */
package com.miui.zeus.mimo.sdk;

public interface ActionListener {
    void onClicked();

    void onDismissed();

    void onShown();
}
