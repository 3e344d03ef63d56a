/*
 * Keeps the device's last location in preferences, where DeviceInfo reads it. requestLocation
 * saves the network provider's last known fix at once. When that fix is missing or the last fresh
 * fix is over four hours old, and a preference flag allows updates, it asks for one new fix from
 * GPS, or from the network provider if GPS is off. The fix arrives in onLocationChanged, which
 * records the time, saves the coordinates and unregisters this listener. Any failure inside
 * requestLocation is caught and logged.
 */
package com.garsalix.wakeup.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

@SuppressLint("MissingPermission")
public class GpsTracker implements LocationListener {

    private final Context mContext;
    PreferenceHelper prefs;
    // Declaring a Location Manager
    protected LocationManager locationManager;

    public GpsTracker(Context context) {
        // Holds the application context, so the listener does not keep a short-lived caller
        // context alive.
        this.mContext = context.getApplicationContext();
        prefs = new PreferenceHelper(mContext);
    }


    /**
     * Age is measured from the time stored by onLocationChanged. With no stored time the default
     * is 0, so the age is huge and the fix counts as stale. The limit is 4 * 60 * 60 * 1000 =
     * 14,400,000 ms, and abs also catches a stored time that lies in the future.
     */
    private boolean isLocationStale() {
        long lastUpdate = prefs.getLong("KEY_LONG_LASTLOCATIONTIME", 0L);
        long interval = Math.abs(System.currentTimeMillis() - lastUpdate);
        if (interval > 4 * 60 * 60 * 1000L) {
            return true;
        }
        return false;
    }

    private boolean isLocationUpdateEnabled() {
        // Stays false unless something stores true under this key.
        return prefs.getBoolean("KEY_BOOLEAN_ENABLE_LOCATION_UPDATE", false);
    }

    public void requestLocation() {
        Location location = null;
        try {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            // getting GPS status

            boolean isGPSEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            boolean isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            WakeupLog.logDebug("GPSTracker GPSEnable:"+isGPSEnabled);
            WakeupLog.logDebug("GPStracker NetworkEnable:"+isNetworkEnabled);
            String locationProvider = LocationManager.NETWORK_PROVIDER;

            location = locationManager.getLastKnownLocation(locationProvider);
            // The last known fix is saved even when stale, so readers have some coordinates while
            // a newer fix is awaited. It does not update the stored time, so only a fix delivered
            // to onLocationChanged clears the staleness.
            saveLocation(location);

            if(location!=null && !isLocationStale()){
                WakeupLog.logDebug("NoNeed Location.");
            }else if(isLocationUpdateEnabled()) {
                if (isGPSEnabled) {

                    if (locationManager != null) {
                        // With a null looper the callback runs on the calling thread's looper, so
                        // requestLocation has to be called from a thread that has one.
                        locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER,
                                this,
                                null);
                    }

                } else if (isNetworkEnabled) {

                    if (locationManager != null) {
                        locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER,
                                this,
                                null);
                    }

                }
            }
        } catch (Throwable e) {
            WakeupLog.logError(e);
        }
    }

    private void saveLocation(Location location) {
        WakeupLog.logDebug("GPSTraceker try2SaveLocation:"+location);
        if(location!=null){
            double lati = location.getLatitude();
            double longi = location.getLongitude();
            if (lati != Double.NaN)
                prefs.setString("KEY_STRING_LAT", String.valueOf(lati));
            if (longi != Double.NaN)
                prefs.setString("KEY_STRING_LON", String.valueOf(longi));
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        WakeupLog.logDebug("GPSTraceker onLocationChanged");
        prefs.setLong("KEY_LONG_LASTLOCATIONTIME", System.currentTimeMillis());
        saveLocation(location);
        // locationManager is assigned in requestLocation, which must run before any callback
        // arrives.
        locationManager.removeUpdates(GpsTracker.this);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
