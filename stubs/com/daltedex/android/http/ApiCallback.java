// Stand-in for the com.daltedex.android.http library's request callback: gets the parsed answer
// or the error, on the main thread.
package com.daltedex.android.http;

import com.daltedex.android.http.exception.CooHttpException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ApiCallback<T> {
    public abstract void onSuccess(T data);

    public abstract void onError(CooHttpException e);

    /**
     * The type the answer is parsed into: the type argument of the subclass.
     */
    Type dataType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
