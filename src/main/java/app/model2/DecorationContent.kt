package app.model2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Why the user is sent to connect with a manager ([StrategyOnlyPayload.strategy]): the account is
 * blocked ([DefaultStrategy]) or the codeword is forgotten ([NoStrategy]).
 */
sealed class DecorationContent : Parcelable

/** The account is blocked: only a manager can help. */
@Parcelize
object DefaultStrategy : DecorationContent()

/** The codeword is forgotten, so the codeword check can't be passed. */
@Parcelize
object NoStrategy : DecorationContent()
