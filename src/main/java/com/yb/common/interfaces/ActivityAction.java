/*
 * Single suspending hook that receives a FragmentActivity; Object is the suspend-function return
 * type.
 */
package com.yb.common.interfaces;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;

public interface ActivityAction {
    Object prepare(FragmentActivity activity, Continuation continuation);
}
