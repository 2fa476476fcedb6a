/*
 * Turns a Retrofit response body into an object with a Moshi adapter. It skips a leading UTF-8
 * byte order mark, parses one value and rejects any trailing content. It closes the body whether
 * parsing succeeds or throws.
 */
package app.network;

import okio.BufferedSource;
import okio.ByteString;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import retrofit2.Converter;

import okhttp3.ResponseBody;

public final class Utf8BomConverter implements Converter<ResponseBody, Object> {
  public static final ByteString bomBytes;

  static {
    bomBytes = ByteString.decodeHex("EFBBBF");
  }

  public final JsonAdapter delegate;

  public Utf8BomConverter(JsonAdapter delegate) {
    this.delegate = delegate;
  }

  @Override public Object convert(ResponseBody body) throws java.io.IOException {
    BufferedSource source = body.source();
    try {
      // Skip a leading UTF-8 byte order mark
      if (source.rangeEquals(0, Utf8BomConverter.bomBytes)) {
        source.skip(Utf8BomConverter.bomBytes.size());
      }
      JsonReader reader = JsonReader.of(source);
      Object value = delegate.fromJson(reader);
      // Input such as {} {} fails here instead of silently dropping the second value.
      if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
        throw new JsonDataException("JSON document was not fully consumed.");
      }
      return value;
    } finally {
      // Closing in finally releases the body even when fromJson or the trailing check throws.
      body.close();
    }
  }
}
