package app.network

/**
 * A Retrofit response of any body type, as the chat APIs' suspend calls return it.
 */
typealias HttpResponse = retrofit2.Response<*>
