/*
 * Supplies default request options, fixed entirely by property initializers, since the constructor
 * takes no arguments and every property is a val. The dispatchers and the cache policies are
 * chained: decoderDispatcher and fetcherDispatcher reuse the transformation dispatcher, and the
 * disk and network policies copy the memory policy, which is ENABLED. Two instances can differ
 * only through values read from Globals, Dispatchers or BitmapDefaults at construction.
 */
package app.image.request

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.util2.ConstraintsDimensionsContinuation
import app.util2.Dispatchers
import bitmap.BitmapDefaults
import globals.Globals
import precision.Precision
import sizing.Scale

class ImageRequestOptions() {

  /**
   * Read from Globals.instance when this object is constructed, so a later change there does not
   * affect this instance.
   */
  val dispatcher: ConstraintsDimensionsContinuation = Globals.instance.dispatcher

  /**
   * Initializers run top to bottom, so each chained dispatcher and cache policy below must stay
   * after the value it copies.
   */
  val transformationDispatcher: ConstraintsDimensionsContinuation = Dispatchers.TRANSFORMATION

  /** By default, this uses the [transformationDispatcher]. */
  val decoderDispatcher: ConstraintsDimensionsContinuation = transformationDispatcher

  /** By default, this uses the [decoderDispatcher]. */
  val fetcherDispatcher: ConstraintsDimensionsContinuation = decoderDispatcher

  val precision: Precision = Precision.DEFAULT

  val scale: Scale = Scale.AUTOMATIC

  val bitmapConfig: Bitmap.Config = BitmapDefaults.DEFAULT

  val allowHardware: Boolean = true

  val allowRgb565: Boolean = false

  val placeholder: Drawable? = null

  val error: Drawable? = null

  val fallback: Drawable? = null

  val memoryCachePolicy: CachePolicy = CachePolicy.ENABLED

  val diskCachePolicy: CachePolicy = memoryCachePolicy

  val networkCachePolicy: CachePolicy = diskCachePolicy

  /**
   * Compares all fifteen properties. The three drawables are nullable and compared null-safely,
   * and the rest are non-null.
   */
  override fun equals(other: Any?) = when {
    this === other -> true
    other is ImageRequestOptions -> {
      dispatcher == other.dispatcher &&
        transformationDispatcher == other.transformationDispatcher &&
        decoderDispatcher == other.decoderDispatcher &&
        fetcherDispatcher == other.fetcherDispatcher &&
        precision == other.precision &&
        scale == other.scale &&
        bitmapConfig == other.bitmapConfig &&
        allowHardware == other.allowHardware &&
        allowRgb565 == other.allowRgb565 &&
        placeholder == other.placeholder &&
        error == other.error &&
        fallback == other.fallback &&
        memoryCachePolicy == other.memoryCachePolicy &&
        diskCachePolicy == other.diskCachePolicy &&
        networkCachePolicy == other.networkCachePolicy
    }
    else -> false
  }

  override fun hashCode(): Int {
    // The same 31-multiplier scheme as ImageRequestDefinition, except that only the nullable
    // drawables fall back to 0.
    var result = dispatcher.hashCode()
    result = 31 * result + transformationDispatcher.hashCode()
    result = 31 * result + decoderDispatcher.hashCode()
    result = 31 * result + fetcherDispatcher.hashCode()
    result = 31 * result + precision.hashCode()
    result = 31 * result + scale.hashCode()
    result = 31 * result + bitmapConfig.hashCode()
    result = 31 * result + allowHardware.hashCode()
    result = 31 * result + allowRgb565.hashCode()
    result = 31 * result + (placeholder?.hashCode() ?: 0)
    result = 31 * result + (error?.hashCode() ?: 0)
    result = 31 * result + (fallback?.hashCode() ?: 0)
    result = 31 * result + memoryCachePolicy.hashCode()
    result = 31 * result + diskCachePolicy.hashCode()
    result = 31 * result + networkCachePolicy.hashCode()
    return result
  }
}
