package looper

import androidx.core.content.FileProvider
import org.robolectric.internal.ClassTracker
import org.robolectric.internal.ShadowProvider

/**
 * [FileProvider] keeps the roots it read for an authority (the app's cache directory) for the
 * process; each test has a cache directory of its own, so they are forgotten as Robolectric resets
 * its state after a test.
 */
class FileProviderRootsOnReset : ShadowProvider {

    override fun reset(classTracker: ClassTracker) {
        val roots = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        synchronized(roots.get(null)!!) { (roots.get(null) as MutableMap<*, *>).clear() }
    }

    override fun getProvidedPackageNames(): Array<String> = emptyArray()

    override fun getShadows(): Collection<Map.Entry<String, String>> = emptyList()
}
