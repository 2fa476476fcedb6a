package app.pinhash

/**
 * The PIN sign-in's state to save with its node (kind 20 of the first commit's shared state
 * callbacks): the state of [interactor]'s feature at the time of saving.
 */
class PinStateCallback(private val interactor: PinAuthInteractor, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        require(kind == 20) { "No PIN state callback of kind $kind" }
        return interactor.feature.state
    }
}
