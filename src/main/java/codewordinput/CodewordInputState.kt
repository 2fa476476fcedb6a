package codewordinput

import android.os.Parcel
import android.os.Parcelable
import codeword.CodewordValidation
import codeword.HintValidation
import loading.state.LoadingResult

/** The codeword field: its text and what its check found (null before the first check). */
data class CodewordInput(val value: String, val validationResult: CodewordValidation?)

/** The hint field: its text and what its check found (null before the first check). */
data class CodewordHint(val value: String, val validationResult: HintValidation?)

/**
 * The codeword step's state: both fields, whether the codeword field has the focus (some of its
 * errors wait until the user leaves it), and the send to the server (null before the first).
 * Saved with its node: the texts and the focus are kept, the checks are made again and a send in
 * flight is not.
 */
data class CodewordInputState(
    val codewordEditTextState: CodewordInput,
    val hintEditTextState: CodewordHint,
    val isCodewordFocused: Boolean,
    val codewordSentState: LoadingResult?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(codewordEditTextState.value)
        out.writeString(hintEditTextState.value)
        out.writeInt(if (isCodewordFocused) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CodewordInputState> {

        override fun createFromParcel(source: Parcel): CodewordInputState {
            val codeword = source.readString().orEmpty()
            val hint = source.readString().orEmpty()
            return CodewordInputState(
                CodewordInput(codeword, codeword.takeIf { it.isNotEmpty() }?.let { CodewordValidation.of(it) }),
                CodewordHint(hint, hint.takeIf { it.isNotEmpty() }?.let { HintValidation.of(it, codeword) }),
                source.readInt() == 1,
                null,
            )
        }

        override fun newArray(size: Int): Array<CodewordInputState?> = arrayOfNulls(size)
    }
}
