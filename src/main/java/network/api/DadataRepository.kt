package network.api

import app.mapper.AddressesMapper
import app.mapper.BanksMapper
import app.mapper.CompaniesMapper

class DadataRepository(
   private val dadataServiceRetrofitApi: DadataApi
) : domain.DadataRepository {
   /**
    * Each repository instance creates its own three mappers rather than taking them as parameters.
    */
   private val findAddressesMapper = AddressesMapper() // app.mapper.AddressesMapper
   private val findBanksMapper = BanksMapper() // app.mapper.BanksMapper
   private val findCompaniesMapper = CompaniesMapper() // app.mapper.CompaniesMapper
}
