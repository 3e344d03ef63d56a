/*
 * Reports whether posting a comment succeeded, with failure information.
 */
package unnamed;

public interface PostCommentResultCallback {
    void onPostSucceeded();

    void onPostFailed(String info);
}
