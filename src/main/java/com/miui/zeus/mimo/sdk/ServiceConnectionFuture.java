/*
 * Binds to an Android service, turns its binder into a typed interface and gives a caller blocked
 * on a background thread the result that a subclass builds from it. fetchWithTimeout either reuses
 * an interface held in a static per-class cache or starts a bind and waits on this FutureTask.
 * onServiceConnected then, on a worker thread, loads the interface by reflection, runs
 * buildResult, completes the future with set and unbinds. The setters must run before fetching,
 * and the cache is filled only when cacheBinder is on; an entry is removed once its remote binder
 * dies.
 */
package com.miui.zeus.mimo.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import mimo.strings.codec.StringDecoder;

public abstract class ServiceConnectionFuture<T, S extends IInterface> extends FutureTask<T>
        implements ServiceConnection {
    private static final String TAG = StringDecoder.decode(new byte[] {}, "");
    /**
     * Shared by every instance and keyed by the interface class. It is written from worker threads
     * and read and cleared from binder death callbacks, which is why it is a concurrent map.
     */
    private static final Map<Class, IInterface> CONNECTIONS = new ConcurrentHashMap<>();
    private Context context;
    private Class<S> serviceClass;
    private S service;
    /**
     * Delay in milliseconds before unbinding; zero or less unbinds at once on the calling worker
     * thread.
     */
    private int unbindDelay;
    private boolean cacheBinder;
    private ResultCallback callback;
    private T result;
    /**
     * Set at the start of each fetch and used only to log how long building the result took.
     */
    private long startTime;

    public ServiceConnectionFuture(Context context, Class<S> cls) {
        // The callable only runs if run() is called, which nothing shown does; completion comes
        // through set, which releases the waiting get.
        super(() -> {
            throw new IllegalStateException(StringDecoder.decode(new byte[] {}, ""));
        });
        this.context = context;
        this.serviceClass = cls;
        String message = StringDecoder.decode(new byte[] {}, "") + cls.getPackage().toString() + cls;
        MimoLog2.info(StringDecoder.decode(new byte[] {}, ""), message);
    }

    public static Map getConnectionCache() {
        return CONNECTIONS;
    }

    /**
     * Receives a live interface and builds the caller's value from it; any exception it throws is
     * caught in processService and turned into a null result.
     */
    public abstract T buildResult(S serviceInterface) throws RemoteException;

    /**
     * The setters return this for chaining and must be called before fetch, because fetch and the
     * connection callback read these fields directly.
     */
    public ServiceConnectionFuture setCacheBinder(boolean cacheBinder) {
        this.cacheBinder = cacheBinder;
        return this;
    }

    public ServiceConnectionFuture setCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public ServiceConnectionFuture setUnbindDelay(int unbindDelay) {
        this.unbindDelay = unbindDelay;
        return this;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The work is moved to the worker pool so reflection and buildResult never run on the
        // connection callback's thread, which Android uses for service callbacks.
        ThreadPools.workerExecutor.execute(
                new SafeRunnable(TAG, StringDecoder.decode(new byte[] {}, "")) {
                    @Override
                    public void execute() {
                        // On success the built result is stored, the future is completed with it
                        // and the service is unbound; the result is never kept bound.
                        if (tryConnect(ServiceConnectionFuture.this, iBinder)) {
                            ServiceConnectionFuture serviceConnectionFuture = ServiceConnectionFuture.this;
                            serviceConnectionFuture.storeResult(
                                    serviceConnectionFuture,
                                    serviceConnectionFuture.processService(
                                            serviceConnectionFuture, getService(serviceConnectionFuture)));
                            setResult(ServiceConnectionFuture.this, getResult(ServiceConnectionFuture.this));
                            unbindNow(ServiceConnectionFuture.this);
                        } else {
                            // Completing with null on failure lets a waiting get return instead of
                            // blocking until its timeout or forever.
                            setResult(ServiceConnectionFuture.this, null);
                            unbindNow(ServiceConnectionFuture.this);
                        }
                    }
                });
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {}

    /** Obtains the service interface through a static factory method of a class looked up by reflection. */
    private boolean loadInterface(IBinder iBinder) {
        try {
            MimoLog2.info(TAG, serviceClass.getCanonicalName());
            // The factory class name is the interface's canonical name plus a suffix, and its
            // static method taking an IBinder is invoked with a null receiver.
            Class<?> cls = Class.forName(serviceClass.getCanonicalName() + StringDecoder.decode(new byte[] {}, ""));
            Method declaredMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[] {}, ""), IBinder.class);
            S iInterface = (S) declaredMethod.invoke(null, iBinder);
            this.service = iInterface;
            String str = StringDecoder.decode(new byte[] {}, "") + serviceClass
                    + StringDecoder.decode(new byte[] {}, "") + iBinder
                    + StringDecoder.decode(new byte[] {}, "");
            MimoLog2.info(TAG, str);
            registerDeathRecipient(iBinder);
            return true;
        } catch (Exception e) {
            String message = StringDecoder.decode(new byte[] {}, "") + serviceClass;
            MimoLog2.errorWithThrowable(TAG, message, e);
            ResultCallback resultCallback = this.callback;
            if (resultCallback != null) {
                resultCallback.onError(e);
            }
            return false;
        }
    }

    private void registerDeathRecipient(IBinder iBinder) throws RemoteException {
        // Without cacheBinder nothing is linked or cached, so every fetch binds again.
        if (this.cacheBinder) {
            iBinder.linkToDeath(
                    new IBinder.DeathRecipient() {
                        @Override
                        public void binderDied() {
                            String message =
                                    StringDecoder.decode(new byte[] {}, "")
                                            + serviceClass
                                            + StringDecoder.decode(new byte[] {}, "")
                                            + service
                                            + StringDecoder.decode(new byte[] {}, "");
                            MimoLog2.warn(StringDecoder.decode(new byte[] {}, ""), message);
                            // Runs when the remote process dies, so the next fetch binds afresh
                            // instead of reusing a dead interface.
                            getConnectionCache().remove(serviceClass);
                        }
                    },
                    0);
            String message = StringDecoder.decode(new byte[] {}, "")
                    + serviceClass
                    + StringDecoder.decode(new byte[] {}, "")
                    + this.service
                    + StringDecoder.decode(new byte[] {}, "");
            MimoLog2.info(TAG, message);
            // Put in the cache only after linkToDeath succeeds; if linking throws, loadInterface
            // reports an error and nothing is cached.
            CONNECTIONS.put(this.serviceClass, this.service);
        }
    }

    public T fetch(Intent intent) {
        return fetchWithTimeout(intent, 0);
    }

    public T fetchWithTimeout(Intent intent, long timeoutMillis) {
        // Blocking here on the main thread would wait for a connection callback that Android
        // delivers on that same thread by default, so the call is refused.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new RuntimeException(StringDecoder.decode(new byte[] {}, ""));
        }
        this.startTime = System.currentTimeMillis();
        // A cache hit skips binding entirely and builds the result synchronously on the caller's
        // thread.
        S cachedService = getCachedService();
        this.service = cachedService;
        if (cachedService != null) {
            return processService(cachedService);
        }
        if (this.context.bindService(intent, this, 1)) {
            try {
                // A timeout of zero or less waits without limit; for example,
                // fetchWithTimeout(intent, 500) gives up after 500 ms, calls onTimeout and returns
                // null.
                return timeoutMillis <= 0 ? get() : get(timeoutMillis, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                String message = StringDecoder.decode(new byte[] {}, "") + serviceClass
                        + StringDecoder.decode(new byte[] {}, "");
                MimoLog2.errorWithThrowable(TAG, message, e);
                ResultCallback resultCallback = this.callback;
                if (resultCallback != null) {
                    resultCallback.onTimeout();
                }
            } catch (Exception e) {
                String message = StringDecoder.decode(new byte[] {}, "") + serviceClass;
                MimoLog2.errorWithThrowable(TAG, message, e);
                ResultCallback resultCallback = this.callback;
                if (resultCallback != null) {
                    resultCallback.onFailure(e);
                }
            }
        } else {
            String message = StringDecoder.decode(new byte[] {}, "") + serviceClass;
            MimoLog2.error(TAG, message);
            ResultCallback resultCallback = this.callback;
            if (resultCallback != null) {
                resultCallback.onStart();
            }
        }
        return null;
    }

    private S getCachedService() {
        S cached;
        // Returns null both when caching is off and when no entry exists for this class.
        if (!this.cacheBinder || (cached = (S) CONNECTIONS.get(this.serviceClass)) == null) {
            return null;
        }
        String message = StringDecoder.decode(new byte[] {}, "")
                + this.serviceClass
                + StringDecoder.decode(new byte[] {}, "")
                + cached
                + StringDecoder.decode(new byte[] {}, "");
        MimoLog2.info(TAG, message);
        return cached;
    }

    private void unbind() {
        SafeRunnable unbindTask = new SafeRunnable(TAG, StringDecoder.decode(new byte[] {}, "")) {
            @Override
            public void execute() {
                getContext(ServiceConnectionFuture.this).unbindService(ServiceConnectionFuture.this);
                String message = StringDecoder.decode(new byte[] {}, "")
                        + getServiceClass(ServiceConnectionFuture.this)
                        + StringDecoder.decode(new byte[] {}, "")
                        + getService(ServiceConnectionFuture.this)
                        + StringDecoder.decode(new byte[] {}, "");
                MimoLog2.info(StringDecoder.decode(new byte[] {}, ""), message);
            }
        };
        // A delayed unbind is posted to the main thread handler, keeping the service bound for
        // unbindDelay milliseconds after the result is delivered.
        if (this.unbindDelay > 0) {
            MainThreadHandler.getHandler()
                    .postDelayed(unbindTask, (long) this.unbindDelay);
        } else {
            unbindTask.run();
        }
    }


    private T processService(S serviceInterface) {
        T t;
        try {
            t = buildResult(serviceInterface);
        } catch (Exception e) {
            String message = StringDecoder.decode(new byte[] {}, "") + serviceClass;
            MimoLog2.errorWithThrowable(TAG, message, e);
            ResultCallback resultCallback = this.callback;
            if (resultCallback != null) {
                resultCallback.onFailure(e);
            }
            t = null;
        }
        // The elapsed time runs from the start of fetch, so for a fresh bind it includes the time
        // spent connecting.
        String elapsedMessage = StringDecoder.decode(new byte[] {}, "")
                + serviceClass
                + StringDecoder.decode(new byte[] {}, "")
                + (System.currentTimeMillis() - this.startTime)
                + StringDecoder.decode(new byte[] {}, "");
        MimoLog2.info(TAG, elapsedMessage);
        return t;
    }

    public static boolean isCached(Class cls) {
        return CONNECTIONS.containsKey(cls);
    }

    /**
     * onError follows a failure to load the interface, onFailure follows a failure in buildResult
     * or in waiting, and onTimeout follows a timed wait that expires.
     */
    public interface ResultCallback {
        void onError(Throwable th);

        void onFailure(Throwable th);

        void onStart();

        void onTimeout();
    }


    /**
     * These static helpers let the anonymous runnables reach this instance's private state and its
     * protected set method.
     */
    public static boolean tryConnect(ServiceConnectionFuture z, IBinder binder) {
        return z.loadInterface(binder);
    }

    public static IInterface getService(ServiceConnectionFuture z) {
        return z.service;
    }

    public static void unbindNow(ServiceConnectionFuture z) {
        z.unbind();
    }

    public static Context getContext(ServiceConnectionFuture z) {
        return z.context;
    }

    public static Class getServiceClass(ServiceConnectionFuture z) {
        return z.serviceClass;
    }

    public static Object getResult(ServiceConnectionFuture z) {
        return z.result;
    }

    public static void setResult(ServiceConnectionFuture z, Object value) {
        z.set(value);
    }

    /**
     * Stores the value in the result field and returns it unchanged, so onServiceConnected can
     * read it back and pass it to set.
     */
    public static Object storeResult(ServiceConnectionFuture z, Object value) {
        z.result = value;
        return value;
    }

    public static Object processService(ServiceConnectionFuture z, IInterface ii) {
        return z.processService(ii);
    }
}
