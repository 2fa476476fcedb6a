/*
 * Title strategy with a subtitle; PinRib also clears the exit text and background for it.
 */
package pin3

import pin3.PinTitle as ChatUtils

class SubtitledTitle(
    val title: String,
    val subtitle: String
) : ChatUtils()
