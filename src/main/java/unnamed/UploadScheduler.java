package unnamed;

/**
 * Something that starts uploading stored samples.
 */
public interface UploadScheduler {
    void start();
}
