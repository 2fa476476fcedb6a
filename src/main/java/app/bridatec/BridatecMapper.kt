/*
 * Companion-held lambdas turn network response DTOs into app models, so callers can pass them
 * straight to a map step.
 */
package app.bridatec

import app.tortario.BridatecFeature
import app.tortario.UserCredentials
import ru.mirorio.network.chat.repository.model.BridatecFeatureResponseDto
import ru.mirorio.network.chat.repository.model.UserHashResponseDto

class BridatecMapper {
    companion object {
        val featureMapper = Feature@ { it: BridatecFeatureResponseDto ->
            return@Feature BridatecFeature(
                it.value.enableBridatec.enabled
            )
        }

        val userHashMapper = HashMapper@ { it: UserHashResponseDto ->
            return@HashMapper it.value.let {
                // The response's sourceId becomes secondaryHash, and userHash is copied unchanged.
                UserCredentials(
                    userHash = it.userHash,
                    secondaryHash = it.sourceId
                )
            }
        }
    }
}
