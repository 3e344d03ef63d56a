package com.garsalix.sdk.mobileads.exception;

/**
 * Unchecked failure of an ad request; its message is the AdError's name.
 */
public class AdException extends RuntimeException {

    public AdException(AdError error) {
        // The message is the enum constant's name, so it can be compared with AdError names.
        super(error.name());
    }
}
