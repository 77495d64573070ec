/*
 * Builds human-readable text for numeric error codes in two forms: a detailed one with a prefix
 * chosen by a message type and an optional extra message, and a plain one keyed only by the code.
 * Each static method first calls PatchProxy.proxy with its arguments, the shared
 * changeQuickRedirect field and its own constant, and returns the proxy's result whenever that
 * result reports isSupported. Otherwise a StringBuilder gathers fragments from
 * StringDecoder.decode, chosen by the code, and its contents are returned. No state is kept
 * between calls apart from that static field.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import mimo.util.text.StringDecoder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * 针对同一error code返回不同的报错信息
 */

public class ErrorMessages {
    /**
     * Read afresh on every call of both methods and handed to PatchProxy.proxy; it is public and
     * never assigned in this class, so any value it holds is set from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // messageType selects the prefix; unknown codes get the code and, if present, the extra message appended
    public static String getDetailedErrorMessage(int errorCode, String extraMessage, int messageType) {
        // args and paramTypes are built in the same order (int, String, int) as the method's
        // parameters, and primitives are boxed to fit the Object array; both arrays must change
        // together if the signature changes.
        Object[] args = new Object[]{Integer.valueOf(errorCode), extraMessage, Integer.valueOf(messageType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{Integer.TYPE, String.class, Integer.TYPE};
        PatchProxyResult result = PatchProxy.proxy(args, (Object) null, redirect, true, 2019, paramTypes, String.class);
        // When the proxy reports isSupported, its result is cast to String and returned, and none
        // of the local message building below runs.
        if(result.isSupported) {
            return (String)result.result;
        } else {
            StringBuilder builder = new StringBuilder();
            // Only messageType 0 selects the first prefix; every other value, negative ones
            // included, gets the second, so types 1 and 7 yield the same prefix.
            if(messageType == 0) {
                builder.append(StringDecoder.decode(new byte[]{}, ""));
            } else {
                builder.append(StringDecoder.decode(new byte[]{}, ""));
            }

            // The lookup is split over nested switches: each default drops into the next switch,
            // so a code reaches the final fallback only if no level lists it. For example 5001
            // misses this switch and matches in the next one, while 5000 is listed nowhere here
            // and ends in the fallback.
            switch(errorCode) {
                case 1:
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    break;
                case 3002:
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    break;
                case 3008:
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    break;
                case 4001:
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    break;
                case 5007:
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    break;
                case 300001:
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    break;
                case 300250:
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    break;
                case 300255:
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    break;
                default:
                    switch(errorCode) {
                        case 5001:
                            builder.append(StringDecoder.decode(new byte[]{}, ""));
                            break;
                        case 5002:
                            builder.append(StringDecoder.decode(new byte[]{}, ""));
                            break;
                        case 5003:
                            builder.append(StringDecoder.decode(new byte[]{}, ""));
                            break;
                        case 5004:
                            builder.append(StringDecoder.decode(new byte[]{}, ""));
                            break;
                        case 5005:
                            builder.append(StringDecoder.decode(new byte[]{}, ""));
                            break;
                        default:
                            switch(errorCode) {
                                case 5009:
                                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                                    break;
                                case 5010:
                                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                                    break;
                                case 5011:
                                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                                    break;
                                case 5012:
                                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                                    break;
                                default:
                                    switch(errorCode) {
                                        case 9000:
                                            builder.append(StringDecoder.decode(new byte[]{}, ""));
                                            break;
                                        case 9001:
                                            builder.append(StringDecoder.decode(new byte[]{}, ""));
                                            break;
                                        case 9002:
                                            builder.append(StringDecoder.decode(new byte[]{}, ""));
                                            break;
                                        default:
                                            switch(errorCode) {
                                                case 300215:
                                                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                                                    break;
                                                case 300216:
                                                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                                                    break;
                                                default:
                                                    // Fallback for unlisted codes: the code is appended
                                                    // in decimal through string concatenation.
                                                    // TextUtils.isEmpty is true for both null and "", so
                                                    // either one leaves the extra message out; code 42
                                                    // with a null extra message gives the prefix
                                                    // followed by "42".
                                                    String prefix;
                                                    if(TextUtils.isEmpty(extraMessage)) {
                                                        prefix = StringDecoder.decode(new byte[]{}, "");
                                                        builder.append(prefix + errorCode);
                                                        // This break leaves only the innermost switch;
                                                        // control then falls through the enclosing ones to
                                                        // the return below.
                                                        break;
                                                    }

                                                    prefix = StringDecoder.decode(new byte[]{}, "");
                                                    // With a non-empty extra message the order is
                                                    // prefix, code, another decoded fragment, then the
                                                    // message itself.
                                                    builder.append(prefix + errorCode + StringDecoder.decode(new byte[]{}, "") + extraMessage);
                                                    break;
                                            }
                                    }
                            }
                    }
            }

            // The text always begins with the messageType prefix, followed by exactly one
            // code-specific part or the fallback.
            return builder.toString();
        }
    }

    /**
     * Takes no message type or extra message, so the output depends only on errorCode. Its proxy
     * call uses 2020 where the detailed variant uses 2019.
     */
    public static String getErrorMessage(int errorCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode)}, (Object) null, changeQuickRedirect, true, 2020, new Class[]{Integer.TYPE}, String.class);
        if(result.isSupported) {
            return (String)result.result;
        } else {
            StringBuilder builder = new StringBuilder();
            // Cases stacked without statements fall through to a shared branch: 1 and 300215
            // append the same two fragments, and the run from 3002 to 9002 shares a single
            // fragment. Unlike the detailed variant, 5000 is listed here.
            switch(errorCode) {
                case 1:
                case 300215:
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    break;
                case 3002:
                case 5000:
                case 5001:
                case 5002:
                case 5003:
                case 5004:
                case 5005:
                case 5009:
                case 5010:
                case 5011:
                case 5012:
                case 9000:
                case 9001:
                case 9002:
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    break;
                case 3008:
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    break;
                case 4001:
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    break;
                case 5007:
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    break;
                case 300001:
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    break;
                // 300216 and 300250 share a branch here, though the detailed variant gives each
                // its own fragment.
                case 300216:
                case 300250:
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    break;
                case 300255:
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    break;
                // Any unlisted code, for example 0 or 5006, gets two fixed fragments; unlike the
                // detailed fallback, the code number is not added to the text.
                default:
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    break;
            }

            // Nothing outside errorCode affects this local result; two calls with the same code
            // build the same text.
            return builder.toString();
        }
    }
}
