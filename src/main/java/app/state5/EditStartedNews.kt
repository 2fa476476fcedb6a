package app.state5

import io.reactivex.disposables.Disposable

/**
 * Published for DisposableEffect: the upload is running; disposing [disposable] cancels it.
 */
class EditStartedNews(val disposable: Disposable) : News()
