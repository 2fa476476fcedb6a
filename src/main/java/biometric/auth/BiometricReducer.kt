package biometric.auth

/**
 * The biometric feature's reducer (kind 16 of the first commit's shared ones): the state holds only
 * the action the prompt is for and its data, which no effect changes; effects reach the node as
 * news ([BiometricNewsPublisher]).
 */
internal class BiometricReducer(private val kind: Int = KIND) : (BiometricState, ProfileEffect) -> BiometricState {

    override fun invoke(state: BiometricState, effect: ProfileEffect): BiometricState {
        require(kind == KIND) { "No biometric reducer of kind $kind" }
        return state
    }

    companion object {
        const val KIND = 16
    }
}
