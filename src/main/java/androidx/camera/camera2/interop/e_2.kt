package androidx.camera.camera2.interop

import app.bytes.ComponentFactoryProvider
import app.di3.EdoRibBuilder
import documents.injection.RootDocumentsBuilder
import javax.inject.Provider

/**
 * The EDO root's supplier of the document archive's root (its [kind] 0): a new builder on each
 * call, over the session's document flow component and the root's child ribs.
 */
class e_2(val kind: Int, val first: Any, val second: Any) : Provider<RootDocumentsBuilder> {
    override fun get(): RootDocumentsBuilder =
        RootDocumentsBuilder(first as ComponentFactoryProvider, second as EdoRibBuilder)
}
