package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The usage recorder behind UsageRecorder. Records are sampled and buffered by upload strategy
 * (UploadController), flushed to one file per strategy in the assist's folder, and a file is posted
 * to the usage server once its strategy is due. All file and network work runs on one background
 * thread, in call order.
 */
class UsageBatchUploader {
    private static final String TAG = "Usage/Reporter";
    private static final String SUFFIX = ".usage";

    private final AbstractUsageAssist assist;
    private final Map<String, List<String>> buffer = new HashMap<>();
    private final Random random = new Random();
    /**
     * One thread means appends and uploads run in submission order, so an upload queued after a
     * flush sees the flushed lines.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    UsageBatchUploader(AbstractUsageAssist assist) {
        this.assist = assist;
        scheduleAlarm();
        assist.onInitialized();
    }

    void record(String category, String event, Map<String, Object> values) {
        // The path "category/event" drives sampling and strategy lookup. The other overload uses
        // the category alone.
        add(category + "/" + event, category, event, new JSONObject(values));
    }

    void record(String category, JSONObject values) {
        add(category, category, null, values);
    }

    /**
     * A path's sampling rate is the percentage of its records kept, so 30 keeps about 30 in 100.
     */
    private void add(String path, String category, String event, JSONObject values) {
        UploadController controller = UploadController.getInstance();
        // nextInt(100) yields 0 to 99. With a rate of 30, draws 0 to 29 are kept. A rate of 100 or
        // more keeps all records, and 0 or less keeps none.
        if (random.nextInt(100) >= controller.getSamplingRate(path)) {
            return;
        }
        JSONObject record = new JSONObject();
        try {
            record.put("category", category);
            // A null event removes the key, so category-only records carry no event field.
            record.put("event", event);
            record.put("values", values);
        } catch (JSONException e) {
            ErrorReporter.report(e);
            return;
        }
        String strategy = controller.getStrategyName(path);
        synchronized (buffer) {
            List<String> lines = buffer.get(strategy);
            if (lines == null) {
                lines = new ArrayList<>();
                buffer.put(strategy, lines);
            }
            lines.add(record.toString());
        }
    }

