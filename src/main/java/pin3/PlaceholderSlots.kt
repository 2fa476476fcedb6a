package pin3

import io.reactivex.functions.Consumer

/**
 * What the PIN sign-in screen binds its feature's state to: the view (PinRib) renders each
 * [PinViewModel] and sends its [MessageType] events.
 */
interface PlaceholderSlots : Consumer<PinViewModel>
