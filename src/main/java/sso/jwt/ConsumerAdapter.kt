/*
 * Adapts a one-argument function to NewsConsumer; accept passes every value to callback, whatever
 * kind is.
 */
package sso.jwt

import app.news.NewsConsumer

class ConsumerAdapter(private val  callback: Function1<Any?, Unit>, private val  kind: Int) : NewsConsumer {
    override fun accept(t: Any?) {
       when (kind) {
    0 -> callback.invoke(t)
else -> callback.invoke(t)
}
    }
}
