package network.socket

import app.network2.RetrofitApiClient

/**
 * Makes the app's Retrofit API services on one client of the backend, so every service it creates
 * shares that client's base URL, token renewal and error mapping.
 */
class ApiFactory(private val client: RetrofitApiClient) {

    fun <T> create(api: Class<T>): T = client.createApi(api)
}
