/*
 * Loads three classes by decoded names through reflection and, when all three load, creates an
 * instance of the first. It then calls one of that instance's methods with the Context and two
 * dynamic proxies, one implementing each of the other two classes. Both proxies share one
 * InvocationHandler, which answers a fixed set of method names with constant values and, for three
 * further names, only writes debug logs. Class loading, instantiation and the final invoke swallow
 * their exceptions, so a missing class, constructor or method makes the call return quietly. The
 * whole step is skipped on API levels 24 and 25.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import mimo_1011.strings.support.StringDecoder;

public class SdkProxyInstaller {
    /**
     * Tag used for the debug messages the proxy handler logs; it is decoded once in the static
     * block.
     */
    public static final String TAG;
    public static final String FALLBACK_TAG;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void installProxies(final Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 2648, new Class[]{Context.class}, Void.TYPE).isSupported) {
            int sdkInt = Build.VERSION.SDK_INT;
            // Skipped on API 24 and 25.
            if (sdkInt != 24 && sdkInt != 25) {
                // Prints a decoded message to standard output before any class is loaded.
                System.out.println(StringDecoder.decode(new byte[0], ""));
                Class targetClass = loadClass(StringDecoder.decode(new byte[0], ""));
                Class firstListenerClass = loadClass(StringDecoder.decode(new byte[0], ""));
                Class secondListenerClass = loadClass(StringDecoder.decode(new byte[0], ""));
                // All three classes must resolve; if any of them is missing, nothing more happens.
                if (targetClass != null && firstListenerClass != null && secondListenerClass != null) {
                    Object instance = null;

                    try {
                        // newInstance needs an accessible no-argument constructor. Any failure
                        // leaves instance null, and the method then returns.
                        instance = targetClass.newInstance();
                    } catch (Exception e) {
                    }

                    if (instance == null) {
                        return;
                    }

                    // Answers the proxied calls with fixed values and forwards log callbacks.
                    InvocationHandler handler = new InvocationHandler() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{proxy, method, args}, this, changeQuickRedirect, false, 2650, new Class[]{Object.class, Method.class, Object[].class}, Object.class);
                            // The same handler serves both proxies, so the same name matching
                            // applies to calls on either interface.
                            if (!result.isSupported) {
                                String methodName = method.getName();
                                // Names are compared in order and the first match wins; each name
                                // matched in this chain returns a constant without reading args.
                                if (TextUtils.equals(methodName, StringDecoder.decode(new byte[0], ""))) {
                                    return false;
                                } else if (TextUtils.equals(methodName, StringDecoder.decode(new byte[0], ""))) {
                                    return StringDecoder.decode(new byte[0], "");
                                } else if (TextUtils.equals(methodName, StringDecoder.decode(new byte[0], ""))) {
                                    return "";
                                } else if (TextUtils.equals(methodName, StringDecoder.decode(new byte[0], ""))) {
                                    return StringDecoder.decode(new byte[0], "");
                                } else if (TextUtils.equals(methodName, StringDecoder.decode(new byte[0], ""))) {
                                    return true;
                                } else if (TextUtils.equals(methodName, StringDecoder.decode(new byte[0], ""))) {
                                    // A new empty HashMap is returned on each call, so callers
                                    // never share the map.
                                    return new HashMap();
                                } else if (TextUtils.equals(methodName, StringDecoder.decode(new byte[0], ""))) {
                                    return false;
                                } else if (TextUtils.equals(methodName, StringDecoder.decode(new byte[0], ""))) {
                                    return "";
                                } else {
                                    // These three checks are separate ifs that only log; after
                                    // them the call returns null, as does every unmatched name.
                                    if (TextUtils.equals(methodName, StringDecoder.decode(new byte[0], ""))) {
                                        try {
                                            // Expects two String arguments; a wrong type or a
                                            // missing argument is caught, and the log is skipped.
                                            Logger.debug((String)args[0], (String)args[1]);
                                        } catch (Exception e) {
                                        }
                                    }

                                    if (TextUtils.equals(methodName, StringDecoder.decode(new byte[0], ""))) {
                                        Logger.debug(SdkProxyInstaller.TAG, StringDecoder.decode(new byte[0], ""));
                                    }

                                    if (TextUtils.equals(methodName, StringDecoder.decode(new byte[0], ""))) {
                                        try {
                                            // Reads a Boolean first argument; when it is false,
                                            // the second argument is appended to the logged
                                            // message by string concatenation.
                                            boolean success = (Boolean)args[0];
                                            if (success) {
                                                Logger.debug(SdkProxyInstaller.TAG, StringDecoder.decode(new byte[0], ""));
                                            } else {
                                                Logger.debug(SdkProxyInstaller.TAG, StringDecoder.decode(new byte[0], "") + args[1]);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }

                                    return null;
                                }
                            } else {
                                // A supported patch result replaces the handler's own answer.
                                return result.result;
                            }
                        }
                    };
                    // Each proxy is created with its own interface's class loader and implements
                    // only that interface.
                    Object[] invokeArgs = new Object[]{context, Proxy.newProxyInstance(firstListenerClass.getClassLoader(), new Class[]{firstListenerClass}, handler), Proxy.newProxyInstance(secondListenerClass.getClassLoader(), new Class[]{secondListenerClass}, handler)};
                    String methodName = StringDecoder.decode(new byte[0], "");

                    try {
                        // Looks up a public method that takes exactly a Context and the two
                        // listener types; errors from the lookup or the invocation are swallowed.
                        targetClass.getMethod(methodName, Context.class, firstListenerClass, secondListenerClass).invoke(instance, invokeArgs);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Returns null when Class.forName fails, which installProxies treats as the class being
     * absent.
     */
    private static Class<?> loadClass(String className) {
        Object loaded = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{className}, (Object)null, changeQuickRedirect, true, 2649, new Class[]{String.class}, Class.class);
        if (result.isSupported) {
            return (Class)result.result;
        } else {
            try {
                // Class.forName with one argument uses the caller's class loader and initializes
                // the class.
                loaded = Class.forName(className);
            } catch (Exception e) {
            }
            return (Class)loaded;
        }
    }

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
        FALLBACK_TAG = StringDecoder.decode(new byte[]{}, "");
    }
}
