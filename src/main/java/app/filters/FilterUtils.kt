/*
 * Turns a view's layout params, measured size and padding into a Size2, maps integer codes to mode
 * and HTTP method names, and wraps calls with Kotlin's null checks. measureView resolves width and
 * then height through resolveSize, and returns null as soon as either one cannot be resolved.
 */
package app.filters

import android.view.ViewGroup
import dimension.AppTheme
import app.relay.ActionsRibNews as EventRelay
import flags.BooleanSource
import ui.host.ChatEventSource
import app.image.size.DimensionDefaults
import app.image.size.FixedDimension
import app.image.size.Size2
import app.image.size.ViewSizeResolver
import kotlin.jvm.internal.Intrinsics
import app.media.MediaHelper
import app.download.BuildParams

// Shared helpers; the checked ones report nulls under the parameter names passed in by the caller.
object FilterUtils {
    /**
     * WRAP_CONTENT maps to the shared wrap-content default. Otherwise the layout size minus
     * padding is used if positive, then the measured size minus padding. MATCH_PARENT (-1) always
     * comes out negative, so it falls to the measured size: size -1, contentSize 300 and padding
     * 20 give 280, while size 200 gives 180. The result is null when both are zero or less, as
     * with a view of zero size.
     */
    fun resolveSize(size: Int, contentSize: Int, padding: Int): AppTheme? {
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return DimensionDefaults.wrapContent
        }
        val paramSize = size - padding
        if (paramSize > 0) {
            return FixedDimension(paramSize)
        }
        val viewSize = contentSize - padding
        if (viewSize > 0) {
            return FixedDimension(viewSize)
        }
        return null
    }

    fun measureView(viewSizeResolver: ViewSizeResolver): Size2? {
        val view = viewSizeResolver.view
        // A view without layout params is treated as MATCH_PARENT so its measured width decides;
        // padding counts only when subtractPadding is set.
        val width = resolveSize(
            size = view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
            contentSize = view.width,
            padding = if (viewSizeResolver.subtractPadding) view.paddingLeft + view.paddingRight else 0
        ) ?: return null
        val height = resolveSize(
            size = view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT,
            contentSize = view.height,
            padding = if (viewSizeResolver.subtractPadding) view.paddingTop + view.paddingBottom else 0
        ) ?: return null

        return Size2(width, height)
    }

    /**
     * Only codes 1 and 2 have names; any other code throws NullPointerException.
     */
    fun modeName(mode: Int): String {
        return when (mode) {
            1 -> "BASE"
            2 -> "REALTIME"
            else -> throw NullPointerException()
        }
    }

    fun getBoolean(source: BooleanSource, index: Int, expressionName: String): Boolean {
        val value = source.booleanAt(index)
        Intrinsics.checkNotNullExpressionValue(value, expressionName)
        return value
    }

    fun transformPair(pair: Pair<*, *>): Pair<*, *> = com.bumptech.glide.b.Q(pair, MediaHelper())

    /**
     * Unmatched codes, 0 included, return the text "null", not a null reference.
     */
    fun httpMethodName(coloring: Int): String {
        return when (coloring) {
            2 -> "GET"
            3 -> "PUT"
            4 -> "POST"
            5 -> "DELETE"
            6 -> "HEAD"
            7 -> "PATCH"
            8 -> "OPTIONS"
            9 -> "TRACE"
            10 -> "CONNECT"
            1 -> "HTTP_METHOD_UNKNOWN"
            else -> "null"
        }
    }

    /**
     * Both function and value must be non-null, but only argument is passed to the function, and
     * it is not checked.
     */
    fun invokeChecked(function: Function1<Any?, Any?>?, functionName: String, value: Any?, valueName: String, argument: Any?): Any? {
        Intrinsics.checkNotNullParameter(function, functionName)
        Intrinsics.checkNotNullParameter(value, valueName)
        return function!!(argument)
    }

    /**
     * source is only checked, never used; the returned relay is always new.
     */
    fun createEmptyResult(expressionName: String, source: ChatEventSource?, sourceName: String, relayName: String): EventRelay {
        val relay = EventRelay()
        Intrinsics.checkNotNullExpressionValue(relay, expressionName)
        Intrinsics.checkNotNullParameter(source, sourceName)
        Intrinsics.checkNotNullParameter(relay, relayName)
        return relay
    }

    fun createComponentFactory(buildParams: BuildParams?, paramName: String, type: Int): ComponentFactory {
        Intrinsics.checkNotNullParameter(buildParams, paramName)
        return ComponentFactory(type)
    }
}
