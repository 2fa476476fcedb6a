/*
 * Creates a RenewJwtCallAdapter only for methods returning retrofit2.Call whose body type is not
 * Response; for any other return type it returns null.
 */
package app.auth2

import app.auth.JwtService
import app.network2.BlancApiThrowableMapper
import retrofit2.Call
import http.BaseCallAdapter as CallAdapter
import http.CallAdapterFactory
import retrofit2.Response as HttpResponse
import retrofit2.Retrofit
import http.TypeUtils
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import app.network2.ApiCallLambda as CompositeLambda

internal class RenewJwtCallAdapterFactory(private val jwtService: JwtService,
                                          private val blancApiThrowableHelper: BlancApiThrowableMapper,
                                          private val onError: CompositeLambda // (Throwable)->Unit
                                          ) : CallAdapterFactory() {

    override fun createCallAdapter(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter?{
        // For example, Observable<User> has raw type Observable, so no adapter is made here.
        if (Call::class.java != TypeUtils.rawType(returnType)) return null

        check(returnType is ParameterizedType) { "Flow return type must be parameterized as Flow<Foo>"}

        // For Call<User>, the upper bound of parameter 0 is User, which becomes the adapter's
        // response type.
        val responseType = TypeUtils.parameterUpperBound(0, returnType)
        // Call<Response<User>> is still checked for a type parameter and is then refused with
        // null.
        if (HttpResponse::class.java == TypeUtils.rawType(responseType)) {
            check(responseType is ParameterizedType) { "Response must be parameterized as Response<Foo> or Response<out Foo>"}
            return null
        }
        // onError is wrapped in a lambda to fit the (Throwable) -> Unit the adapter expects.
        return RenewJwtCallAdapter(responseType, blancApiThrowableHelper, jwtService) { onError(it) }
    }
}
