/*
 * Retrofit converter factory backed by one Moshi instance. For each request or response type it
 * asks Moshi for an adapter keyed by the type plus only the JsonQualifier-marked annotations. The
 * adapter is then wrapped in JsonRequestBodyConverter for outgoing bodies or Utf8BomConverter for
 * incoming ones. That way a qualified type, such as a string tagged with a custom qualifier, gets
 * its dedicated adapter.
 */
package app.network;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;

public final class MoshiAdapterFactory extends Converter.Factory {
  public final Moshi moshi;

  /**
   * Create an instance using {@code moshi} for configuration.
   */
  public MoshiAdapterFactory(Moshi moshi) {
    this.moshi = moshi;
  }

  @Override public Converter requestBodyConverter(Type type, Annotation[] annotations,
      Annotation[] methodAnnotations, Retrofit retrofit) {
    // Only the parameter annotations are examined; methodAnnotations is not passed on, so
    // qualifiers placed on the method do not affect adapter lookup.
    Set qualifierAnnotations = qualifierAnnotations(annotations);
    JsonAdapter delegate = moshi.adapter(type, qualifierAnnotations, null);
    return new JsonRequestBodyConverter(delegate);
  }

  @Override public Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    Set qualifierAnnotations = qualifierAnnotations(annotations);
    JsonAdapter delegate = moshi.adapter(type, qualifierAnnotations, null);
    return new Utf8BomConverter(delegate);
  }

  /**
   * Keeps only annotations whose own type carries JsonQualifier, in their original order; the result is
   * never null and is read-only.
   */
  public static Set qualifierAnnotations(Annotation[] annotations) {
    // The set is created only when the first qualifier appears, so the common case with no
    // qualifier allocates nothing and returns the shared empty set.
    Set result = null;
    // Example: annotations [@Foo, @Deprecated] with only Foo marked as a qualifier yields {@Foo}.
    for (Annotation annotation : annotations) {
      Class<? extends Annotation> annotationType = annotation.annotationType();
      if (annotationType.isAnnotationPresent(JsonQualifier.class)) {
        if (result == null) {
          result = new LinkedHashSet();
        }
        result.add(annotation);
      }
    }
    return result != null
        ? Collections.unmodifiableSet(result)
        : Collections.emptySet();
  }
}
