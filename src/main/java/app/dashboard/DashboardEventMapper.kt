/*
 * Translates each dashboard event subtype into a registration key. Subtypes with no data map to
 * shared singleton instances, while ToggleEvent and TextEvent copy their enabled flag or text into
 * a new FlagKind or KeyKind. Any other SnackbarType subtype throws IllegalArgumentException, so a
 * new event subtype needs its own branch here.
 */
package app.dashboard

import app.event4.CancelEvent
import app.event4.ClearEvent
import app.event4.HideEvent
import app.event4.NoneEvent
import app.event4.RefreshEvent
import app.event4.ShowEvent
import app.event4.SnackbarType
import app.event4.SubmitEvent
import app.event4.TextEvent
import app.event4.ToggleEvent
import app.registration2.ArrayKind
import app.registration2.ArrayMarker
import app.registration2.BooleanKind
import app.registration2.FlagKind
import app.registration2.KeyKind
import app.registration2.NullMarker
import app.registration2.ObjectKind
import app.registration2.Kind as RegistrationKey
import app.registration2.SetKind
import app.registration2.TypeKind

class DashboardEventMapper : Function1<SnackbarType, RegistrationKey> {
    /**
     * The is checks run top to bottom and the first match wins, so the order matters only if one
     * event subtype extends another.
     */
    override fun invoke(
        event: SnackbarType
    ): RegistrationKey = when (event) {
        is SubmitEvent -> TypeKind.INSTANCE
        is CancelEvent -> ArrayMarker.INSTANCE
        is NoneEvent -> ArrayKind.INSTANCE
        is RefreshEvent -> NullMarker.INSTANCE
        is ToggleEvent -> FlagKind(event.enabled)
        is HideEvent -> BooleanKind.INSTANCE
        is ClearEvent -> SetKind.INSTANCE
        is TextEvent -> KeyKind(event.text)
        is ShowEvent -> ObjectKind.INSTANCE
        else -> throw IllegalArgumentException("Unexpected event: $event")
    }
}
