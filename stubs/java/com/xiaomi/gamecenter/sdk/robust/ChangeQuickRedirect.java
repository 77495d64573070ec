/*
 * Stand-in for the hot-patch library's ChangeQuickRedirect: the patch hook the vendored
 * SDK code holds in each class. Nothing installs a patch here.
 */
package com.xiaomi.gamecenter.sdk.robust;

/**
 * The interface declares no methods, while the hot-patch library's version declares isSupport and
 * accessDispatch.
 */
public interface ChangeQuickRedirect {
}
