package onboarding.region

import com.bumptech.glide.b
import operators.EmptyCompletable
import io.reactivex.Observable

class RegionsLoader(private val forceReload: Boolean) : Function0<Observable<*>> {
    override fun invoke(): Observable<*> {
        // With forceReload set it returns EmptyCompletable.instance. Otherwise it emits
        // LoadRegionsAction.
        return if (forceReload) {
            EmptyCompletable.instance!!
        } else {
            b.y(LoadRegionsAction)
        }
    }
}
