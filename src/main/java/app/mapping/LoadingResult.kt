package app.mapping

import app.acts2.ItemList
import ba.c_2

/** How a page's load went. */
sealed class LoadingResult<out T>

/** The page loaded: its rows. */
class LoadingSuccess(val result: ItemList) : LoadingResult<ItemList>()

/** The page failed to load with [cause]. */
class LoadingFailure(val cause: Throwable) : LoadingResult<Nothing>()

/** The page is loading ([disposable] cancels it) while [inProgress]. */
class LoadingInProgress(val disposable: c_2, val inProgress: Boolean) : LoadingResult<Nothing>()
