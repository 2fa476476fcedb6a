/*
 * Stateless static helpers, sharing no state, so call order does not matter. They throw
 * ClassCastException when a value is not null, build strings with StringBuilder, apply a linear
 * scale and offset, and sort an integer state into two groups. They also hold small glue code for
 * a Compose remembered value, a reactive result observed on the Android main thread, and CameraX
 * surface combinations. Each string helper turns a null String, Uri or List into the text "null"
 * and does not throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.camera.util

import kotlinx.coroutines.CoroutineScope
import reactive.MappedSingle
import reactive.ObservableResult
import handles.Handle
import android.net.Uri
import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import kotlin.jvm.internal.Intrinsics
import io.reactivex.android.schedulers.AndroidSchedulers

object CameraUtils {
    @JvmStatic
    fun requireNull(o: Any?) {
        // Null passes silently, and any non-null value, of any type, throws ClassCastException.
        if (o != null) throw ClassCastException()
    }

    @JvmStatic
    fun concat(prefix: String?, suffix: String?): String {
        // Kotlin's nullable String plus turns null into "null", so concat(null, "x") gives
        // "nullx".
        return prefix + suffix
    }

    @JvmStatic
    fun concatThree(first: String?, second: String?, third: String?): String {
        return first + second + third
    }

    @JvmStatic
    fun requireNullHandle(handle: Handle?) {
        if (handle != null) throw ClassCastException()
    }

    @JvmStatic
    fun scaleOffset(value: Float, origin: Float, scale: Float, offset: Float): Float {
        // The distance from origin is scaled and then shifted: value 5, origin 2, scale 3 and
        // offset 1 give 1 + 3 * 3 = 10.
        return offset + scale * (value - origin)
    }

    @JvmStatic
    fun isExtendedState(state: Int): Boolean {
        // Only states 1 to 5 are accepted; 0, 6 or a negative value throws NullPointerException.
        return when (state) {
            1,2,3 -> false
            4,5 -> true
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun concatInt(prefix: String, value: Int): String {
        val sb = StringBuilder(prefix)
        sb.append(value)
        return sb.toString()
    }

    @JvmStatic
    fun concatIntString(prefix: String, value: Int, suffix: String?): String {
        val sb = StringBuilder(prefix)
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun concatTwoInts(prefix: String, first: Int, separator: String?, second: Int, suffix: String?): String {
        val sb = StringBuilder(prefix)
        sb.append(first)
        sb.append(separator)
        sb.append(second)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun concatLong(prefix: String, value: Long): String {
        val sb = StringBuilder(prefix)
        sb.append(value)
        return sb.toString()
    }

    @JvmStatic
    fun concatUri(prefix: String, uri: Uri?): String {
        val sb = StringBuilder(prefix)
        // StringBuilder.append(Object) writes "null" for a null uri, and the Uri's toString text
        // otherwise.
        sb.append(uri)
        return sb.toString()
    }

    @JvmStatic
    fun concatStringPair(prefix: String, suffix: String?): String {
        val sb = StringBuilder(prefix)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun concatStringTriple(first: String, second: String?, suffix: String?): String {
        val sb = StringBuilder(first)
        sb.append(second)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendFloatChar(sb: StringBuilder, value: Float, ch: Char): String {
        // The caller's builder is changed in place, so text from earlier calls stays in front and
        // repeated calls keep adding to it.
        sb.append(value)
        sb.append(ch)
        return sb.toString()
    }

    @JvmStatic
    fun appendFloatString(sb: StringBuilder, value: Float, suffix: String?): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendIntChar(sb: StringBuilder, value: Int, ch: Char): String {
        sb.append(value)
        sb.append(ch)
        return sb.toString()
    }

    @JvmStatic
    fun appendIntString(sb: StringBuilder, value: Int, suffix: String?): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendLongString(sb: StringBuilder, value: Long, suffix: String?): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendStringPair(sb: StringBuilder, value: String?, suffix: String?): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendListString(sb: StringBuilder, value: List<*>?, suffix: String?): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendBooleanString(sb: StringBuilder, value: Boolean, suffix: String?): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun newBuilder(initial: String?): StringBuilder {
        // A null initial leaves the builder holding "null" rather than empty.
        val sb = StringBuilder()
        sb.append(initial)
        return sb
    }

    @JvmStatic
    fun builderIntString(prefix: String, value: Int, suffix: String?): StringBuilder {
        // Unlike concatIntString, the builder is returned still open, so the caller can keep
        // appending.
        val sb = StringBuilder(prefix)
        sb.append(value)
        sb.append(suffix)
        return sb
    }

    @JvmStatic
    fun builderTwoInts(prefix: String, first: Int, separator: String?, second: Int, suffix: String?): StringBuilder {
        val sb = StringBuilder(prefix)
        sb.append(first)
        sb.append(separator)
        sb.append(second)
        sb.append(suffix)
        return sb
    }

    @JvmStatic
    fun builderStringPair(prefix: String?, suffix: String?): StringBuilder {
        val sb = StringBuilder()
        sb.append(prefix)
        sb.append(suffix)
        return sb
    }

    @JvmStatic
    fun builderStringTriple(prefix: String, separator: String?, suffix: String?): StringBuilder {
        val sb = StringBuilder(prefix)
        sb.append(separator)
        sb.append(suffix)
        return sb
    }

    @JvmStatic
    fun rememberScopeCanceller(parent: CoroutineScope, composer: Composer): CompositionScopedCoroutineScopeCanceller {
        val canceller = CompositionScopedCoroutineScopeCanceller(coroutineScope = parent)
        // Stores the canceller as the value remembered at the composer's current slot, then
        // returns that same instance to the caller.
        composer.updateRememberedValue(canceller)
        return canceller
    }

    @JvmStatic
    fun requireQueryResult(queryResult: MappedSingle, methodRef: String): ObservableResult {
        // Subscribers get the result on the Android main thread; a null result makes the
        // Intrinsics check throw, with methodRef named in the message.
        val result = queryResult.runOn(AndroidSchedulers.mainThread())
        Intrinsics.checkNotNullExpressionValue(result, methodRef)
        return result
    }

    @JvmStatic
    fun addSurfaceConfigPair(first: SurfaceConfig.ConfigType, firstSize: SurfaceConfig.ConfigSize,
                             firstComb: SurfaceCombination, second: SurfaceConfig.ConfigType,
                             secondSize: SurfaceConfig.ConfigSize) {
        // Both configs go into the same combination, first then second, in the order given.
        firstComb.addSurfaceConfig(SurfaceConfig.create(first, firstSize))
        firstComb.addSurfaceConfig(SurfaceConfig.create(second, secondSize))
    }

    @JvmStatic
    fun addSurfaceCombinationPair(first: SurfaceConfig.ConfigType, firstSize: SurfaceConfig.ConfigSize,
                                  firstComb: SurfaceCombination, second: ArrayList<SurfaceCombination>,
                                  secondComb: SurfaceCombination): SurfaceCombination {
        // Only firstComb gets the new config, secondComb is appended to the list, and a fresh
        // empty SurfaceCombination is returned for the caller to fill next.
        firstComb.addSurfaceConfig(SurfaceConfig.create(first, firstSize))
        second.add(secondComb)
        return SurfaceCombination()
    }
}
