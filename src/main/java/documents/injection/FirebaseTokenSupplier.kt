/*
 * Supplies one of two objects on demand: mode 0 yields a new LoadingLayoutBuilder, and any other
 * mode returns u_2.b applied to rootRibs.messaging.
 */
package documents.injection

import com.google.firebase.messaging.u_2
import app.di3.EdoRibBuilder as DocumentsChildRibs
import javax.inject.Provider

class FirebaseTokenSupplier(
    @JvmField val rootRibs: DocumentsChildRibs,
    @JvmField val mode: Int,
) : Provider<Any> {

    override fun get(): Any {
        return when (mode) {
            0 -> loading.LoadingLayoutBuilder()
            else -> u_2.b(rootRibs.messaging)
        }
    }
}
