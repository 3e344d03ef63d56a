/*
 * Implements Uploader by passing every argument unchanged to the static UploadClient.upload.
 */
package unnamed;

public class HttpSamplingUploader implements Uploader {
    @Override
    public void upload(String eventName, String jsonData, UploadCallback callback) {
        UploadClient.upload(eventName, jsonData, callback);

    }
}
