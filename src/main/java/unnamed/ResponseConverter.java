package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Parses reply bodies for ApiRequestFactory: the body is the JSON of the requested type.
 */
public class ResponseConverter extends Converter.Factory {
    private final Converter.Factory gson = GsonConverterFactory.create();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only response bodies are converted here. Request bodies are left to other factories,
        // since requestBodyConverter is not overridden.
        return gson.responseBodyConverter(type, annotations, retrofit);
    }
}
