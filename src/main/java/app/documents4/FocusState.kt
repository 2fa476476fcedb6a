package app.documents4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The EDO root's routes ([EdoRouter]): the archive alone ([EmptyRouteState]), the archive with a
 * document's signing over it ([DocumentsSigning]), or nothing ([EmptyRouteCancel]).
 */
sealed class FocusState : Parcelable

/** The document archive alone: the profile's documents section. */
@Parcelize
object EmptyRouteState : FocusState()

/** Nothing shows. */
@Parcelize
object EmptyRouteCancel : FocusState()

/** What the document archive's root is opened with; the EDO root gives it nothing. */
class RootDocumentsConfiguration(payload: Any?)
