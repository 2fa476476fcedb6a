/*
 * Wraps an untyped value by kind: 0 as success, 1 as error, 2 as a replaceable in-progress result,
 * 3 as a loading action, and any other kind casts it to Wish; the companion keeps one instance per
 * kind.
 */
package app.search

import app.input2.ItemList
import io.reactivex.disposables.Disposable

class ResultMapper(private val kind: Int) : (Any?) -> Any?{

    /**
     * A null or mistyped input throws on the cast.
     */
    override fun invoke(any: Any?): Any? =
        when (kind) {
            0 -> SuccessLoadingResult(any as ItemList)
            1 -> ErrorLoadingResult(any  as Throwable)
            2 -> InProgressResult(any as Disposable, true)
            3 -> LoadingResultAction(any as FieldValue)
            else -> any as Wish
        }

    companion object {
        val toSuccess = ResultMapper(0)
        val toFailure = ResultMapper(1)
        val toLoading = ResultMapper(2)
        val toAction = ResultMapper(3)
        val identity = ResultMapper(4)
    }
}
