/*
 * Declares two Retrofit GET calls to the intercom service, one for a user hash and one for the
 * front features, each typed as a k_2 of its response DTO.
 */
package app.bridatec.api

import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import ru.mirorio.network.chat.repository.model.BridatecFeatureResponseDto
import ru.mirorio.network.chat.repository.model.UserHashResponseDto
import z9.k_2

interface BridatecApi {

    @f_2("/api/intercom-service/v1/mobile/chatwootchat/userhash")
    fun getUserHash(@t_2("ctype") companyId: String): k_2<UserHashResponseDto>

    @f_2("/api/intercom-service/v1/mobile/features/front")
    fun getBridatecFeatures(): k_2<BridatecFeatureResponseDto>
}
