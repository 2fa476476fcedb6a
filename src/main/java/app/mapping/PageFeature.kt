package app.mapping

import app.acts2.ActsListState
import io.reactivex.Observable

/**
 * The paged list feature's actor over [dataSource]: [StartState] loads the list's rows (a failed
 * load gives its [LoadingFailure]); a row picked ([ItemSelected]) is handed on as [ValueWrapper].
 */
class PageFeature(private val dataSource: ActsListState) : (Any?, Any?) -> Observable<out Any?> {

    override fun invoke(state: Any?, wish: Any?): Observable<out Any?> = when (wish) {
        is StartState -> Observable.fromCallable { dataSource.items() }
            .map { ModelMapper.sourceMapper(it) }
            .onErrorReturn { ModelMapper.throwableMapper(it) }
            .map { ModelMapper.wrapperMapper(it) }
        is ItemSelected -> Observable.just(ValueWrapper(wish.item))
        else -> Observable.empty()
    }
}

/** Starts the paged list feature by loading its first page. */
class Bootstrapper : () -> Observable<Any> {
    override fun invoke(): Observable<Any> = Observable.just(StartState.INSTANCE)
}

/** The paged list's reducer: a loaded page replaces the rows, a failed one keeps them. */
class StateReducer : (Any?, Any?) -> Any? {
    override fun invoke(state: Any?, effect: Any?): Any? {
        val page = state as PageState
        return when (effect) {
            is DataLoadedEvent -> when (val result = effect.loadingResult) {
                is LoadingSuccess -> page.copy(dataLoadingResult = result, nextPageLoadingResult = null, items = result.result.items)
                else -> page.copy(dataLoadingResult = result, nextPageLoadingResult = null)
            }
            else -> page
        }
    }
}

/** The paged list's news: a failed load ([NextPageFailure]) and each row picked ([ResultWrapper]). */
class NewsPublisher : (Any?, Any?, Any?) -> Any? {
    override fun invoke(wish: Any?, effect: Any?, state: Any?): Any? = when (effect) {
        is DataLoadedEvent -> (effect.loadingResult as? LoadingFailure)?.let { NextPageFailure(it.cause) }
        is ValueWrapper -> ResultWrapper(effect.value)
        else -> null
    }
}
