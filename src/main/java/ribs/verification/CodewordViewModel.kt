package ribs.verification

/**
 * What the codeword verification screen shows: its [title] and [description], the profile's
 * [codewordHint], why the codeword can't be sent ([codewordBlockReasonText]: the block's timer,
 * the attempts left after a wrong one, or another failure; empty when nothing), whether "next" can
 * be pressed ([isNextEnabled]) and whether a check runs ([isLoading]).
 */
data class CodewordViewModel(
    val title: String,
    val description: String,
    val codewordHint: String,
    val codewordBlockReasonText: CharSequence,
    val isNextEnabled: Boolean,
    val isLoading: Boolean,
)
