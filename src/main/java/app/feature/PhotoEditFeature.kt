package app.feature

import app.ui.PhotoEditEffect
import app.ui.PhotoEditState
import app.ui.UserWish
import app.ui.ViewNode
import com.badoo.mvicore.feature.BaseFeature
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * The photo edit screen's feature: the actor (PhotoSaver) saves the edited photo or activates the
 * menu/done buttons, and the news publisher turns each effect into the view node to show.
 */
class PhotoEditFeature(
    initialState: PhotoEditState,
    bootstrapper: (() -> Any?)?,
    wishToAction: (UserWish) -> UserWish,
    actor: (PhotoEditState, UserWish) -> Observable<*>,
    reducer: (PhotoEditState, PhotoEditEffect) -> PhotoEditState,
    postProcessor: ((UserWish, PhotoEditEffect, PhotoEditState) -> UserWish?)?,
    newsPublisher: (UserWish, PhotoEditEffect, PhotoEditState) -> ViewNode?
) : BaseFeature<UserWish, UserWish, PhotoEditEffect, PhotoEditState, ViewNode>(
    initialState, bootstrapper, wishToAction,
    { state, wish -> @Suppress("UNCHECKED_CAST") (actor(state, wish) as ObservableSource<out PhotoEditEffect>) },
    reducer, postProcessor, newsPublisher
)
