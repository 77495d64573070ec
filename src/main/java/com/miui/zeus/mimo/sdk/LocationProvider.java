/*
 * Supplies a latitude/longitude pair to one registered callback. It first tries the last fix
 * cached by an enabled provider; if none is found, it starts live updates, delivers the first
 * result and then stops all updates. One lazily created singleton holds the LocationManager, the
 * current callback and three listeners. requestLocation is the entry point, getLastLocation and
 * startUpdates are its two paths, and postLocation is where listener results meet. Cached results
 * arrive on the caller's thread, while live results are handed to the worker executor. Most
 * methods first offer the call to PatchProxy and return its result when it reports the call as
 * supported.
 */
package com.miui.zeus.mimo.sdk;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.Iterator;

import mimo.strings.codec.StringCodec;

/**
 * 定位信息获取
 */
@SuppressLint("MissingPermission")
public final class LocationProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the most recent callback is kept. A second requestLocation made before updates deliver
     * replaces it, and the pending result then goes to the newer callback.
     */
    private LocationCallback callback;
    /**
     * Can be null if the system service lookup returns null; hasLocationManager retries the
     * lookup.
     */
    private LocationManager locationManager;

    private static LocationProvider instance = null;

    private LocationProvider() {
        locationManager = (LocationManager) AppContext.getContext().getSystemService(StringCodec.decode(new byte[]{}, ""));
    }

    public static LocationProvider getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1939, new Class[0], LocationProvider.class);
        if (proxy.isSupported) {
            return (LocationProvider) proxy.result;
        }
        // Uses double-checked creation: the outer check skips the lock once the instance exists,
        // and the inner check stops two racing first callers from both constructing it.
        if (instance == null) {
            synchronized (LocationProvider.class) {
                if (instance == null) {
                    instance = new LocationProvider();
                }
            }
        }
        return instance;
    }

    public interface LocationCallback {
        void onLocationResult(MimoLocation mimoLocation);
    }

    public void requestLocation(@NonNull LocationCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 1940, new Class[]{LocationCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback = callback;
        // A cached fix is delivered at once on the caller's thread. Live updates start only when
        // there is none, and if no listener could be registered the callback gets null right away.
        MimoLocation location = getLastLocation();
        if (location != null) {
            this.callback.onLocationResult(location);
        } else if (!startUpdates()) {
            this.callback.onLocationResult(null);
        }
    }

    public MimoLocation getLastLocation() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1941, new Class[0], MimoLocation.class);
        if (proxy.isSupported) {
            return (MimoLocation) proxy.result;
        }
        try {
            // Null is returned when the service is missing, when neither of the two permissions is
            // granted, and on any exception, so callers see a single failure value.
            if (!hasLocationManager()) {
                return null;
            }
            if (!(hasPermission(StringCodec.decode(new byte[]{}, ""))
                    || hasPermission(StringCodec.decode(new byte[]{}, "")))) {
                return null;
            }
            // Enabled providers are visited in the order getProviders(true) returns them, and the
            // loop stops at the first non-null cached fix; accuracy and age are not compared.
            Iterator<String> it = locationManager.getProviders(true).iterator();
            Location bestLocation = null;
            while (it.hasNext()) {
                String provider = it.next();
                bestLocation = locationManager.getLastKnownLocation(provider);
                if (bestLocation != null) {
                    break;
                }
            }
            if (bestLocation == null) {
                return null;
            }
            // Only latitude and longitude are carried over into MimoLocation.
            return new MimoLocation(bestLocation.getLatitude(), bestLocation.getLongitude());
        } catch (Exception ignored) {
            return null;
        }
    }

    private boolean startUpdates() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1943, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (!hasLocationManager()) {
            return false;
        }
        // Earlier registrations are removed first, so repeated calls do not stack duplicate
        // listeners.
        stopUpdates();

        // Becomes true once any provider accepts a listener. An exception from the calls below
        // resets it to false, even if an earlier registration succeeded.
        boolean isRequestLocation = false;
        try {
            if (locationManager.isProviderEnabled(StringCodec.decode(new byte[]{}, ""))) {
                if (hasPermission(StringCodec.decode(new byte[]{}, ""))
                        || hasPermission(StringCodec.decode(new byte[]{}, ""))) {
                    // Updates are requested with a 1000 ms minimum interval and a 100 m minimum
                    // distance.
                    locationManager.requestLocationUpdates(
                            StringCodec.decode(new byte[]{}, ""),
                            1000L, 100, primaryListener
                    );
                    isRequestLocation = true;
                }
            }
            // The second and third providers are tried only when this single permission is
            // granted. Each uses its own listener so that stopUpdates can remove every
            // registration.
            if (hasPermission(StringCodec.decode(new byte[]{}, ""))) {
                if (locationManager.isProviderEnabled(StringCodec.decode(new byte[]{}, ""))) {
                    locationManager.requestLocationUpdates(
                            StringCodec.decode(new byte[]{}, ""),
                            1000L, 100, secondaryListener
                    );
                    isRequestLocation = true;
                }
                if (locationManager.isProviderEnabled(StringCodec.decode(new byte[]{}, ""))) {
                    locationManager.requestLocationUpdates(
                            StringCodec.decode(new byte[]{}, ""),
                            1000L, 100, tertiaryListener
                    );
                    isRequestLocation = true;
                }
            }
        } catch (Exception ignored) {
            isRequestLocation = false;
        }
        return isRequestLocation;
    }

    /**
     * Removes all three listeners. Each removal catches its own exception, so one failure does not
     * leave the others registered.
     */
    private void stopUpdates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (locationManager == null) {
            return;
        }
        removeListener(primaryListener);
        removeListener(secondaryListener);
        removeListener(tertiaryListener);
    }

    private boolean hasLocationManager() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1944, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Retries the system service lookup if the constructor got null, so a later call can still
        // find a manager.
        if (locationManager == null) {
            locationManager = (LocationManager) AppContext.getContext().getSystemService(StringCodec.decode(new byte[]{}, ""));
        }
        return locationManager != null;
    }

    private void removeListener(LocationListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1946, new Class[]{LocationListener.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (locationManager != null && listener != null) {
                locationManager.removeUpdates(listener);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Each provider has its own listener object. All three forward to postLocation and ignore
     * status and provider enable/disable events.
     */
    private final LocationListener primaryListener = new LocationListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLocationChanged(Location location) {
            if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 1950, new Class[]{Location.class}, Void.TYPE).isSupported) {
                return;
            }
            postLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };
    private final LocationListener secondaryListener = new LocationListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLocationChanged(Location location) {
            if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 1951, new Class[]{Location.class}, Void.TYPE).isSupported) {
                return;
            }
            postLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };
    private final LocationListener tertiaryListener = new LocationListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLocationChanged(Location location) {
            if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 1952, new Class[]{Location.class}, Void.TYPE).isSupported) {
                return;
            }
            postLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    private boolean hasPermission(String permission) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 1947, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // ContextCompat.checkSelfPermission reads the app's own grant at call time, so a
        // permission granted or revoked later is seen on the next check.
        return ContextCompat.checkSelfPermission(AppContext.getContext(), permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    private void postLocation(Location location) {
        if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 1942, new Class[]{Location.class}, Void.TYPE).isSupported) {
            return;
        }
        // Delivery runs on the worker executor and is followed by stopUpdates, so the first fix
        // from any listener ends all updates. A fix queued before that removal is still delivered
        // to the same callback.
        ThreadPools.workerExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1953, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    // A null location passes null to the callback, the same failure value
                    // requestLocation uses.
                    if (location == null) {
                        callback.onLocationResult(null);
                    } else {
                        callback.onLocationResult(new MimoLocation(location.getLatitude(), location.getLongitude()));
                    }
                }
                stopUpdates();
            }
        });
    }
}
