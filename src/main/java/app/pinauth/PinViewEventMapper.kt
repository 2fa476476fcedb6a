package app.pinauth

import pin3.MessageType
import pin3.PinActionClicked
import pin3.PinEntered

/**
 * The PIN sign-in view's events as the feature's wishes (kind 21 of the first commit's shared event
 * mappers): an entered PIN signs in with it, the touch-id key by biometry.
 */
class PinViewEventMapper(private val kind: Int = KIND) : (MessageType) -> ActorAction {

    override fun invoke(event: MessageType): ActorAction {
        require(kind == KIND) { "No PIN event mapper of kind $kind" }
        return when (event) {
            is PinEntered -> PinCommand(event.pin)
            is PinActionClicked -> StartInput
        }
    }

    companion object {
        const val KIND = 21
    }
}
