package app.edo

import android.os.Parcelable
import io.reactivex.Observable
import kotlinx.parcelize.Parcelize

/**
 * The EDO root's feature ([app.documents4.EdoRib]): its router and its news consumer do the
 * root's work, so the feature keeps no data, takes no wish and publishes no news.
 */
@Parcelize
class EdoState : Parcelable

/** Each wish is its own action. */
object EdoWishToAction : (Any?) -> Any? {
    override fun invoke(wish: Any?): Any? = wish
}

/** No action has an effect. */
class EdoActor : (EdoState, Any?) -> Observable<Any> {
    override fun invoke(state: EdoState, action: Any?): Observable<Any> = Observable.empty()
}

/** The state stays as it is. */
class EdoReducer : (EdoState, Any?) -> EdoState {
    override fun invoke(state: EdoState, effect: Any?): EdoState = state
}

/** No news. */
class EdoNewsPublisher : (Any?, Any?, EdoState) -> Nothing? {
    override fun invoke(action: Any?, effect: Any?, state: EdoState): Nothing? = null
}
