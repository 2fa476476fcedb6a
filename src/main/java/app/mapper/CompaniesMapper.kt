/*
 * Builds CompanyInfo entries from a company search response, one per item and in the same order.
 */
package app.mapper

import app.fenrezo.RussianDateFormat
import app.util4.orEmptyString
import banking.CompanyInfo
import java.util.Calendar
import ru.mirorio.onboarding.ribs.repository.dto.FindCompaniesResponseDto

class CompaniesMapper : (FindCompaniesResponseDto) -> List<CompanyInfo> {

    override fun invoke(dto: FindCompaniesResponseDto): List<CompanyInfo> {
        return dto.value.map {
            val registrationDate = Calendar.getInstance()
                .apply {
                    it.registrationDate?.let {
                        RussianDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                            .parse(it)?.let {
                                time = it
                            }
                    }
                }
            // Each of the six text fields is passed through orEmptyString before it reaches
            // CompanyInfo, so what a missing field becomes depends on that helper. The company
            // name, OGRN, INN, city, leader name and KLADR id are the only response fields that
            // end up in the result.
            CompanyInfo(
                companyName = it.companyName.orEmptyString(),
                ogrn = it.ogrn.orEmptyString(),
                inn = it.inn.orEmptyString(),
                city = it.city.orEmptyString(),
                leaderFIO = it.leaderFIO.orEmptyString(),
                kladrId = it.kladrId.orEmptyString()
            )
        }
    }
}
