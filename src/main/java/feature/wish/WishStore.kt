/*
 * Builds an MVICore BaseFeature for balance state from the given initial state, bootstrapper and
 * news publisher, with wishes turned into actions unchanged through WishMapper.wishMapper.
 */
package feature.wish

import feature.wish.SplashStateReducer as StateReducer
import feature.wish.SplashNewsPublisher as NewsPublisher
import feature.wish.BalanceEffect as BalanceNoopEffect
import feature.wish.Bootstrapper as BalanceBootstrapper
import feature.wish.WishEvent as BalanceNews
import com.badoo.mvicore.feature.BaseFeature as g_2

/**
 * Both actor and reducer are StateReducer instances, and their results are cast to an effect
 * stream and a new state; no post-processor is passed.
 */
class WishStore(
    initialState: BalanceState,
    reducer: StateReducer,
    actor: StateReducer,
    newsPublisher: NewsPublisher,
    val bootstrapper: BalanceBootstrapper
) : g_2<BalanceWish, BalanceAction, BalanceNoopEffect, BalanceState, BalanceNews>(
    initialState, bootstrapper, WishMapper.wishMapper, { s, a -> actor(s, a) as io.reactivex.ObservableSource<out BalanceNoopEffect> }, { s, e -> reducer(s, e) as BalanceState }, null, newsPublisher
)
