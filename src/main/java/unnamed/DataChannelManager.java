/*
 * Runs data channels on one background HandlerThread. Callers post add, update-all or force
 * messages, and only the handler thread changes the channel table and performs updates. An update
 * checks the channel's config (enable flag, interval, Wi-Fi rule) against the last-update time in
 * UpdateTimeStore. It then POSTs the body built by the channel's RequestBuilder and checks the
 * response header's token and request time. Next it collects the body items whose data_name
 * matches the table, writes them to a cache file and stores new content in the database. Failures
 * call onDisable and push the next allowed time forward with a growing delay.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataChannelManager {
    private static DataChannelManager instance;
    /**
     * Overwritten on every init call, even after the instance exists; the handler reads its
     * isEnabled flag to decide whether to write debug logs.
     */
    private static BaseModule sharedEnvironment;
    /**
     * One counter shared by all channels; it drives the delay in scheduleRetry and is reset on a
     * successful update or when the delay passes the interval.
     */
    private int retryCount = 0;
    /**
     * These are the what codes that ChannelHandler.handleMessage dispatches on.
     */
    private final int msgAdd = 1;
    private final int msgUpdateAll = 2;
    private final int msgRemove = 3;
    private final int msgForce = 4;
    private BaseModule environment;
    private HandlerThread workerThread;
    private ChannelHandler handler;
    /**
     * Replaced as a whole rather than changed in place, so an iteration that started on the old
     * table stays valid.
     */
    private Hashtable<String, DataEntry> channels;

    private DataChannelManager(BaseModule environment) {
        this.environment = environment;
        workerThread = new HandlerThread("ararat");
        // The thread must be started before getLooper is called, or the handler would have no
        // looper.
        workerThread.start();
        handler = new ChannelHandler(workerThread.getLooper());
        channels = new Hashtable<String, DataEntry>();
    }

    /**
     * Creates the singleton and queues the built-in UpdateConf channel only while instance is
     * null; later calls just replace sharedEnvironment.
     */
    public static void init(BaseModule environment) {
        DataChannelManager.sharedEnvironment = environment;
        if (instance == null) {
            synchronized (DataChannelManager.class) {
                instance = new DataChannelManager(sharedEnvironment);
                instance.registerDefaultChannels();
            }
        }
    }

    /**
     * Returns null until init has run; UpdateTimeStore and NetworkUtil reach the Android context
     * through this instance.
     */
    public static DataChannelManager getInstance() {
        return instance;
    }

    private void registerDefaultChannels() {
        UpdateConfChannel c = new UpdateConfChannel();
        enqueueUpdate(c);
    }

    public BaseModule getEnvironment() {
        return environment;
    }

    /**
     * The entry is added to the table and upserted to the database on the worker thread, not on
     * the caller's thread.
     */
    public void enqueueUpdate(DataEntry data) {
        Message msg = handler.obtainMessage(msgAdd, data);
        handler.sendMessage(msg);
    }

    /**
     * Queues a normal update of every registered channel; shouldUpdate decides separately for each
     * one.
     */
    public void requestUpdateAll() {
        Message msg = handler.obtainMessage(msgUpdateAll);
        handler.sendMessage(msg);
    }

    /**
     * Queues an update that skips shouldUpdate and first resets the channel's last-update time to
     * 0.
     */
    public void forceUpdate(DataEntry entry) {
        Message msg = handler.obtainMessage(msgForce, entry);
        handler.sendMessage(msg);
    }

    class ChannelHandler extends Handler {
        /**
         * Prefix of the per-table cache file that writeCache writes.
         */
        private final String filePrefix = "Noah_";

        ChannelHandler(Looper loop) {
            super(loop);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any exception is reported and swallowed here so that the looper keeps handling later
            // messages.
            try {
                if (msg.what == msgAdd) {
                    addChannel((DataEntry) msg.obj);
                } else if (msg.what == msgUpdateAll) {
                    updateAll();
                } else if (msg.what == msgRemove) {
                    removeChannel((String) msg.obj);
                } else if (msg.what == msgForce) {
                    forceChannelUpdate((DataEntry) msg.obj);
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }

        private void addChannel(DataEntry entry) {
            // Entries with a null or empty table name are ignored; a second entry with the same
            // name replaces the first.
            if (entry != null && !TextUtils.isEmpty(entry.tableName)) {
                // copy-on-write so iterations over the old table stay valid
                Hashtable internal = (Hashtable) channels.clone();
                internal.put(entry.tableName, entry);
                channels = internal;
                AraratDatabase.getInstance().upsertItem(entry);
            }
        }

        private void removeChannel(String channel) {
            if (!TextUtils.isEmpty(channel)) {
                Hashtable internal = (Hashtable) channels.clone();
                internal.remove(channel);
                channels = internal;
            }
        }

        private void updateAll() {
            Collection<DataEntry> heap = channels.values();
            // Each channel's failure is reported on its own, so one failing channel does not stop
            // the others.
            for (DataEntry entry : heap) {
                try {
                    doUpdate(entry, false);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }

        private void forceChannelUpdate(DataEntry entry) {
            try {
                doUpdate(entry, true);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }

        private boolean shouldUpdate(DataEntry entry) {
            // Reads the nested config map. enable must be an Integer above 0, and update_interval
            // is in seconds with a default of 3600. Example: with interval 3600 and the last
            // update 1,000,000 ms ago, 1,000,000 < 3,600,000, so no update happens.
            Map<String, Object> configDict = (Map<String, Object>) entry.configSource.getConfig().get("config");
            boolean enabled = ((Integer) configDict.get("enable")).intValue() > 0;
            boolean allowed = true;
            if (!enabled) {
                allowed = false;
            } else {
                long interval = 3600L;
                if (configDict.containsKey("update_interval")) {
                    interval = ((Integer) configDict.get("update_interval")).intValue();
                }
                long last = UpdateTimeStore.getInstance().getLastUpdate(entry.tableName);
                long now = System.currentTimeMillis();
                if (sharedEnvironment.isEnabled()) {
                    Log.d("Ararat/DataChannel", "last update: " + last + ", current: " + now + ", delta: " + (now - last));
                }
                // abs makes a last-update time in the future (as set by scheduleRetry) count as
                // distance too, so it blocks updates until the gap reaches the interval.
                long elapsed = Math.abs(now - last);
                if (elapsed < interval * 1000) {
                    allowed = false;
                } else {
                    // Only the exact value Wifi limits the network; any other value, such as Any,
                    // allows any connection.
                    if (configDict.containsKey("connection")) {
                        String connType = (String) configDict.get("connection");
                        if (connType.equals("Wifi")) {
                            NetworkUtil.NetworkState state = NetworkUtil.getNetworkState();
                            allowed = state.wifi;
                        }
                    }
                }
            }
            return allowed;
        }

        // exponential backoff, capped at the configured update interval
        private void scheduleRetry(DataEntry entry) {
            retryCount++;
            // The delay is 2^retryCount × 8 seconds: 16, 32, 64 and so on. With interval 3600,
            // retryCount 9 gives 4096 > 3600, so the delay becomes 3600 and the counter restarts
            // at 0.
            int delaySec = (int) Math.pow(2, retryCount) * 8;
            Map<String, Object> configDict = (Map<String, Object>) entry.configSource.getConfig().get("config");
            long interval = 3600L;
            if (configDict.containsKey("update_interval")) {
                interval = ((Integer) configDict.get("update_interval")).intValue();
            }
            if (delaySec > interval) {
                retryCount = 0;
                delaySec = (int) interval;
            }
            Log.d("Ararat/DataChannel", "retry in " + delaySec + " seconds");
            // Sets the stored time so that the interval check passes again after delaySec.
            // Example: with interval 3600 and delay 16, the stored time becomes now − 3,584,000
            // ms, which reaches the 3,600,000 ms threshold 16 seconds later.
            long current = Math.max(UpdateTimeStore.getInstance().getLastUpdate(entry.tableName), System.currentTimeMillis() - interval * 1000);
            UpdateTimeStore.getInstance().setLastUpdate(entry.tableName, current + delaySec * 1000);
        }

        /**
         * Channels without a RequestBuilder are skipped with no callback. onEnable runs when the
         * schedule blocks the update or the content is unchanged. onDisable runs on an invalid
         * request, a non-200 status or a failed header check. onPrepare runs when new content is
         * stored.
         */
        private void doUpdate(DataEntry entry, boolean force) {
            if (entry.requestBuilder == null) {
                return;
            }
            if (!force) {
                if (!shouldUpdate(entry)) {
                    entry.onEnable();
                    return;
                }
            } else {
                // Forcing zeroes the stored time, so if the update fails, scheduleRetry computes
                // from now minus one interval.
                UpdateTimeStore.getInstance().setLastUpdate(entry.tableName, 0);
            }
            // Building the request reads the config and the tag; its timestamp is later compared
            // with the response's reqtime.
            RequestBuilder.RequestData request = entry.requestBuilder.createRequest();
            String url = request.url;
            String data = request.body;
            long rawToken = request.timestamp;
            // Values from the previous run are cleared before any response is read, even if the
            // request is then rejected as invalid.
            entry.dataSource.clearValues();
            HttpURLConnection conn = null;
            // An invalid request (empty tag, or an assigned body value that lookup can't supply)
            // is never sent, but it still counts as a failure for the retry delay.
            if (!request.valid) {
                if (sharedEnvironment.isEnabled()) {
                    Log.d("Ararat/DataChannel", "block invalid");
                    Log.d("Ararat/DataChannel", "url: " + url);
                    Log.d("Ararat/DataChannel", "request: " + data);
                }
                entry.onDisable();
                scheduleRetry(entry);
                return;
            }
            try {
                if (sharedEnvironment.isEnabled()) {
                    Log.i("Ararat/DataChannel", "url: " + url);
                    Log.i("Ararat/DataChannel", "request: " + data);
                }
                // The connection is wrapped for Firebase Performance monitoring; it allows 15 s to
                // connect and 10 s for each read.
                conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
                conn.setReadTimeout(10000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.connect();
                OutputStream os = conn.getOutputStream();
                os.write(data.getBytes("utf-8"));
                os.flush();
                int retCode = conn.getResponseCode();
                if (sharedEnvironment.isEnabled()) {
                    Log.i("Ararat/DataChannel", "retCode: " + retCode);
                }
                // Any status other than 200 is treated as a failure and gets a retry delay.
                if (retCode != HttpURLConnection.HTTP_OK) {
                    entry.onDisable();
                    scheduleRetry(entry);
                    return;
                }
                InputStream is = conn.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int len = 0; (len = is.read(buffer)) > 0; ) {
                    baos.write(buffer, 0, len);
                }
                baos.flush();
                String response = baos.toString("utf-8");
                if (sharedEnvironment.isEnabled()) {
                    Log.i("Ararat/DataChannel", "response: " + response);
                }
                // The response must be a JSON object with a header object and a body array. If
                // either is missing, the exception goes to the catch below, and neither onDisable
                // nor scheduleRetry runs.
                JSONObject obj = new JSONObject(response);
                JSONObject header = obj.getJSONObject("header");
                if (!verifyResponse(header, rawToken)) {
                    entry.onDisable();
                    scheduleRetry(entry);
                    return;
                }
                JSONArray objs = obj.getJSONArray("body");
                // Only items that name this table are used. All matching items are appended in
                // order, and the source's getCurrentValue decides which one counts.
                for (int i = 0; i < objs.length(); ++i) {
                    JSONObject item = objs.getJSONObject(i);
                    if (item.has("data_name") && item.has("content")) {
                        String name = item.getString("data_name");
                        if (entry.tableName.equals(name)) {
                            String content = item.getString("content");
                            if (sharedEnvironment.isEnabled()) {
                                Log.d("Ararat/DataChannel", "append: " + content);
                            }
                            entry.dataSource.addValue(content);
                        }
                    }
                }

                String curJson = entry.dataSource.getCurrentValue();
                // The cache file is written before the source's checks, whether or not the data is
                // then accepted.
                writeCache(curJson, entry.tableName);
                // Data is accepted only when the source is both online-only and enabled. Content
                // equal to the latest stored JSON just calls onEnable. New content is inserted,
                // older versions are pruned and onPrepare is called. In both cases the last-update
                // time becomes now and the retry counter resets.
                if (entry.dataSource.isOnlineOnly() && entry.dataSource.isEnabled()) {
                    Log.i("Ararat/DataChannel", "check pass");
                    String json = AraratDatabase.getInstance().getLatestJson(entry.tableName);
                    if (json != null && json.equals(entry.dataSource.getCurrentValue())) {
                        entry.onEnable();
                    } else {
                        AraratDatabase.getInstance().insertJson(entry.tableName, entry.dataSource.getCurrentValue());
                        entry.versionManager.saveVersion();
                        entry.onPrepare();
                    }
                    UpdateTimeStore.getInstance().setLastUpdate(entry.tableName, System.currentTimeMillis());
                    retryCount = 0;
                } else {
                    Log.i("Ararat/DataChannel", "check failed");
                    scheduleRetry(entry);
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                // onRelease runs after every attempt that reaches the try, including failures and
                // exceptions.
                entry.onRelease();
            }
        }

        // accepted only when both the auth token and the request time match
        private boolean verifyResponse(JSONObject header, long rawToken) {
            boolean match = false;
            try {
                // The tag compared here is this instance's environment tag, the same tag that
                // buildUrl put into the URL.
                String token = environment.getTag();
                if (header.has("auth_token")) {
                    boolean tokenMatch = token != null && token.equals(header.getString("auth_token"));
                    if (header.has("reqtime")) {
                        // A header without auth_token or without reqtime gives false. An exception
                        // while reading the header is reported and also gives false.
                        match = tokenMatch & rawToken == header.getLong("reqtime");
                    } else if (sharedEnvironment.isEnabled()) {
                        Log.d("Ararat/DataChannel", "time doesn't match raw token: " + rawToken + ", ret token: " + header.getLong("reqtime"));
                    }
                } else if (sharedEnvironment.isEnabled()) {
                    Log.d("Ararat/DataChannel", "token doesn't match raw token: " + token + ", ret token: " + header.getString("auth_token"));
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
            return match;
        }

        /**
         * Overwrites a private file in the app's files dir named filePrefix plus the table name.
         * The file holds a yyyy-MM-dd HH:mm:ss time line followed by the JSON. Errors are only
         * logged when debug logging is on; they are never reported.
         */
        private void writeCache(String json, String fileName) {
            FileOutputStream outStream = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            String date = sdf.format(System.currentTimeMillis());
            String text = date + "\n" + json;
            try {
                Context context = getEnvironment().getContext();
                outStream = context.openFileOutput(filePrefix + fileName, 0);
                outStream.write(text.getBytes());
            } catch (FileNotFoundException e) {
                if (sharedEnvironment.isEnabled()) {
                    Log.d("devlog", "File not found.");
                }
            } catch (IOException e) {
                if (sharedEnvironment.isEnabled()) {
                    Log.d("devlog", "File write error.");
                }
            } catch (Exception e) {
                if (sharedEnvironment.isEnabled()) {
                    Log.d("devlog", "Other thing error.");
                }
            } finally {
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        if (sharedEnvironment.isEnabled()) {
                            Log.d("devlog", "Stream close error.");
                        }
                    }
                }
            }
        }
    }
}
