package zalralia

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which documents the documents screen lists; kept in the feature's state and its saved state.
 */
sealed class DocsSection : Parcelable

/**
 * The user's own documents: the certificates to download.
 */
@Parcelize
object PersonalDocsSection : DocsSection()

/**
 * The service's terms: consents, policy, terms of use and of service.
 */
@Parcelize
object ServiceTermsSection : DocsSection()
