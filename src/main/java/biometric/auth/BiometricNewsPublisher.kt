package biometric.auth

/**
 * The biometric feature's news publisher (kind 15 of the first commit's shared ones): a created
 * cipher goes to the node to open the system prompt with ([CipherForAction]); the data the unlocked
 * cipher encrypted or decrypted is the action's result ([ActionSucceeded]); a cipher that could not
 * be created or used, or a prompt that failed, ends the action ([ActionFailed]); a cancelled prompt
 * gives [ActionStarted] (the node tells it on as command.CancelledResult, the third of the prompt's
 * results beside success and error).
 */
internal class BiometricNewsPublisher(private val kind: Int = KIND) : (Any, ProfileEffect, BiometricState) -> DecorationContent? {

    override fun invoke(action: Any, effect: ProfileEffect, state: BiometricState): DecorationContent? {
        require(kind == KIND) { "No biometric news publisher of kind $kind" }
        return when (effect) {
            is CipherCreated -> CipherForAction(effect.cipher, state.forAction)
            is DoFinalSucceeded -> ActionSucceeded(state.forAction, effect.result)
            is CipherFailure -> ActionFailed(state.forAction, effect.cause)
            PlaceholderSlots -> ActionStarted(state.forAction)
        }
    }

    companion object {
        const val KIND = 15
    }
}
