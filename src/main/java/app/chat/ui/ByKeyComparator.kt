/*
 * Orders message group keys by their own compareTo, and GroupsSupplier uses it to build a sorted
 * map of groups.
 */
package app.chat.ui

import app.chat3.MessageGroupKey

object ByKeyComparator : Comparator<MessageGroupKey> {
    override fun compare(
        a: MessageGroupKey,
        b: MessageGroupKey
    ): Int {

        return a.compareTo(b)

    }

}
