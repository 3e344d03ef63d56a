/*
 * Carries a BaseResult inside a checked Exception, so a server reply can travel an error path and
 * be read back with getBaseResult.
 */
package com.daltedex.business.func.firebase.push.exception;

import com.daltedex.business.func.firebase.push.model.BaseResult;

public class ResultWrapperException extends Exception {

    private final BaseResult mBaseResult;

    public ResultWrapperException(BaseResult baseResult) {
        mBaseResult = baseResult;
    }

    public BaseResult getBaseResult() {
        return mBaseResult;
    }
}
