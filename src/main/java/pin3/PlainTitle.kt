/*
 * Title strategy that sets only the toolbar title, with no subtitle.
 */
package pin3

import pin3.PinTitle as ChatUtils

class PlainTitle (
    val title: String,
): ChatUtils()
