package com.xiaomi.onetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.xiaomi.onetrack.security.SymmetricCipher;
import com.xiaomi.onetrack.util.oaid.aidl.IOaidLimitService;
import com.xiaomi.onetrack.util.oaid.aidl.IOaidService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OneTrackRulesTest {
    // Data that can't be decrypted gives no text, instead of a crash.
    @Test
    public void undecryptableDataGivesNull() {
        assertNull(SymmetricCipher.decryptBase64("AAAAAAAAAAAAAAAAAAAAAA", "0123456789abcdef"));
        assertNull(SymmetricCipher.decryptHex("00112233445566778899aabbccddeeff", "0123456789abcdef"));
    }

    // A binder of this process is its own interface; one from another process gets a proxy.
    @Test
    public void asInterfaceGivesTheLocalServiceOrAProxy() {
        IOaidService.Stub stub = new IOaidService.Stub() {
            @Override
            public String getOaid() {
                return "local";
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        assertSame(stub, stub.asInterface(stub));
        assertTrue(stub.asInterface(new Binder()) instanceof IOaidService.Proxy);
    }

    // The limit query reaches the service's own method, not the one that gives the OAID.
    @Test
    public void theLimitProxyAsksEachMethodByItsOwnCode() {
        List<Integer> codes = new ArrayList<>();
        IOaidLimitService limits = new IOaidLimitService.IOaidLimitServiceProxy(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                codes.add(code);
                reply.writeNoException();
                return true;
            }
        });
        limits.getOaid();
        limits.isOaidLimited();
        assertEquals(Arrays.asList(1, 2), codes);
    }
}
