package app.dialog

/**
 * What a dialog's button does when tapped ([ButtonInfo.listener]); the dialog dismisses itself
 * after calling it.
 */
fun interface ButtonListener {
    fun onClick()
}
