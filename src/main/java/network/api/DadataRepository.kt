package network.api

import app.mapper.AddressesMapper
import app.mapper.BanksMapper
import app.mapper.CompaniesMapper
import banking.BankDetails
import banking.CompanyInfo
import io.reactivex.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import ru.mirorio.onboarding.ribs.repository.dto.FindBanksRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.FindCompaniesRequestDto

class DadataRepository(
   private val dadataServiceRetrofitApi: DadataApi
) : domain.DadataRepository {
   /**
    * Each repository instance creates its own three mappers rather than taking them as parameters.
    */
   val findAddressesMapper = AddressesMapper() // app.mapper.AddressesMapper

   /** The address search (address3.AddressSearchSource) asks the service's API itself. */
   val dadataApi: DadataApi
      get() = dadataServiceRetrofitApi
   private val findBanksMapper = BanksMapper() // app.mapper.BanksMapper
   private val findCompaniesMapper = CompaniesMapper() // app.mapper.CompaniesMapper

   /**
    * The search screens take RxJava 3 streams; the API's RxJava 2 stream is handed over as a
    * reactive-streams publisher.
    */
   override fun findBanks(query: String): Observable<List<BankDetails>> =
      Observable.fromPublisher(
         dadataServiceRetrofitApi.findBanks(FindBanksRequestDto(query = query, limit = SUGGESTION_LIMIT))
            .map(findBanksMapper)
            .toFlowable(BackpressureStrategy.BUFFER)
      )

   override fun findCompanies(query: String): Observable<List<CompanyInfo>> =
      Observable.fromPublisher(
         dadataServiceRetrofitApi.findCompanies(FindCompaniesRequestDto(query = query))
            .map(findCompaniesMapper)
            .toFlowable(BackpressureStrategy.BUFFER)
      )

   private companion object {
      /**
       * How many suggestions one request asks for, as many as the address search asks.
       */
      const val SUGGESTION_LIMIT = 30
   }
}
