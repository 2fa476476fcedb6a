/*
 * Acts as one of three stream steps, picked by i. Each step casts its argument and returns a
 * stream built from documentsRepository, and a wrong argument type throws ClassCastException.
 */
package zalrorel

import be.ActionSelectHandler
import la.p0_2
import ru.selnotix.edo.ribs.repository.dto.CompaniesResponseDto
import ru.selnotix.edo.ribs.repository.dto.ZalroRelFeaturesToggleResponseDto
import app.signing3.DocumentsDataModel
import app.signing3.DocumentsStateModel
import z9.k_2
import io.reactivex.Observable

class DocumentsFlowFunction(
	val documentsRepository: DocumentsRepository,
	val i: Int
) : (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? = when (i) {
		0 -> {
			val p = p1 as DocumentsDataModel

			// Partner companies are requested only when the model asks for them. Results pass
			// through companiesResponseMapper and then an ActionSelectHandler built on the model;
			// otherwise the model is emitted unchanged.
			if (p.needCompanies) {
				val getCompanies: k_2<CompaniesResponseDto> =
					documentsRepository.zalroRelServiceRetrofitApi.getPartnerCompanies()
				val mappedCompanies = p0_2(
					getCompanies,
					MappingFunction(
						documentsRepository.companiesResponseMapper,
						8
					),
					0
				)
				p0_2(
					mappedCompanies,
					MappingFunction(
						ActionSelectHandler(
							p,
							15
						), 9
					),
					0
				)
			} else {
				Observable.just(p)
			}
		}

		1 -> {
			val p = p1 as ZalroRelFeaturesToggleResponseDto
			// Signing is enabled only when both customerPep and companyZalroRel are true;
			// otherwise documents are not loaded.
			val d = DocumentsStateModel(
				p.value.customerPep.value &&
						p.value.companyZalroRel.value
			)

			if (d.documentsSigningIsEnabled) {
				documentsRepository.loadDocuments(d)
			} else Observable.just(d)
		}

		else -> {
			// Any other i loads documents for the given state without checking
			// documentsSigningIsEnabled.
			documentsRepository.loadDocuments(p1 as DocumentsStateModel)
		}
	}
}
