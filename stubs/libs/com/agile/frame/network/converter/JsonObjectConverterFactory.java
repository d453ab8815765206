// Stands in for the "agile frame" framework's JSONObject converter (not served): an
// org.json.JSONObject body is sent as its JSON text.
package com.agile.frame.network.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONObject;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonObjectConverterFactory extends Converter.Factory {
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return type == JSONObject.class
                ? (Converter<JSONObject, RequestBody>) value -> RequestBody.create(value.toString(), MediaType.get("application/json; charset=UTF-8"))
                : null;
    }
}
