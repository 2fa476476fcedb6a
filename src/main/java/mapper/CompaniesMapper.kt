/*
 * Converts a companies response into a list of company models, keeping each item's id and name in
 * response order.
 */
package mapper

import app.signing3.CompanyModel
import ru.selnotix.edo.ribs.repository.dto.CompaniesResponseDto

class CompaniesMapper : Function1<CompaniesResponseDto, List<CompanyModel>> {
    override fun invoke(companiesResponse: CompaniesResponseDto): List<CompanyModel> {
        return companiesResponse.value.items.map {
            CompanyModel(it.id, it.name)
        }
    }
}
