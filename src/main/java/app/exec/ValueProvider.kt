/*
 * Function objects chosen by index, used as a lazy initializer and as value lookups. Index 0
 * builds the zip name Regex, index 1 reads userId from TagHolder.tagService, and any other index
 * reads userName, with null turned into an empty string. The private constructor limits instances
 * to the three in the companion.
 */
package app.exec

import app.tags.TagHolder

class ValueProvider
private constructor(
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            LOG_ZIP_REGEX.index -> Regex("logs_\\d+.zip")
            else -> run {
                TagHolder.tagService.run {
                    when (index) {
                        USER_ID_PROVIDER.index -> userId
                        DEVICE_ID_PROVIDER.index -> userName
                        else -> userName
                    }
                } ?: ""
            }
        }
    }

    companion object {
        val LOG_ZIP_REGEX = ValueProvider(0)
        val USER_ID_PROVIDER = ValueProvider(1)
        val DEVICE_ID_PROVIDER = ValueProvider(2)
    }
}
