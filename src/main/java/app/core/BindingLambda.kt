/*
 * Serves as a binder-setup callback or an activity-result handler, chosen by alias2. Value 0 wires
 * three news streams to owner's listeners. Any other value turns a successful result for request
 * code 1 into CommandUri and a failed one into EmptyEntity.
 */
package app.core

import android.app.Activity
import android.net.Uri
import android.os.Build
import actions2.CommandUri
import app.activity.ActivityResultEvent
import com.badoo.mvicore.binder.Binder as LifecycleBinder

class BindingLambda(
    private val owner: NewsFileSelectorRib,
    private val alias2: Int
) : (Any?) -> Unit {

    override fun invoke(news: Any?) {
        when (alias2) {
            0 -> {
                news as LifecycleBinder
                // Each pair connects a news source to the listener that consumes it, for as long
                // as the binder is active.
                news.bind(owner.feature.news to owner.cameraListener)
                news.bind(owner.uploadDocumentSource to owner.resultListener)
                news.bind(owner.actionsRibNews to owner.galleryListener)
            }

            else -> {
                news as ActivityResultEvent
                when (news.requestCode) {
                    // Only code 1 is handled; other codes are ignored.
                    1 -> {
                        when (news.resultCode == Activity.RESULT_OK) {
                            true -> {
                                // The photo picker (PhotoPickerTransparentActivity) returns the
                                // URI as the result's data.
                                val source = if (Build.VERSION.SDK_INT >= 33) {
                                    news.data?.let {
                                        it.data
                                    }
                                } else {
                                    news.data?.data
                                }
                                // The Uri passed on may be null if the result carried no data.
                                owner.feature.accept(CommandUri(source))
                            }
                            false -> owner.fileSelectorConsumer.accept(EmptyEntity.Instance)
                        }
                    }
                }
            }
        }
    }
}
