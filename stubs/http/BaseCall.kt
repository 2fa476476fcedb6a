// Stand-in for Retrofit's shrunk call types under the name "http": the app's token-renewal call
// wrappers (app.auth2.RenewJwtCall*) handle every call untyped, so these are Retrofit's own Call,
// Callback and CallAdapter with their type arguments fixed to any value.
package http

/** A Retrofit call of any response body. */
typealias BaseCall = retrofit2.Call<Any?>

/** A Retrofit callback of any response body. */
typealias BaseCallback = retrofit2.Callback<Any?>

/** A Retrofit call adapter from a call of any body to whatever the API method returns. */
typealias BaseCallAdapter = retrofit2.CallAdapter<Any?, Any>

/** A Retrofit response of any body. */
typealias BaseResponse = retrofit2.Response<Any?>
