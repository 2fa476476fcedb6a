package app.net.cert

import ac.g_2
import cache.CacheStore
import collectors.AllPermissionsConfiguration
import collectors.AppsCollector
import collectors.ConfigurationLambda
import collectors.DeviceInfoLambda
import cydavex.CydaVex
import cydavex.CydaVexViewHolder
import kotlin.reflect.jvm.internal.impl.types.b0_2
import app.chat.filter.SwitchLambda
import md.m_2
import app.media.MediaHelper
import app.body.h_2
import app.body.r_2
import od.p_2
import app.report.OsBuildRawData
import ru.mirorio.onboarding.ribs.databinding.ItemCydaVexBinding
import ub.c0_2
import ub.d2_2
import ub.w1_2
import ub.y_2
import java.io.ByteArrayInputStream
import java.security.cert.X509Certificate

// Several unrelated deferred computations in one class; [kind] selects which one runs.
class CertificateLoader(
    val source: Any?,
    val input: Any?,
    val extra: Any?,
    val kind: Int
) : () -> Any? {
    /**
     * Kind selects the branch, and source, input and extra are cast to the types that branch
     * needs.
     */
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val cacheStore = this.source as CacheStore
                val androidId = com.bumptech.glide.b.r("", SwitchLambda(cacheStore, 8)) as String
                val secondStore = this.input as CacheStore
                val secondId = com.bumptech.glide.b.r("", SwitchLambda(secondStore, 9)) as String?
                val mediaHelper = this.extra as MediaHelper
                val thirdId = com.bumptech.glide.b.r(null, SwitchLambda(mediaHelper, 10)) as String?
                return DeviceIdInfo(androidId, secondId, thirdId)
            }
            1 -> {
                // This cast only checks the type; the value is not used.
                this.source as MediaHelper
                val firmwareVersion = com.bumptech.glide.b.r("", DeviceInfoLambda.FIRMWARE_VERSION) as String
                val buildMake = com.bumptech.glide.b.r("", DeviceInfoLambda.BUILD_MAKE) as String
                val buildModel = com.bumptech.glide.b.r("", DeviceInfoLambda.BUILD_MODEL) as String
                val buildBrand = com.bumptech.glide.b.r("", DeviceInfoLambda.BUILD_BRAND) as String
                // Input may be null. A null collector or a null collected list both yield an empty
                // list.
                val collector = this.input as AppsCollector?
                val applications: List<String>
                if (collector != null) {
                    applications = (com.bumptech.glide.b.r(
                        emptyList<String>(),
                        SwitchLambda(collector, 13)
                    ) as List<String>?) ?: emptyList()
                } else {
                    applications = emptyList()
                }

                val configuration = this.extra as AllPermissionsConfiguration
                val permissions = com.bumptech.glide.b.r("", ConfigurationLambda(configuration, 0)) as String
                val twoFACallSuccess =
                    com.bumptech.glide.b.r(emptyList<String>(), DeviceInfoLambda.TWO_FA_CALL_SUCCESS) as List<String>
                return OsBuildRawData(
                    firmwareVersion,
                    buildMake,
                    buildModel,
                    buildBrand,
                    applications,
                    permissions,
                    twoFACallSuccess
                )
            }
            2 -> {
                // This resolves the Java Type for a supertype. Only class classifiers that map to
                // a Java class are accepted; anything else throws w1_2.
                val classifier = (this.source as b0_2).u0().a()
                if (classifier !is g_2) {
                    throw w1_2("Supertype not a class: $classifier")
                } else {
                    val superClass = d2_2.k(classifier)
                    if (superClass == null) {
                        throw w1_2("Unsupported superclass of " + (this.input as y_2) + ": " + classifier)
                    } else {
                        val kClass = this.extra as c0_2
                        return if (kClass.e.superclass == superClass) kClass.e.genericSuperclass!! else {
                            val interfaces = kClass.e.interfaces
                            // Class.getInterfaces and getGenericInterfaces list interfaces in the
                            // same order. That lets the index found here select the matching
                            // generic type.
                            val index = interfaces.indexOf(superClass)
                            if (index >= 0) {
                                kClass.e.genericInterfaces[index]!!
                            } else {
                                val message = "No superclass of " + (this.input as y_2) + " in Java reflection for " + classifier
                                throw w1_2(message)
                            }
                        }
                    }
                }
            }
            3 -> {
                val parser = this.source as ad.x_2
                val stream = this.input as ByteArrayInputStream
                val registry = ((this.extra as p_2).b_2.a as m_2).o
                return (parser as ad.b).a(stream, registry)
            }
            // Kinds 4 and 5 share loadCertificates, which branches on kind again.
            4, 5 -> {
                return loadCertificates()
            }
            else -> {
                val cydaVex = this.source as CydaVex
                // The add click is forwarded only when the photo has neither a file nor an error.
                // Title and subtitle are read from the bound views when this runs.
                if (!cydaVex.hasFile && !cydaVex.isError) {
                    val holder = this.input as CydaVexViewHolder
                    val listener = holder.onAddItemClickListener
                    val binding = this.extra as ItemCydaVexBinding
                    val title = binding.cydaVexTitle.text.toString()
                    val subtitle = binding.cydaVexSubtitle.text.toString()
                    listener.invoke(cydaVex.residencePhotoType, title, subtitle)
                }

                // Unit is returned whether or not the listener was called.
                return Unit
            }
        }
    }

    fun loadCertificates(): List<*> {
        when (this.kind) {
            4 -> {
                // If no cleaner is set, or it returns null, the input list is used unchanged.
                val certStore = this.source as h_2
                val certsMap = this.input as List<*>
                val hostname = this.extra as String?
                var certificates = certsMap
                val cleaner = certStore.b
                if (cleaner != null) {
                    certificates = (cleaner.n(hostname, certsMap) as List<*>?) ?: certsMap
                }

                // Every element must be an X509Certificate, or the cast throws ClassCastException.
                return certificates.map { it as X509Certificate }
            }
            else -> {
                val certStores = this.source as h_2
                // For kind 5 a cleaner is required; a null one throws NullPointerException. Its
                // result is returned without casting.
                val cleaner = certStores.b!!
                val certsMap = (this.input as r_2).a()
                val providerConfig = this.extra as ne.a_2
                return cleaner.n(providerConfig.i.d, certsMap)
            }
        }
    }
}
