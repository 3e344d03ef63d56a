package unnamed;

/**
 * Outcome of a Facebook share.
 */
public interface FacebookShareCallback {
    void onSuccess(String content);

    void onCancel();

    void onError(String msg);
}
