/*
 * Maps a verification State to a CodewordViewModel. Title and description come from the strategy,
 * and the hint is filled from the strategy's resolved request. Block-reason text follows a fixed
 * priority: a running timer first, then a disposable block, then a failed check, else empty. The
 * enabled and loading flags come from the codeword and the loading state.
 */
package app.verification

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import app.chat.util.formatMinutesSeconds
import app.profile.ProfileWithFlag
import app.timeout.State as VerificationState
import loading.state.Loading
import loading.state.LoadingFailed
import ribs.verification.CodewordViewModel
import ru.selnotix.sol.R
import ru.mirorio.sso.exception.WrongCodewordException
import theme.resolveThemeAttr

class CodewordViewStateMapper(private val context: Context) :
    Function1<VerificationState, CodewordViewModel> {

    override fun invoke(p1: VerificationState): CodewordViewModel {
        val strategy = p1.strategy
        // Requisites texts are used only for a ProfileWithFlag whose enabled is exactly false; any
        // other strategy or value gets the password texts.
        val isRequisitesFlow = strategy is ProfileWithFlag && strategy.enabled == false
        val title = context.getString(
            if (isRequisitesFlow) {
                R.string.verification_by_codeword_requisites_title
            } else {
                R.string.verification_by_codeword_password_title
            }
        )
        val description = context.getString(
            if (isRequisitesFlow) {
                R.string.verification_by_codeword_requisites_description
            } else {
                R.string.verification_by_codeword_password_description
            }
        )
        val codewordHintText = context.getString(
            R.string.verification_by_codeword_codeword_hint,
            p1.strategy.resolveRequest().codewordHint
        )

        val calculateBlockState = p1.checkCodewordTimeoutState

        // Branches are tried in order, so while a countdown runs a failed-check error is not
        // shown. Negative remainingSeconds match neither timer branch.
        val codewordBlockText: CharSequence = when {
            // For 75 seconds: the main text, a space, then the time text filled with
            // formatMinutesSeconds of 75. That time part is tinted with textDisabled over its
            // whole length.
            calculateBlockState.remainingSeconds > 0L -> SpannableStringBuilder()
                .apply {
                    append(context.getText(R.string.verification_by_codeword_check_codeword_block_timer_main))
                    append(" ")
                    append(
                        SpannableString(
                            context.getString(R.string.verification_by_codeword_check_codeword_block_timer_time)
                                .format(calculateBlockState.remainingSeconds.formatMinutesSeconds())
                        ).apply {
                            setSpan(
                                ForegroundColorSpan(
                                    resolveThemeAttr(R.attr.textDisabled, context)
                                ),
                                0,
                                length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    )
                }

            // With the timer at zero but a disposable block still set, only the main text is
            // shown, without a time.
            calculateBlockState.remainingSeconds == 0L && calculateBlockState.hasDisposable -> context.getString(
                R.string.verification_by_codeword_check_codeword_block_timer_main
            )

            // A WrongCodewordException uses attemptsRemaining both to pick the plural and as its
            // argument, so 2 selects the form for 2 and inserts 2. Other failures show their
            // message, or an empty string if it is null.
            p1.checkCodewordLoadingState is LoadingFailed -> when (val throwable =
                p1.checkCodewordLoadingState.cause) {
                is WrongCodewordException -> context.resources.getQuantityString(
                    R.plurals.verification_by_codeword_wrong_codeword_error,
                    throwable.data.attemptsRemaining.toInt(),
                    throwable.data.attemptsRemaining.toInt()
                )

                else -> throwable.message.orEmpty()
            }

            else -> ""
        }

        // Next requires a non-empty codeword, no failed check and no disposable block. After a
        // failure it stays disabled until the loading state leaves LoadingFailed.
        return CodewordViewModel(
            title = title,
            description = description,
            codewordHint = codewordHintText,
            codewordBlockReasonText = codewordBlockText,
            isNextEnabled = p1.codeword.isNotEmpty()
                    && p1.checkCodewordLoadingState !is LoadingFailed && !calculateBlockState.hasDisposable,
            isLoading = p1.checkCodewordLoadingState is Loading,
        )
    }
}
