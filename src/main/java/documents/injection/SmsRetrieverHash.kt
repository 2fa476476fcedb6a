package documents.injection

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest

/**
 * The app's hash that an SMS must carry for the SMS Retriever to hand it to the app: the first nine
 * bytes of SHA-256 over "<package> <signing certificate as hex>", in Base64 without padding (11
 * characters). The sign-in asks SSO to put it into the code's SMS.
 */
object SmsRetrieverHash {

    /** The hash of [context]'s package and its first signing certificate; empty when it has none. */
    @Suppress("DEPRECATION")
    fun of(context: Context): String {
        val packageName = context.packageName
        val signatures = try {
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
        } catch (notFound: PackageManager.NameNotFoundException) {
            null
        }
        val signature = signatures?.firstOrNull() ?: return ""
        val digest = MessageDigest.getInstance("SHA-256")
            .digest("$packageName ${signature.toCharsString()}".toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(digest.copyOfRange(0, 9), Base64.NO_PADDING or Base64.NO_WRAP).substring(0, 11)
    }
}
