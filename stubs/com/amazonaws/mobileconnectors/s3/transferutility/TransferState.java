// Stand-in for the AWS S3 transfer utility (not served): the states a transfer goes through.
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
    WAITING, IN_PROGRESS, COMPLETED, CANCELED, FAILED
}
