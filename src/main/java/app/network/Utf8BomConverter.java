package app.network;

import io.source.k_2;
import io.source.l_2;

import com.squareup.moshi.JsonDataException;

import hg.q_2;

import app.body.j0_2;
import app.body.o0_2;

import x8.o_2;

public final class Utf8BomConverter implements q_2 {
  public static final l_2 bomBytes;

  static {
    bomBytes = j0_2.h("EFBBBF");
  }

  public final x8.l_2 delegate;

  public Utf8BomConverter(x8.l_2 delegate) {
    this.delegate = delegate;
  }

  @Override public Object convert(Object response) {
    o0_2 body = (o0_2) response;
    k_2 source = body.l();
    try {
      // Skip a leading UTF-8 byte order mark
      if (source.h(0, Utf8BomConverter.bomBytes)) {
        source.skip(Utf8BomConverter.bomBytes.d.length);
      }
      x8.q_2 reader = new x8.q_2(source);
      Object value = delegate.b(reader);
      // Content after the first value fails the conversion instead of being silently ignored.
      if (reader.O() != o_2.END_DOCUMENT) {
        throw new JsonDataException("JSON document was not fully consumed.");
      }
      return value;
    } finally {
      // The body is closed on every path, including when reading or the completeness check throws.
      body.close();
    }
  }
}
