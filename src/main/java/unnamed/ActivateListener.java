/*
 * Callback interface for the activation result and for a newly available token.
 */
package unnamed;

/**
 * 激活结果或是token生成的回调接口
 */

public interface ActivateListener {
    void onActivateResult(boolean isActivate);

    void onTokenAvailable(String tokenId);
}
