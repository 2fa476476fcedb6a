/*
 * Requests the user hash for the android platform, maps it to credentials, and caches the result
 * so later subscribers share it.
 */
package app.bridatec

import app.bridatec.api.BridatecApi

class BridatecRepository(
    intercomRetrofitApi: BridatecApi
) {
    val userHashes =
        intercomRetrofitApi.getUserHash(
            "android"
        ).map(
            BridatecMapper.userHashMapper
        ).cache()

    init {
        // Built and cached, but not retained
        intercomRetrofitApi.getBridatecFeatures()
            .map(
                BridatecMapper.featureMapper
            ).cache()
    }
}
