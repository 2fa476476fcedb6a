package onboarding.region

import com.bumptech.glide.b
import operators.EmptyCompletable
import reactive.Observable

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
