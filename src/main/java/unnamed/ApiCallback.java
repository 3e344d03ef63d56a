package unnamed;

import com.daltedex.android.http.exception.CooHttpException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Result of an ApiRequestFactory request, on the main thread. Subclass it with the reply type,
 * e.g. new ApiCallback<User>() {...}: that type argument is what the reply is parsed into.
 */
public abstract class ApiCallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onError(CooHttpException e);

    Type getType() {
        // Reads the first type argument of the direct superclass, e.g. new ApiCallback<User>() {}
        // gives User.
        Type type = getClass().getGenericSuperclass();
        // A subclass whose superclass is not parameterized falls back to Object.class.
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
