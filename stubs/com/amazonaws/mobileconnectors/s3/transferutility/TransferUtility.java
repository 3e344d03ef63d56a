// Stand-in for the AWS S3 transfer utility (not served): uploads go to a local bucket folder under the app's files; lists the unfinished ones.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TransferUtility {
    private final File bucket;
    private final List<TransferObserver> transfers = new ArrayList<>();

    private TransferUtility(File bucket) {
        this.bucket = bucket;
    }

    public static Builder builder() {
        return new Builder();
    }

    public synchronized TransferObserver upload(String key, File file) {
        TransferObserver observer = new TransferObserver(transfers.size() + 1, TransferType.UPLOAD, file, new File(bucket, key));
        transfers.add(observer);
        return observer;
    }

    public synchronized List<TransferObserver> getTransfersWithType(TransferType type) {
        List<TransferObserver> result = new ArrayList<>();
        for (TransferObserver observer : transfers) {
            boolean unfinished = observer.getState() == TransferState.WAITING || observer.getState() == TransferState.IN_PROGRESS;
            if (unfinished && (type == TransferType.ANY || observer.getType() == type)) {
                result.add(observer);
            }
        }
        return result;
    }

    public synchronized void cancelAllWithType(TransferType type) {
        for (TransferObserver observer : getTransfersWithType(type)) {
            observer.cancel();
        }
    }

    public static class Builder {
        private String defaultBucket;
        private File filesDir;

        public Builder context(Context context) {
            filesDir = context.getFilesDir();
            return this;
        }

        /**
         * The client is ignored in this stub; the AWS builder sends transfers through it.
         */
        public Builder s3Client(AmazonS3Client client) {
            return this;
        }

        public Builder defaultBucket(String bucket) {
            defaultBucket = bucket;
            return this;
        }

        public TransferUtility build() {
            return new TransferUtility(new File(filesDir, "s3/" + defaultBucket));
        }
    }
}
