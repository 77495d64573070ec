package com.yb.basic.util;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A singleton holder. The shown code declares only the instance.
 */
public final class SharedHelper {
    public static final SharedHelper INSTANCE = new SharedHelper();

    /**
     * Asks for the permissions (PermissionX), explaining the reason with the allow/deny texts when
     * the system asks for one, and hands on whether all were granted.
     */
    public static void requestPermissions(FragmentActivity activity, List<String> permissions, String explainReason,
                                          String allowText, String denyText, Function1<Boolean, Unit> onResult) {
        PermissionX.init(activity)
                .permissions(permissions)
                .onExplainRequestReason((scope, deniedList) ->
                        scope.showRequestReasonDialog(deniedList, explainReason, allowText, denyText))
                .request((allGranted, grantedList, deniedList) -> onResult.invoke(allGranted));
    }
}
