package com.yb.common.interfaces;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.fragment.app.Fragment;

import kotlin.coroutines.Continuation;

/**
 * 组件展示适配器接口
 */
public interface ComponentDisplayer {

    /**
     * 在 Fragment 中展示组件
     */
    Object showInFragment(Fragment fragment, Continuation continuation);

    /**
     * 在 Dialog 中展示组件
     */
    Object attachToDialog(ComponentDialog dialog, Continuation continuation);

    /**
     * 在 Activity 中展示组件
     */
    Object attachToActivity(ComponentActivity activity, Continuation continuation);

    /**
     * 从 Activity 中移除组件
     */
    Object dismissFromActivity(ComponentActivity activity, Continuation continuation);
}
