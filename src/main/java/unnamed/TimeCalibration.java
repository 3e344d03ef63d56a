/*
 * Measures how far the device clock is from the usage server's clock and stores that offset in
 * UsageTimestampStore. scheduleCalibration and flush only post MSG_DATA_COLLECT to a private
 * HandlerThread. fetchServerTime then runs on that thread, reads the HTTP Date header of a request
 * to the calibration URL and saves server time minus local time under "correcttime". Once the
 * "correct" flag is 1, later fetches only log the corrected time and make no request.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeCalibration {

    private AbstractUsageAssist settings;
    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * Starts a dedicated thread named "usage". All fetches run one at a time on its looper, off
     * the caller's thread.
     */
    TimeCalibration(AbstractUsageAssist settings) {
        this.settings = settings;
        this.handlerThread = new HandlerThread("usage");
        this.handlerThread.start();
        this.handler = new CalibrationHandler(this.handlerThread.getLooper());
    }

    public void scheduleCalibration() {
        long flagstamp = UsageTimestampStore.getInstance().getFlagStamp("timecalibration");
        // A zero "timecalibration" flag, which is the default when it was never set, turns
        // scheduling off entirely.
        if (flagstamp == 0) {
            if (this.settings.isDebugMode()) {
                Log.i("Usage/TimeCalibration", "not TimeCalibration");
            }
        } else {
            long nowTime = System.currentTimeMillis();
            long flagcount = UsageTimestampStore.getInstance().getFlagCount("before");
            // The first run stores the current time as the "before" mark and goes on to fetch.
            if (flagcount == 0) {
                UsageTimestampStore.getInstance().setFlagCount("before", nowTime);
            } else {
                // Throttles by getCalibrationInterval in milliseconds. With an interval of
                // 3,600,000 and a mark of 1,000,000, a call at 2,000,000 returns, while a call at
                // 4,700,000 updates the mark and proceeds.
                if (nowTime - flagcount < this.settings.getCalibrationInterval()) {
                    return;
                } else
                    UsageTimestampStore.getInstance().setFlagCount("before", nowTime);
            }
            // The mark is updated before this check, so a run with calibration turned off still
            // restarts the interval.
            boolean isCorrect = this.settings.isTimeCalibrationEnabled();
            if (isCorrect) {
                Message msg = handler.obtainMessage(MSG_DATA_COLLECT);
                handler.sendMessage(msg);

            }
        }
    }

    /**
     * Fetches the server time now, without the interval check; InternetReceiver calls it when a
     * fast network comes up while no offset is stored.
     */
    public void flush() {
        // Unlike scheduleCalibration, this neither reads nor changes the timecalibration flag or
        // the before mark.
        if (this.settings.isTimeCalibrationEnabled()) {
            handler.sendEmptyMessage(MSG_DATA_COLLECT);
        }
    }

    private void fetchServerTime() {
        // A stored "correct" flag of 1 means an offset was already saved, so no request is made.
        long correctFlag = UsageTimestampStore.getInstance().getFlagValue("correct");

        if (correctFlag == 0) {
            int networkType = ConnectivityUtil.getNetworkType(UsageRecorder.assist.getContext());
            // Only a positive network type from ConnectivityUtil starts the request. Otherwise
            // nothing is stored and a later message tries again.
            if (networkType > 0) {
                long difference = 0;
                try {
                    URL url = new URL(buildCalibrationUrl());
                    if (this.settings.isDebugMode()) {
                        Log.i("Usage/TimeCalibration", buildCalibrationUrl().toString());

                    }
                    URLConnection conn = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                    // Timeouts come from UsageRecorder.assist, while the URL's port comes from the
                    // settings passed to the constructor.
                    conn.setReadTimeout(UsageRecorder.assist.getReadTimeout());
                    conn.setConnectTimeout(UsageRecorder.assist.getConnectTimeout());
                    conn.connect();
                    // getDate gives the response's Date header in epoch milliseconds, or 0 when
                    // the header is absent. A 0 leaves the flag unset, so a later message retries.
                    difference = conn.getDate();
                    if (difference == 0) {
                        return;
                    }
                } catch (Exception ex) {

                    if (UsageRecorder.assist.isDebugMode()) {
                        Log.i("Usage/TimeCalibration", "123" + ex.toString());
                        Log.i("Usage/TimeCalibration", buildCalibrationUrl().toString());
                    }
                    // Any failure returns before the flag is set, so the next message retries the
                    // request.
                    return;
                }
                long now = System.currentTimeMillis();
                // The offset is server time minus local time. A Date of 1,000,500 read at local
                // time 1,000,000 stores 500, and adding that to currentTimeMillis, as the debug
                // branch below does, yields server time.
                long correctdiffer = difference - now;

                // Setting the flag makes every later fetchServerTime skip the network.
                UsageTimestampStore.getInstance().setFlagValue("correct", 1);

                UsageTimestampStore.getInstance().setLastTimeValue("correcttime", correctdiffer);
                if (UsageRecorder.assist.isDebugMode()) {

                    String date = Long.toString(difference);
                    Log.i("Usage/TimeCalibration", new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date(Long.parseLong(date))));
                    Log.i("Usage/TimeCalibration", Long.toString(difference));
                }
            }
        } else {
            if (UsageRecorder.assist.isDebugMode()) {
                long clickedTime = UsageTimestampStore.getInstance().getLastTimeValue("correcttime") + System.currentTimeMillis();
                String date = Long.toString(clickedTime);
                Log.i("Usage/TimeCalibration", "clicked time is " + new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date(Long.parseLong(date))));
                Log.i("Usage/TimeCalibration", "clicked time is " + Long.toString(clickedTime));
            }
        }
    }


    private static final int MSG_DATA_COLLECT = 9;

    class CalibrationHandler extends Handler {

        public CalibrationHandler(Looper looper) {
            super(looper);
        }

        /**
         * Catches RuntimeException so that a failure is reported rather than escaping the looper
         * thread.
         */
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_DATA_COLLECT: {
                        fetchServerTime();
                        break;
                    }
                }
            } catch (RuntimeException e) {
                ErrorReporter.report(e);
            }
        }
    }

    private String buildCalibrationUrl() {

        String url = UsageRecorder.assist.getServerAddress();
        if (!url.contains("http")) {
            StringBuilder builder = new StringBuilder();
            builder.append("http://");
            if (url.indexOf('/') == -1) {
                builder.append(url);
                builder.append(':');
                builder.append(settings.getServerPort());
                builder.append("/statistic/usage/").append("timecalibration");
            } else {
                builder.append(url.substring(0, url.indexOf('/')));
                builder.append(':');
                builder.append(settings.getServerPort());
                builder.append("/statistic/usage/").append("timecalibration");
            }
            builder.append('/');
            url = builder.toString();
        }

        return url;
    }

}
