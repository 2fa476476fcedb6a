/*
 * Effect with the loaded cancel reasons; the reducer stores them in state.
 */
package app.cancelcheck

import app.parcel4.CancelReasonItem

class ReasonsLoaded (
    val cancelReasons: List<CancelReasonItem>
) : CancelCheckEffect()
