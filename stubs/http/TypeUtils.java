// Stand-in for Retrofit's shrunk type helpers under the name "http": the raw class of a type and the
// upper bound of a type argument, as Retrofit's CallAdapter.Factory works them out.
package http;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class TypeUtils {
    private TypeUtils() {
    }

    /** The class of type: for List<String> that is List. */
    public static Class<?> rawType(Type type) {
        return Helpers.raw(type);
    }

    /** The upper bound of type argument index of type: for Map<String, ? extends Runnable>, index 1 gives Runnable. */
    public static Type parameterUpperBound(int index, ParameterizedType type) {
        return Helpers.upperBound(index, type);
    }

    /** Reaches Retrofit's protected helpers; never registered as a factory. */
    private static final class Helpers extends CallAdapter.Factory {
        static Class<?> raw(Type type) {
            return getRawType(type);
        }

        static Type upperBound(int index, ParameterizedType type) {
            return getParameterUpperBound(index, type);
        }

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }
    }
}
