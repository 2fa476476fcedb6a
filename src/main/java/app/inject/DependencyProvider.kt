/*
 * Builds one of two services on demand for ServiceLocator's lazy properties, choosing by index.
 */
package app.inject

import app.callback.ChatInitializer
import app.bridatec.BridatecRepository
import app.bridatec.api.BridatecApi
import network.socket.NetworkModule

/**
 * Index 0 builds ChatInitializer from the owner's apiService, which forces that lazy first. Any
 * other index builds BridatecRepository.
 */
class DependencyProvider(private val owner: ServiceLocator, private val index: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                ChatInitializer(owner.apiService.value)
            }
            else -> {
                // Acquires the network scope with the dependency's key and takes its
                // NetworkModule's client. The client's api factory then creates the BridatecApi
                // implementation that BridatecRepository wraps.
                owner.dependency.let { dependency ->
                    BridatecRepository(
                        ((dependency.component.getNetworkScope().acquireWith(dependency.key) as NetworkModule)
                            .networkClient().apiFactory()
                            .create(BridatecApi::class.java)) as BridatecApi
                    )
                }
            }
        }
    }
}
