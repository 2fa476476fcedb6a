package app.image.request

import android.graphics.drawable.Drawable

/** The result of an [ImageRequest] that failed. */
class ErrorResult(
  override val drawable: Drawable?,

  /** The [ImageRequest] that failed. */
  override val request: ImageRequest,

  /** The [Throwable] that made the request fail. */
  val throwable: Throwable
) : ImageResult {

  /**
   * Throwable does not override equals, so results match only when they share the same throwable
   * instance.
   */
  override fun equals(other: Any?) = when {
    this === other -> true
    other is ErrorResult -> {
      drawable == other.drawable &&
        request == other.request &&
        throwable == other.throwable
    }
    else -> false
  }

  /**
   * With a null drawable, the hash starts at 0, becomes the request hash, and ends as 31 × that
   * plus the throwable hash.
   */
  override fun hashCode(): Int {
    var result = drawable?.hashCode() ?: 0
    result = 31 * result + request.hashCode()
    result = 31 * result + throwable.hashCode()
    return result
  }
}
