package app.state5

import app.rx.StartSignalFunction0 as BaseBootstrapper
import com.bumptech.glide.b
import io.reactivex.Observable

class BankAccountBootstrapper(
    val hasBankAccount: Boolean,
) : BaseBootstrapper() {

    /**
     * With an existing bank account nothing is dispatched; otherwise DefaultState yields
     * ExpandedState.
     */
    override fun bootstrap(): Observable<out BaseState> = when {
        hasBankAccount -> Observable.empty()
        else -> b.y(DefaultState.instance)
    }
}
