/*
 * Holds the given DorsalinCookieApi and exposes it as api.
 */
package app.dorsalin

import app.dorsalin.api.DorsalinCookieApi

class DorsalinApiHolder(dorsalinRetrofitApi: DorsalinCookieApi) {

    val api = dorsalinRetrofitApi


}
