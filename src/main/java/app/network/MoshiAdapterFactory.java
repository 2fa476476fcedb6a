package app.network;

import hg.p_2;
import hg.q_2;
import hg.y0_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.squareup.moshi.Moshi;
import x8.l_2;
import x8.n_2;

public final class MoshiAdapterFactory extends p_2 {
  public final Moshi moshi;

  /**
   * Create an instance using {@code moshi} for configuration.
   */
  public MoshiAdapterFactory(Moshi moshi) {
    this.moshi = moshi;
  }

  /**
   * Request side: the Moshi adapter for the type is wrapped in a JsonRequestBodyConverter.
   */
  @Override public q_2 a(Type type, Annotation[] annotations) {
    Set qualifierAnnotations = qualifierAnnotations(annotations);
    l_2 delegate = moshi.c(type, qualifierAnnotations, null);
    return new JsonRequestBodyConverter(delegate);
  }

  /**
   * Response side: same adapter lookup, but wrapped so a leading byte order mark is skipped before
   * parsing.
   */
  @Override public q_2 b(Type type, Annotation[] annotations, y0_2 retrofit) {
    Set qualifierAnnotations = qualifierAnnotations(annotations);
    l_2 delegate = moshi.c(type, qualifierAnnotations, null);
    return new Utf8BomConverter(delegate);
  }

  /**
   * Keeps only annotations whose own type carries n_2, in their original order; the result is
   * never null and is read-only.
   */
  public static Set qualifierAnnotations(Annotation[] annotations) {
    Set result = null;
    for (Annotation annotation : annotations) {
      Class<? extends Annotation> annotationType = annotation.annotationType();
      if (annotationType.isAnnotationPresent(n_2.class)) {
        // The set is created lazily, so with no qualifiers the shared empty set is returned.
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
