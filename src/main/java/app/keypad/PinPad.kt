package app.keypad

/**
 * The logic of a four-cell code field under the on-screen keyboard: digits fill the cells in turn,
 * the clean key takes the last one back, the touch-id and exit keys go to their callbacks.
 *
 * @param renderCell draws one cell: its position, its character (null: empty) and whether the
 *   cursor stands in it (the first empty cell).
 * @param onCodeEntered gets the code once the last cell is filled.
 * @param onCleanEmpty runs when the clean key is pressed with nothing typed.
 * @param onTouchId runs on the touch-id key.
 * @param onExit runs on the exit key.
 */
class PinPad(
    private val renderCell: (Int, Char?, Boolean) -> Unit,
    private val onCodeEntered: (String) -> Unit,
    private val onCleanEmpty: () -> Unit,
    private val onTouchId: () -> Unit,
    private val onExit: () -> Unit,
    private val length: Int = 4,
) : KeyListener {

    /** The digits typed so far; set it and call [renderCode] to show it. */
    var code: String = ""

    /**
     * Handles one key; returns the keyboard's mode for its clean-or-touch-id key: 0 while nothing
     * is typed (the key is touch id), 1 once a digit is (the key cleans).
     */
    override fun onKey(key: KeyPress): Int {
        when (key) {
            KeyPress.CLEAN_KEY -> if (code.isEmpty()) {
                onCleanEmpty()
            } else {
                code = code.dropLast(1)
                renderCell(code.length, null, true)
                if (code.length + 1 < length) renderCell(code.length + 1, null, false)
            }
            KeyPress.TOUCH_ID_KEY -> onTouchId()
            KeyPress.EXIT_KEY -> onExit()
            KeyPress.NONE_KEY -> Unit
            else -> if (code.length < length) {
                code += ('0' + key.ordinal)
                renderCell(code.length - 1, code.last(), false)
                if (code.length < length) renderCell(code.length, null, true)
                if (code.length == length) onCodeEntered(code)
            }
        }
        return if (code.isEmpty()) 0 else 1
    }

    /** Draws every cell from [code]. */
    fun renderCode() {
        for (position in 0 until length) {
            renderCell(position, code.getOrNull(position), position == code.length)
        }
    }
}
