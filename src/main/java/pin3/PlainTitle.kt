package pin3

import app.util4.ChatUtils

/**
 * Sets only the toolbar title; the other views keep earlier values.
 */
class PlainTitle (
    val title: String,
): ChatUtils()
