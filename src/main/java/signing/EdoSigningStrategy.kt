package signing

import kotlinx.parcelize.Parcelize
import signing2.SigningInfo

/**
 * Signing of the self-employed agreement (the electronic document flow), as opposed to the acts
 * ([signing2.ActsSigning]).
 */
@Parcelize
object EdoSigningStrategy : SigningInfo()
