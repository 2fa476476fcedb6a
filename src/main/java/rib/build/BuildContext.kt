package rib.build

import android.os.Bundle
import k2.Customisations

/**
 * Describes the context used when building a node.
 * @param activationMode Node activation mode
 * @param savedInstanceState saved state, if any
 */
data class BuildContext(
    val ancestryInfo: com.bumptech.glide.c_2,
    val activationMode: ActivationMode,
    val savedInstanceState: Bundle?,
    val customisations: Customisations,
    val defaultPlugins: Function1<Any?, Any?>,
    val attachMode: AttachMode = AttachMode.PARENT,
    val resolver: ui.resolver.Resolver = ui.resolver.Resolver.NONE,
)
