package com.garsalix.sdk.mobileads.exception;

/**
 * Why a video ad response could not be used.
 */
public enum AdError {
    /** The VAST document is malformed or holds no usable ad. */
    ERROR_PARSE_VIDEOAD_ERROR,
    /** A wrapper chain went deeper than the request allows. */
    ERROR_PARSE_VIDEO_REQUEST_JUMP_ERROR,
    /** A document behind a wrapper could not be fetched or parsed. */
    ERROR_PARSE_VIDEOAD_REQUEST_WRAPPER_ERROR
}
