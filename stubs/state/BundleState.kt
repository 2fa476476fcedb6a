/*
 * Stand-in for the state handler EasyImage (pl.aprilapps:easyimage, which no registry here serves)
 * keeps its request in (EasyImageStateHandler), under the name the file selector gives it: the
 * picker's state as a Bundle, which the selector saves with its node. See media.ImagePickerSession.
 */
package state

import android.os.Bundle

class BundleState {

    /** The picker's state: the one the node saved last time, then what the picker keeps. */
    var savedBundle: Bundle? = null

    /** The same as [savedBundle]; null while the picker keeps nothing. */
    val bundle: Bundle?
        get() = savedBundle

    /** The state kept, or an empty one. */
    fun saveState(): Bundle = savedBundle ?: Bundle()
}
