/*
 * Finds the device location and reports it to the server, logging each step through MonitorAssist.
 * requestLocation first checks for Google Play services, then reports any location cached by
 * MoPub. Next it asks the fused provider for its last location. If there is none, it starts
 * high-accuracy updates through a callback kept in static fields, which stopLocationUpdates can
 * cancel. Every fix is sent through reportLocation, which also saves the coordinates in
 * PreferenceStore.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.LocationInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mopub.common.LocationService;
import com.mopub.common.MoPub;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationHelper {
    /**
     * Static, so the client and callback from the latest requestLocation call replace any earlier
     * ones; stopLocationUpdates can only cancel the most recent callback.
     */
    private static FusedLocationProviderClient locationClient;
    private static LocationCallback locationCallback;

    /**
     * Does nothing until requestLocation has reached the update path, because locationCallback is
     * only set there.
     */
    public static void stopLocationUpdates() {
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }


    public static void requestLocation(final Activity activity, String source, final String tag) {
        // Without Play services the fused provider can't be used, so the request ends after
        // logging "no_google_service".
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) != ConnectionResult.SUCCESS) {
            Logger.debug("location", "don't have google service");
            MonitorAssist.logLocateFailed("no_google_service", tag, System.currentTimeMillis());
            return;
        }

        MonitorAssist.logRequestLocate(source, tag, System.currentTimeMillis());

        // 优先从MoPub接口获取
        Location lastLocation = LocationService.getLastKnownLocation(activity.getApplicationContext(), 2, MoPub.LocationAwareness.NORMAL);
        // The MoPub location is reported with the "_bbase" suffix so it can be told apart from the
        // fused result below, which is still requested either way.
        if (lastLocation != null) {
            reportLocation(activity, tag + "_bbase", lastLocation.getLongitude(), lastLocation.getLatitude());
            String pushToken = FirebaseInstanceId.getInstance().getToken();
            LocationInfo locationInfo = new LocationInfo(pushToken, lastLocation.getLatitude(), lastLocation.getLongitude(), DateUtil.getTimeZoneId());
            MonitorAssist.logLocateSuccess(locationInfo, tag + "_bbase", System.currentTimeMillis());
        }

        Logger.debug("location", "startRequestLocation");
        locationClient = LocationServices.getFusedLocationProviderClient(activity);

        // The listener is tied to the activity, so it is dropped if the activity stops before the
        // last location arrives.
        locationClient.getLastLocation().addOnSuccessListener(activity, location -> {
            MonitorAssist.logLocateReceived(tag, System.currentTimeMillis());
            if (location != null) {
                Logger.debug("location", "get last location");
                String pushToken = FirebaseInstanceId.getInstance().getToken();
                LocationInfo locationInfo = new LocationInfo(pushToken, location.getLatitude(), location.getLongitude(), DateUtil.getTimeZoneId());
                locationInfo.setAllow_push(PackageUtil.areNotificationsEnabled(activity));
                MonitorAssist.logLocateSuccess(locationInfo, tag, System.currentTimeMillis());

                // reportLocation takes longitude before latitude, unlike the LocationInfo
                // constructor, which takes latitude first.
                reportLocation(activity, tag, location.getLongitude(), location.getLatitude());
            } else {
                Logger.debug("location", "update new location");
                MonitorAssist.logLocateFailed("no_last_location_info", tag, System.currentTimeMillis());

                // Fresh updates are only started when the provider has no cached last location.
                LocationRequest locationRequest = new LocationRequest();
                // Intervals are in milliseconds: an update about every 10 s, and never faster than
                // every 5 s.
                locationRequest.setInterval(10000);
                locationRequest.setFastestInterval(5000);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                locationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        // Renewed fixes are logged and reported under the "_renew" suffix so they
                        // are kept apart from cached ones.
                        String renewTag = tag + "_renew";
                        MonitorAssist.logLocateReceived(renewTag, System.currentTimeMillis());
                        if (locationResult == null) {
                            MonitorAssist.logLocateFailed("no_location_result", renewTag, System.currentTimeMillis());
                        } else {
                            // Each non-null location in the batch is reported. The callback then
                            // unregisters itself, so later batches aren't expected.
                            for (Location location : locationResult.getLocations()) {
                                if (location != null) {
                                    String pushToken = FirebaseInstanceId.getInstance().getToken();
                                    LocationInfo locationInfo = new LocationInfo(pushToken, location.getLatitude(), location.getLongitude(), DateUtil.getTimeZoneId());
                                    locationInfo.setAllow_push(PackageUtil.areNotificationsEnabled(activity));

                                    MonitorAssist.logLocateSuccess(locationInfo, renewTag, System.currentTimeMillis());
                                    reportLocation(activity, renewTag, location.getLongitude(), location.getLatitude());
                                    locationClient.removeLocationUpdates(this);
                                } else {
                                    MonitorAssist.logLocateFailed("no_location_info", renewTag, System.currentTimeMillis());
                                }
                            }
                        }
                    }
                };
                // The callback is stored in the static field before it is registered, so
                // stopLocationUpdates can remove it.
                locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
            }
        });
    }

    /**
     * Sends the location to the server without blocking; the outcome is only logged. Either
     * coordinate may be null. The saved coordinates are narrowed to float, so 121.473701 is kept
     * as about 121.4737.
     */
    public static void reportLocation(Context context, final String tag, final Double longitude, final Double latitude) {
        final String pushToken = FirebaseInstanceId.getInstance().getToken();
        if (longitude != null && latitude != null) {
            PreferenceStore.getInstance().putFloat("LAST_TIME_LONGITUDE", longitude.floatValue());
            PreferenceStore.getInstance().putFloat("LAST_TIME_LATITUDE", latitude.floatValue());
        }

        // The LocationInfo is built even when the coordinates are null, so a report without a
        // location is still sent.
        final LocationInfo locationInfo = new LocationInfo(pushToken, latitude, longitude, DateUtil.getTimeZoneId());
        locationInfo.setAllow_push(PackageUtil.areNotificationsEnabled(context));

        VeeuApiService.reportLocationInfo(locationInfo, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // The last-location timestamp is only updated for a successful report that
                    // carried coordinates.
                    if (longitude != null && latitude != null) {
                        PreferenceStore.getInstance().putLong("LAST_GET_LOCATION_TIMESTAMP", System.currentTimeMillis());
                    }
                    MonitorAssist.logReportLocationSuccess(locationInfo, tag, System.currentTimeMillis());
                } else {
                    MonitorAssist.logReportLocationFailed(String.format("response_code:%s", response.code()), tag, System.currentTimeMillis());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // The failure is logged with the exception message, or with an empty string when
                // there is none.
                if (t != null) {
                    MonitorAssist.logReportLocationFailed(String.format("error_message:%s", t.getMessage() != null ? t.getMessage() : ""), tag, System.currentTimeMillis());
                }
            }
        });
    }

}
