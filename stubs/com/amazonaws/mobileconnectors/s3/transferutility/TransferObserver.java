// Stand-in for the AWS S3 transfer utility (not served): one transfer; with no S3 here it fails as soon as it is watched.
package com.amazonaws.mobileconnectors.s3.transferutility;

import java.io.IOException;

public class TransferObserver {
    private final int id;
    private final TransferType type;
    private TransferState state = TransferState.WAITING;

    TransferObserver(int id, TransferType type) {
        this.id = id;
        this.type = type;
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

    public void setTransferListener(TransferListener listener) {
        state = TransferState.FAILED;
        listener.onError(id, new IOException("S3 transfers are not available"));
        listener.onStateChanged(id, state);
    }
}
