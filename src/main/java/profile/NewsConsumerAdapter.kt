/*
 * Adapts a plain function into a NewsConsumer, forwarding every accepted value.
 */
package profile

import app.news.NewsConsumer

class NewsConsumerAdapter(private val function: (Any?) -> Unit) : NewsConsumer {
    override fun accept(data: Any?) {
        function.invoke(data)
    }
}
