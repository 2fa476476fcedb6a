package bankinput

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the bank data form is opened for (the router maps the step's strategy to it): entering the
 * bank data as an onboarding step ([InputPayload], which saves them) or changing the saved ones
 * ([ChangePayload], which only hands them on).
 */
sealed class AccountPayload : Parcelable

/** The onboarding's step [stepNumber] of [stepsCount]: the form starts empty. */
@Parcelize
data class InputPayload(val stepNumber: Int, val stepsCount: Int) : AccountPayload()

/** A change of the saved bank data: the form starts from [bankName], [bic] and [account]. */
@Parcelize
data class ChangePayload(val bankName: String, val bic: String, val account: String) : AccountPayload()
