package vn.com.cyretro.cukcukstartertablet.worker.network.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@link Converter.Factory} which writes request bodies as JSON with Gson and reads response bodies as strings.
 */
public final class SyncConverterFactory extends Converter.Factory {
    /**
     * Create an instance using a default {@link com.google.gson.Gson} instance for serialization.
     */
    public static SyncConverterFactory createDefault() {
        // With HTML escaping off, characters such as < and & are written literally. Pretty
        // printing adds line breaks and indentation to every body.
        return create(new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create());
    }

    /**
     * Create an instance using {@code gson} for serialization.
     */
    public static SyncConverterFactory create(Gson gson) {
        return new SyncConverterFactory(gson);
    }

    private final Gson gson;

    private SyncConverterFactory(Gson gson) {
        // A missing Gson fails here, when the factory is built, not on the first request.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The declared return type is ignored; every response body comes back as a String.
        return new ResponseBodyStringConverter();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up for the declared parameter type, not the runtime type of the
        // value.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

}
