/*
 * Single-method callback interface; implementers receive onFinished.
 */
package unnamed;

public interface LoadingListener {

    void onFinished();

}
