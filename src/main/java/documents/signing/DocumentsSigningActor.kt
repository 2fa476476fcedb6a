/*
 * Handles the LoadDocuments action: it loads a fresh documents model, sets pepIsIssued from
 * getPepRelease, and emits DocumentsStateChanged followed by the effect nextStep picks for the
 * strategy. The loading chain is subscribed on Schedulers.io(), and any error is logged and turned
 * into a Failure effect. The chain and a start block are passed to com.bumptech.glide.b.F, whose
 * result goes to observeOnMain.
 */
package documents.signing

import app.signing3.DocumentsStateModel
import app.tags.Tagged
import threading.MainThreadObservables as DocTitleResolver
import zalrorel.DocumentsRepository
import app.logging.ContextUtils
import io.reactivex.schedulers.Schedulers

class DocumentsSigningActor(
	private val zalroRelServiceRepository: DocumentsRepository
) : Function2<State, ConfirmationBySmsData, io.reactivex.Observable<AllPermissionsConfiguration>>,
	Tagged {

	/**
	 * nextStep reads the strategy from the state given at dispatch, not from the state after
	 * DocumentsStateChanged is reduced.
	 */
	override fun invoke(
		state: State,
		action: ConfirmationBySmsData
	) = when (action) {
		is LoadDocuments ->
			DocTitleResolver.observeOnMain(
				com.bumptech.glide.b.F(
					zalroRelServiceRepository
						.loadDocuments(DocumentsStateModel())
						.flatMap { model -> zalroRelServiceRepository.zalroRelServiceRetrofitApi.getPepRelease().map { model.copy(pepIsIssued = it.value.isIssued) } }
						.subscribeOn(Schedulers.io())
						.flatMap<AllPermissionsConfiguration> { documentsStateModel ->
							io.reactivex.Observable.just(DocumentsStateChanged(documentsStateModel), nextStep(state.strategy, documentsStateModel))
						}
						.onErrorReturn { error ->
							"Получение данных о документах. Ошибка ${error.message}".also { ContextUtils.logError(this, it) }.let { Failure(error) }
						}
				) {
					// The start block logs and yields MessageType, which the reducer ignores and
					// the publisher turns into DecorationUpdateScope.
					ContextUtils.logInfo(this, "Получение данных о документах. Старт")
					MessageType
				},
				"observeOn(...)"
			)
	}

	/**
	 * The actor passes itself, as Tagged, to the ContextUtils logging calls.
	 */
	override fun getTag(): String = "RootDocumentsSigningActor"
}
