/*
 * Produces one of two views of the grouped messages, chosen by groups_tmp. The result is returned
 * as Any, so the caller has to cast it to the expected type.
 */
package app.chat.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.chat.Message2
import app.chat3.MessageGroupKey
import java.util.TreeMap

class GroupsSupplier(
    val groups: SnapshotStateMap<MessageGroupKey, SnapshotStateList<Message2>>,
    val groups_tmp: Int
) {
    // 0 gives the groups sorted by key, any other value the total message count
    operator fun invoke(): Any {
        return when (groups_tmp) {
            // Each call builds a new map from the entries present at that moment, sorted by
            // ByKeyComparator. The message lists inside are the same list objects as in groups.
            0 -> TreeMap<MessageGroupKey, SnapshotStateList<Message2>>(
                ByKeyComparator
            ).apply {
                putAll(groups)
            }

            else -> {
                // For example, groups holding 3 and 5 messages give 8, and an empty map gives 0.
                var result = 0
                groups.forEach {
                    result += it.value.size
                }
                result
            }
        }
    }
}
