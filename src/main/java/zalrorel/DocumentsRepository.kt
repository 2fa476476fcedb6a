package zalrorel

import la.p0_2
import mapper.CompaniesMapper
import mapper.DocumentInfoMapper
import mapper.DocumentSigningCodeMapper
import mapper.DocumentsMapper
import qh.ZalroRelRepository
import ru.selnotix.edo.ribs.repository.dto.DocumentsResponseDto
import app.signing3.DocumentsDataModel
import app.signing3.DocumentsStateModel
import zalrorel.NextDocumentsPage as StartDownloadLambda
import ca.KotlinFunction as MappingFunction
import app.signing3.DocumentInfoModel
import app.signing3.DocumentSigningCodeModel
import io.reactivex.Completable
import io.reactivex.Observable
import z9.g
import z9.k_2

/**
 * Documents repository. Load and parse documents.
 *
 * @property zalroRelServiceRetrofitApi Api service to connect.
 * @property signatureGenerator Signature generator.
 */
class DocumentsRepository(
	val zalroRelServiceRetrofitApi: ZalroRelApi,
	val signatureGenerator: SignatureGenerator
) : ZalroRelRepository {
	/**
	 * Created once per repository and reused by every load.
	 */
	val documentsResponseMapper = DocumentsMapper()
	val documentInfoResponseMapper = DocumentInfoMapper()
	val documentSigningCodeResponseMapper = DocumentSigningCodeMapper()

	/**
	 * Companies response mapper.
	 */
	val companiesResponseMapper = CompaniesMapper()

	/**
	 * Load Documents.
	 *
	 * @param stateModel Documents state.
	 * @param query User filter query.
	 * @param selectedType Only documents of selected type.
	 * @param selectedCompany Only documents of selected company.
	 * @return Observable of [DocumentsStateModel].
	 */
	fun loadDocuments(
		stateModel: DocumentsStateModel,
		query: String = "",
		selectedType: String = "",
		selectedCompany: String = "",
		selectedDefaultPeriod: String = "",
		dateFrom: String = "",
		dateTo: String = ""
	): k_2<DocumentsStateModel> {
		// Empty strings are the defaults for every filter and are passed to getDocuments as given.
		val documents: k_2<DocumentsResponseDto> = zalroRelServiceRetrofitApi
			.getDocuments(
				query,
				selectedType,
				selectedCompany,
				selectedDefaultPeriod,
				dateFrom,
				dateTo
			)
		// Index 5 requires documentsResponseMapper to return a Pair.
		val mappedDocuments = p0_2(documents, MappingFunction(documentsResponseMapper, 5), 0)
		// StartDownloadLambda receives the state and the same type, period and date filters used
		// for the request. Index 6 requires it to return a z9.n_2. Int.MAX_VALUE is passed as g's
		// second argument.
		return mappedDocuments.g(
			MappingFunction(
				StartDownloadLambda(
					stateModel,
					this,
					selectedType,
					selectedDefaultPeriod,
					dateFrom,
					dateTo
				),
				6
			),
			Int.MAX_VALUE
		)
	}

	/**
	 * Load one page of the document archive.
	 *
	 * @param continuationToken Token of the page to load; empty for the first page.
	 * @param types Only documents of these types.
	 * @param statuses Only documents in these statuses.
	 * @param year Only documents of this year (with [month]).
	 * @param month Only documents of this month, 1-based.
	 * @param companyId Only documents of this partner company.
	 * @param refresh The partner companies are loaded again with the page.
	 * @return Observable of the page as [DocumentsDataModel]; its continuation token is
	 * [StartDownloadLambda.LAST_PAGE] after the last page.
	 */
	fun loadDocumentsFlow(
		continuationToken: String,
		types: String,
		statuses: String,
		year: String,
		month: String,
		companyId: String,
		refresh: Boolean
	): k_2<DocumentsDataModel> =
		zalroRelServiceRetrofitApi
			.getDocuments(continuationToken, types, statuses, year, month, companyId)
			.map { documentsResponseMapper(it) }
			.map { (token, documents) ->
				DocumentsDataModel(
					needCompanies = refresh,
					documentsList = documents,
					continuationToken = token ?: StartDownloadLambda.LAST_PAGE
				)
			}
			.flatMap { page ->
				// The partner companies are requested only when the page needs them.
				if (page.needCompanies)
					zalroRelServiceRetrofitApi.getPartnerCompanies()
						.map { page.copy(companiesList = companiesResponseMapper(it)) }
				else Observable.just(page)
			}

	override fun getDocumentInfo(documentId: String): Observable<DocumentInfoModel> =
		zalroRelServiceRetrofitApi.getDocumentInfo(documentId).map(documentInfoResponseMapper)

	/**
	 * The service answers with the code's attempts and timeout; a blocked signing fails with
	 * SignatureBlockedException.
	 */
	override fun getSigningCode(documentId: String): Observable<DocumentSigningCodeModel> =
		zalroRelServiceRetrofitApi.signDocument(documentId)
			.map(documentSigningCodeResponseMapper)
			.onErrorResumeNext { error: Throwable -> Observable.error(codeError(error)) }

	override fun load(documentId: String): Observable<DocumentSigningCodeModel> =
		zalroRelServiceRetrofitApi.startDocumentSigning(documentId)
			.map(documentSigningCodeResponseMapper)
			.onErrorResumeNext { error: Throwable -> Observable.error(codeError(error)) }

	/**
	 * The body carries the code and the signature of [dataForSign] made with it. A wrong code fails
	 * with IncorrectSignatureException, an expired one with CodeTimeoutException, and too many wrong
	 * codes with SignatureBlockedException.
	 */
	override fun signDocument(documentId: String, dataForSign: String, smsCode: String): Completable =
		zalroRelServiceRetrofitApi
			.confirmSigningCode(
				documentId,
				mapOf("code" to smsCode, "signature" to signatureGenerator.generate(dataForSign, smsCode))
			)
			.onErrorResumeNext { error: Throwable ->
				Completable.error(codeError(ErrorMapping.signatureDefaultMapper(error) as Throwable))
			}

	/**
	 * The documents state for the partner [partnerId]: signing is on when the document flow service
	 * turns on both the customer's PEP and the company's document flow; only then are the documents
	 * loaded.
	 */
	fun getPartnerDocuments(partnerId: String): Observable<DocumentsStateModel> =
		zalroRelServiceRetrofitApi.getFeatureToggles(partnerId).flatMap { toggles ->
			val state = DocumentsStateModel(toggles.value.customerPep.enabled && toggles.value.companyZalroRel.enabled)
			if (state.documentsSigningIsEnabled) loadDocuments(state) else Observable.just(state)
		}

	private fun codeError(error: Throwable): Throwable = ErrorMapping.timeoutDefaultMapper(error) as Throwable
}
