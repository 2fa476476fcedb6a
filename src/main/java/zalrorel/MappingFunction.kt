/*
 * Implements ca.e_2 by running mapper and checking its result against the class chosen by i, then
 * returning it as R. The tag i is fixed at construction. For example, DocumentsFlowFunction uses 8
 * with companiesResponseMapper, which must yield a List, and 9 for the ActionSelectHandler step,
 * which must yield a DocumentsDataModel.
 */
package zalrorel

import auth.session.LoadedState
import app.state3.PasswordEvent
import app.search.FieldValue
import app.search.LoadingResultAction
import app.search.SearchPageLoaded
import app.signing3.DocumentInfoModel
import app.signing3.DocumentSigningCodeModel
import app.signing3.DocumentsDataModel
import app.signing3.DocumentsStateModel
import actions2.Action
import app.mapping.DataLoadedEvent
import app.mapping.LoadingResult
import app.mapping.NextPageLoadedEvent
import codeword.Effect

class MappingFunction<T, R : Any>(
	val mapper: (T) -> R,
	val i: Int
) : ca.e_2<T, R> {
	/**
	 * A result of the wrong class throws ClassCastException in its branch. The outer cast to R is
	 * unchecked, so a mismatch there surfaces only where the caller uses the value. Any i above 28
	 * or below 0 demands a Long, so a boxed Int fails.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun apply(value: T): R = (when (i) {
		0 -> mapper(value) as z9.a_2
		1 -> mapper(value) as DocumentSigningCodeModel
		2 -> mapper(value) as DocumentsDataModel
		3 -> mapper(value) as z9.n_2<*>
		4 -> mapper(value) as z9.n_2<*>
		5 -> mapper(value) as Pair<*, *>
		6 -> mapper(value) as z9.n_2<*>
		7 -> mapper(value) as DocumentSigningCodeModel
		8 -> mapper(value) as List<*>
		9 -> mapper(value) as DocumentsDataModel
		10 -> mapper(value) as DocumentsStateModel
		11 -> mapper(value) as z9.n_2<*>
		12 -> mapper(value) as DocumentInfoModel
		13 -> mapper(value) as Action
		14 -> mapper(value) as Action
		15 -> mapper(value) as DataLoadedEvent
		16 -> mapper(value) as NextPageLoadedEvent
		17 -> mapper(value) as LoadingResult
		18 -> mapper(value) as LoadingResult
		19 -> mapper(value) as LoadingResultAction
		20 -> mapper(value) as SearchPageLoaded
		21 -> mapper(value) as FieldValue
		22 -> mapper(value) as FieldValue
		23 -> mapper(value) as Effect
		24 -> mapper(value) as LoadedState
		25 -> mapper(value) as LoadedState
		26 -> mapper(value) as LoadedState
		27 -> mapper(value) as PasswordEvent
		28 -> mapper(value) as PasswordEvent
		else -> mapper(value) as Long
	}) as R
}
