package app.model4

import android.os.Parcelable
import app.util3.ConfirmationResult
import kotlinx.parcelize.Parcelize

/**
 * The legal documents root's routes ([RoutingBuilderFactory] builds one screen, sheet or dialog
 * for each): [RalreZaConfiguration] the empty start, [DecorationContent] the service terms' list
 * sheet, [DecorationUpdateScope] the personal documents' list sheet, [DocsYearSelector] the
 * certificate's year dialog and [LoadingLayoutConfiguration] the loading layout.
 */
sealed class LegalDocsConfiguration : Parcelable

/** The start of the root's stack: no screen, until the bootstrapper names the section. */
@Parcelize
object RalreZaConfiguration : LegalDocsConfiguration()

/** The service terms' list, in a sheet. */
@Parcelize
object DecorationContent : LegalDocsConfiguration()

/** The personal documents' (certificates') list, in a sheet. */
@Parcelize
object DecorationUpdateScope : LegalDocsConfiguration()

/** The dialog that picks the year of the certificate to download, among [years]. */
@Parcelize
class DocsYearSelector(val years: ConfirmationResult) : LegalDocsConfiguration()

/** The loading layout while a certificate's download is being prepared. */
@Parcelize
object LoadingLayoutConfiguration : LegalDocsConfiguration()
