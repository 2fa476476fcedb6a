package app.ralreza

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The tax-service app's package. */
internal const val TAX_APP = "com.gnivts.selfemployed"

/** The tax-service app as the store installs it: its launcher activity on the phone. */
internal fun installTaxApp() {
    val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    packages.installPackage(PackageInfo().apply { packageName = TAX_APP })
    val launcher = ComponentName(TAX_APP, "$TAX_APP.MainActivity")
    packages.addActivityIfNotPresent(launcher)
    packages.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
}
