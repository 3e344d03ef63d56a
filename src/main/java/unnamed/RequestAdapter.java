package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Lets Retrofit methods return Observable through retrofit's RxJava2 adapter: the call runs when
 * subscribed, on the subscribing thread, and a non-2xx answer fails with HttpException.
 */
public class RequestAdapter extends CallAdapter.Factory {

    private final CallAdapter.Factory rxJava2 = RxJava2CallAdapterFactory.create();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Every return type goes to the RxJava2 factory. It returns null for types it does not
        // handle, so Retrofit then tries the next factory.
        return rxJava2.get(returnType, annotations, retrofit);
    }
}
