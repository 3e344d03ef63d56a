// Stand-in for the AWS S3 transfer utility (not served): one transfer, copied into the local bucket folder on its own thread once watched; its listener hears progress and the end on the main thread.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TransferObserver {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final int id;
    private final TransferType type;
    private final File from;
    private final File to;
    private volatile TransferState state = TransferState.WAITING;
    private TransferListener listener;

    TransferObserver(int id, TransferType type, File from, File to) {
        this.id = id;
        this.type = type;
        this.from = from;
        this.to = to;
    }

    public int getId() {
        return id;
    }

    public TransferState getState() {
        return state;
    }

    TransferType getType() {
        return type;
    }

    void cancel() {
        state = TransferState.CANCELED;
    }

    /**
     * The copy starts only once a listener is set, unlike the AWS utility, which starts an upload
     * when upload() is called.
     */
    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
        if (state == TransferState.WAITING) {
            state = TransferState.IN_PROGRESS;
            new Thread(this::copy).start();
        }
    }

    private void copy() {
        long total = from.length();
        long done = 0;
        to.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[1 << 20];
            for (int n; state == TransferState.IN_PROGRESS && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                final long current = done += n;
                mainThread.post(() -> listener.onProgressChanged(id, current, total));
            }
        } catch (IOException e) {
            state = TransferState.FAILED;
            mainThread.post(() -> listener.onError(id, e));
        }
        if (state == TransferState.IN_PROGRESS) {
            state = TransferState.COMPLETED;
        }
        final TransferState end = state;
        mainThread.post(() -> listener.onStateChanged(id, end));
    }
}
