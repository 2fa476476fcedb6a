package pushpermission

import app.news.NewsConsumer
import pushpermission.feature.PushPermissionNews

/**
 * Takes the push permission feature's news for its [node] and hands each one to [onNews].
 */
internal class PushPermissionNewsConsumer(
    private val node: PushPermissionNode,
    private val onNews: (PushPermissionNode, PushPermissionNews) -> Unit,
) : NewsConsumer {

    override fun accept(news: Any) {
        onNews(node, news as PushPermissionNews)
    }
}
