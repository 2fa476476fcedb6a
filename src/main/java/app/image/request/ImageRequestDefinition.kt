/*
 * Holds fifteen nullable request settings, covering lifecycle, size and scale resolvers, four
 * dispatchers, precision, scale, bitmap options and three cache policies. Equality and hashing are
 * value-based, so two definitions built from the same settings compare equal and hash alike, even
 * when they are different objects.
 */
package app.image.request

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import app.util2.ConstraintsDimensionsContinuation
import precision.Precision
import sizing.Scale
import sizing.ScaleResolver
import app.image.size.SizeResolver

class ImageRequestDefinition(
  val lifecycle: Lifecycle?,
  val sizeResolver: SizeResolver?,
  val scaleResolver: ScaleResolver?,
  val transformationDispatcher: ConstraintsDimensionsContinuation?,
  val fetcherDispatcher: ConstraintsDimensionsContinuation?,
  val decoderDispatcher: ConstraintsDimensionsContinuation?,
  val interceptorDispatcher: ConstraintsDimensionsContinuation?,
  val precision: Precision?,
  val scale: Scale?,
  val bitmapConfig: Bitmap.Config?,
  val allowHardware: Boolean?,
  val allowRgb565: Boolean?,
  val memoryCachePolicy: CachePolicy?,
  val diskCachePolicy: CachePolicy?,
  val networkCachePolicy: CachePolicy?,
) {
  /**
   * Each property is compared with Kotlin's ==, which is null-safe: two nulls count as equal, and
   * null against a value does not. The identity check returns early for the same instance. A
   * property added to the class must be added here and in hashCode, or equal objects could hash
   * differently.
   */
  override fun equals(other: Any?) = when {
    this === other -> true
    other is ImageRequestDefinition -> {
      lifecycle == other.lifecycle &&
        sizeResolver == other.sizeResolver &&
        scaleResolver == other.scaleResolver &&
        transformationDispatcher == other.transformationDispatcher &&
        fetcherDispatcher == other.fetcherDispatcher &&
        decoderDispatcher == other.decoderDispatcher &&
        interceptorDispatcher == other.interceptorDispatcher &&
        precision == other.precision &&
        scale == other.scale &&
        bitmapConfig == other.bitmapConfig &&
        allowHardware == other.allowHardware &&
        allowRgb565 == other.allowRgb565 &&
        memoryCachePolicy == other.memoryCachePolicy &&
        diskCachePolicy == other.diskCachePolicy &&
        networkCachePolicy == other.networkCachePolicy
    }
    else -> false
  }

  override fun hashCode(): Int {
    // A null field contributes 0, and each step multiplies by 31 before adding the next hash, with
    // silent Int wraparound. For example, if every field is null except networkCachePolicy with
    // hash h, the result is h.
    var result = lifecycle?.hashCode() ?: 0
    result = 31 * result + (sizeResolver?.hashCode() ?: 0)
    result = 31 * result + (scaleResolver?.hashCode() ?: 0)
    result = 31 * result + (transformationDispatcher?.hashCode() ?: 0)
    result = 31 * result + (fetcherDispatcher?.hashCode() ?: 0)
    result = 31 * result + (decoderDispatcher?.hashCode() ?: 0)
    result = 31 * result + (interceptorDispatcher?.hashCode() ?: 0)
    result = 31 * result + (precision?.hashCode() ?: 0)
    result = 31 * result + (scale?.hashCode() ?: 0)
    result = 31 * result + (bitmapConfig?.hashCode() ?: 0)
    result = 31 * result + (allowHardware?.hashCode() ?: 0)
    result = 31 * result + (allowRgb565?.hashCode() ?: 0)
    result = 31 * result + (memoryCachePolicy?.hashCode() ?: 0)
    result = 31 * result + (diskCachePolicy?.hashCode() ?: 0)
    result = 31 * result + (networkCachePolicy?.hashCode() ?: 0)
    return result
  }
}
