package app.state5

import io.reactivex.disposables.Disposable

/**
 * Published for ValidationStartedEffect: validation is running; disposing [disposable] cancels it.
 */
class ValidationStartedNews(val disposable: Disposable) : News()
