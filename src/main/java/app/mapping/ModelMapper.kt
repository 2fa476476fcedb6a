/*
 * Maps loading results, item lists, errors and disposables into model events, choosing the
 * conversion by index. The companion holds one shared instance for each index from 0 to 5.
 */
package app.mapping

import app.acts2.ItemList
import ba.c_2

class ModelMapper(private val index: Int) : (Any?) -> Any? {

    companion object {
        @JvmField
        val wrapperMapper = ModelMapper(0)
        @JvmField
        val sourceMapper = ModelMapper(1)
        @JvmField
        val throwableMapper = ModelMapper(2)
        @JvmField
        val viewMapper = ModelMapper(3)
        @JvmField
        val holderMapper = ModelMapper(4)
        @JvmField
        val identityMapper = ModelMapper(5)
    }

    /**
     * Each branch casts to its expected type, so a value of another type throws
     * ClassCastException; for example, viewMapper turns a c_2 into LoadingInProgress(c_2, true).
     */
    override fun invoke(value: Any?): Any? {
        when (index) {
            0 -> {
                val loadingResult = value as LoadingResult<*>
                return DataLoadedEvent(loadingResult)
            }
            1 -> {
                val itemList = value as ItemList
                return LoadingSuccess(itemList)
            }
            2 -> {
                val cause = value as Throwable
                return LoadingFailure(cause)
            }
            3 -> {
                val disposable = value as c_2
                return LoadingInProgress(disposable, true)
            }
            4 -> {
                val loadingResult = value as LoadingResult<*>
                return NextPageLoadedEvent(loadingResult)
            }
            else -> {
                // identityMapper returns the Wish unchanged and only checks its type.
                val wish = value as Wish
                return wish
            }
        }
    }
}
