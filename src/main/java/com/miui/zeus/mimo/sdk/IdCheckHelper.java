/*
 * Sends an ID check request to a service reached through an explicit intent, and reports a failure
 * to the listener when that call does not go through. checkIdAsync runs checkIdSync on the worker
 * executor, so binding and the remote call happen off the caller's thread.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.miui.zeus.auth.aidl.ICheckIDService;
import com.miui.zeus.auth.aidl.ICheckListener;

import mimo_1011.strings.codec.StringDecoder;

public class IdCheckHelper {
    public static final int ERROR_CHECK_FAILED = -10001;
    private static final String ACTION_CHECK_ID = StringDecoder.decode(new byte[]{}, "");

    public static void checkIdAsync(Context context, String str, ICheckListener iCheckListener) {
        ThreadPools.workerExecutor.submit(() -> checkIdSync(context, str, iCheckListener));
    }

    static void checkIdSync(Context context, String str, ICheckListener iCheckListener) {
        // buildResult receives the bound service and returns TRUE once checkID has been sent. The
        // outcome of the check itself reaches the listener from the service, not through this
        // return value.
        Boolean fetch = new ServiceConnectionFuture<Boolean, ICheckIDService>(context, ICheckIDService.class) {
            @Override
            public Boolean buildResult(ICheckIDService iCheckIDService) throws RemoteException {
                iCheckIDService.checkID(str, iCheckListener);
                return Boolean.TRUE;
            }
        }.fetch(buildCheckIntent(context));
        // A null or false fetch result, neither of which buildResult itself returns, is reported
        // as ERROR_CHECK_FAILED (-10001). A RemoteException thrown by the listener is only
        // printed.
        if (fetch == null || !fetch.booleanValue()) {
            try {
                iCheckListener.onFailure(StringDecoder.decode(new byte[]{}, ""), ERROR_CHECK_FAILED);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private static Intent buildCheckIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CHECK_ID);
        // The package comes from ServicePackageResolver, which makes the intent explicit rather
        // than matched by action alone.
        intent.setPackage(ServicePackageResolver.getServicePackageName(context));
        return intent;
    }
}
