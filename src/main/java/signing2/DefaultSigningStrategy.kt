package signing2

import kotlinx.parcelize.Parcelize

/** The EDO root opened with nothing to sign: the profile's documents section shows the archive alone. */
@Parcelize
object DefaultSigningStrategy : SigningBase()
