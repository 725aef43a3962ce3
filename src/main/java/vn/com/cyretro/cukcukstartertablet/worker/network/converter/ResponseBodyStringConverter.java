/*
 * Reads a whole response body into a String. SyncConverterFactory returns this converter for every
 * response type, so the API calls deliver raw text.
 */
package vn.com.cyretro.cukcukstartertablet.worker.network.converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class ResponseBodyStringConverter implements Converter<ResponseBody, String> {

    ResponseBodyStringConverter() {
    }

    @Override
    public String convert(ResponseBody value) throws IOException {
        return value.string();
    }
}
