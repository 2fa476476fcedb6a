package app.dashboard2

import app.user.UserProfile
import kotlinx.parcelize.Parcelize
import signing2.SigningInfo

/**
 * @property strategy стратегия подписания
 */
@Parcelize
data class DocumentsSigning(
    val profile: UserProfile,
    val strategy: SigningInfo
) : DecorationContent()
