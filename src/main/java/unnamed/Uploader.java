/*
 * Sends one event's JSON content and reports the outcome through the callback.
 */
package unnamed;

public interface Uploader {

    void upload(String eventName, String content, UploadCallback callback);
}
