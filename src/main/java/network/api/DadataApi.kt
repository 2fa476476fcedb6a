package network.api

import retrofit2.http.Body
import retrofit2.http.POST
import ru.mirorio.onboarding.ribs.repository.dto.FindAddressesRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.FindAddressesResponseDto
import ru.mirorio.onboarding.ribs.repository.dto.FindBanksRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.FindBanksResponseDto
import ru.mirorio.onboarding.ribs.repository.dto.FindCompaniesRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.FindCompaniesResponseDto
import z9.k_2

/**
 * Api для Dadata.
 */
interface DadataApi {
	/**
	 * Произвести поиск адресов и адресных данных.
	 * @param query тело запроса.
	 * @return список адресных данных.
	 */
	@POST("/api/dadata-service/suggestion/address") // конечная точка запроса
	fun findAddresses(@Body // включает объект из параметра в тело HTTP-запроса
	query: FindAddressesRequestDto // входящий параметр
	): k_2<FindAddressesResponseDto> // исходящий параметр

	/**
	 * Произвести поиск по организации.
	 * @param query тело запроса.
	 * @return список информации об организациях.
	 */
	@POST("/api/dadata-service/company/find")
	fun findCompanies(@Body
	query: FindCompaniesRequestDto
	): k_2<FindCompaniesResponseDto>

	/**
	 * Произвести поиск банка.
	 * @param query тело запроса.
	 * @return список банков.
	 */
	@POST("/api/dadata-service/bank/find")
	fun findBanks(@Body
	query: FindBanksRequestDto
	): k_2<FindBanksResponseDto>
}
