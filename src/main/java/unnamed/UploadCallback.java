/*
 * Receives the outcome of one upload: the parsed response on success, or a message, HTTP code and
 * server error code on failure.
 */
package unnamed;

public interface UploadCallback {

    void onSuccess(SamplingResponse samplingResponse);
    void onFailure(String errorMessage, int httpCode, int errorCode);

}