    /**
     * Appends the buffered records to their strategy files.
     */
    void flush() {
        final Map<String, List<String>> records;
        synchronized (buffer) {
            if (buffer.isEmpty()) {
                return;
            }
            // The map is copied and cleared under the lock. Records added while the files are
            // written go to the next flush.
            records = new HashMap<>(buffer);
            buffer.clear();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<String, List<String>> e : records.entrySet()) {
                    // Strategy "a" goes to "a.usage". Append mode keeps earlier unsent lines.
                    append(new File(assist.getFolder(), e.getKey() + SUFFIX), e.getValue());
                }
            }
        });
    }

    /**
     * Flushes, then posts every due strategy file. With keepDb a file whose post failed stays for
     * the next upload; without it the file is dropped either way.
     */
    void upload(final boolean keepDb) {
        // flush queues its append first, so the single thread runs it before uploadDue.
        flush();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                uploadDue(keepDb);
            }
        });
    }

    private void uploadDue(boolean keepDb) {
        int network = ConnectivityUtil.getNetworkType(assist.getContext());
        File[] files = assist.getFolder().listFiles();
        // A network type of 0 or less counts as offline. A missing folder gives null. In both
        // cases no file is read or deleted.
        if (network <= 0 || files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (!name.endsWith(SUFFIX)) {
                continue;
            }
            // "a.usage" becomes "a", the strategy name used for isDue and the timestamp.
            name = name.substring(0, name.length() - SUFFIX.length());
            List<String> lines = read(file);
            // Files that are empty or not yet due are left in place, not deleted.
            if (lines.isEmpty() || !isDue(name, network, lines.size())) {
                continue;
            }
            boolean sent = post(lines);
            if (sent) {
                // The timestamp moves only on success, so a failed post does not restart the
                // interval.
                UsageTimestampStore.getInstance().setLastTime(name, System.currentTimeMillis());
            }
            if (sent || !keepDb) {
                file.delete();
            }
        }
    }

    /**
     * Due when the strategy's interval for this network (Wi-Fi or mobile) has passed since its
     * last upload, or the file holds its count of records. Without a strategy, always due.
     */
    private boolean isDue(String name, int network, int count) {
        UploadController.Strategy strategy = UploadController.getInstance().getStrategy(name);
        if (strategy == null) {
            return true;
        }
        // Type 1 is taken as Wi-Fi; every other positive type uses the mobile interval.
        long interval = network == 1 ? strategy.wifiInterval : strategy.mobileInterval;
        long last = UsageTimestampStore.getInstance().getLastTime(name);
        // A count of 0 or less disables the size trigger. With count 50, a file of 50 records is
        // due before its interval ends.
        return System.currentTimeMillis() - last >= interval || (strategy.count > 0 && count >= strategy.count);
    }

    /**
     * Posts the records as one JSON body, trying the server and then each proxy address in turn,
     * at most the assist's retry count of times in all.
     */
    private boolean post(List<String> lines) {
        JSONObject body = new JSONObject();
        try {
            JSONArray records = new JSONArray();
            for (String line : lines) {
                // One unparsable line fails the post for the whole file.
                records.put(new JSONObject(line));
            }
            body.put("channel", assist.getChannel());
            body.put("package", assist.getContext().getPackageName());
            body.put("records", records);
        } catch (JSONException e) {
            ErrorReporter.report(e);
            return false;
        }
        List<String> hosts = new ArrayList<>();
        hosts.add(assist.getServerAddress());
        hosts.addAll(assist.getProxyAddresses());
        // Hosts rotate by index. With a server, two proxies and 5 tries, the order is server, p1,
        // p2, server, p1. A retry count of 0 or less sends nothing and returns false.
        for (int i = 0; i < assist.getHttpRetryTimes(); i++) {
            String url = buildUrl(hosts.get(i % hosts.size()));
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(assist.getConnectTimeout());
                conn.setReadTimeout(assist.getReadTimeout());
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                OutputStream out = conn.getOutputStream();
                out.write(body.toString().getBytes("utf-8"));
                out.close();
                int code = conn.getResponseCode();
                conn.disconnect();
                // Any status other than 200 counts as failure and moves on to the next host.
                if (code == HttpURLConnection.HTTP_OK) {
                    return true;
                }
            } catch (IOException e) {
                if (assist.isDebugMode()) {
                    Log.i(TAG, url + " " + e);
                }
            }
        }
        return false;
    }

    /**
     * An address that already holds "http" is used as it is; otherwise its host part gets the
     * port and upload path, as in TimeCalibration.
     */
    private String buildUrl(String address) {
        // Any address containing "http" anywhere is taken as a full URL.
        if (address.contains("http")) {
            return address;
        }
        int slash = address.indexOf('/');
        String host = slash == -1 ? address : address.substring(0, slash);
        return "http://" + host + ":" + assist.getHttpPort() + "/statistic/usage/upload/";
    }

    /**
     * Repeats UsageAlarmReceiver's upload at the assist's alarm interval; -1 sets no alarm.
     */
    private void scheduleAlarm() {
        long interval = assist.getAlarmInterval();
        if (interval == -1L) {
            return;
        }
        Context context = assist.getContext();
        Intent intent = new Intent("com.daltedex.veeu.alarm_operation");
        // Restricts the broadcast to this package's receivers.
        intent.setPackage(context.getPackageName());
        // Same action, package and request code 0 give an equal PendingIntent, so each new
        // uploader replaces the previous alarm rather than adding one.
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device. The first run is one interval from now, and later runs are
        // inexact.
        am.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + interval, interval, operation);
    }

    private static void append(File file, List<String> lines) {
        FileWriter out = null;
        try {
            out = new FileWriter(file, true);
            for (String line : lines) {
                out.write(line);
                // JSONObject.toString escapes newlines inside strings, so each record occupies
                // exactly one line, as read expects.
                out.write('\n');
            }
        } catch (IOException e) {
            ErrorReporter.report(e);
        } finally {
            close(out);
        }
    }

    private static List<String> read(File file) {
        List<String> lines = new ArrayList<>();
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(file));
            String line;
            while ((line = in.readLine()) != null) {
                // Blank lines are skipped, so a trailing newline adds no record.
                if (line.length() > 0) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            // On a read error the lines read so far are returned, so part of a file can be posted
            // and then deleted.
            ErrorReporter.report(e);
        } finally {
            close(in);
        }
        return lines;
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
