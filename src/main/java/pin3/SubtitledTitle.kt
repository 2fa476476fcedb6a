package pin3

import app.util4.ChatUtils

/**
 * Also sets the description, blanks the exit text and removes the background.
 */
class SubtitledTitle(
    val title: String,
    val subtitle: String
) : ChatUtils()
