/*
 * Collects standalone top-level helpers: Parcel field writers, float-to-int rounding, recursive
 * okio deletion, build-stability filtering, a slide animator factory, and string, equality and
 * lifecycle utilities. The Parcel writers share one protocol. writeHeader emits the field id and a
 * zero size slot and returns the position just past it, the caller writes the payload, then
 * writeSize seeks back and stores the payload's byte count. Each nullable writer returns without
 * writing anything for a null value, so absent fields leave no bytes. The animator factory sizes
 * the slide from the window positions of a view and its parent, then drives frames through
 * listeners that share one evaluator.
 */
package app.util2

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import android.view.animation.Interpolator
import androidx.lifecycle.Lifecycle
import app.animation2.ViewAnimationContainer
import app.build.BuildInfoItem
import app.build.StabilityLevel
import app.build.StabilityLevel.LATEST
import app.build.StabilityLevel.OPTIMAL
import app.build.StabilityLevel.STABLE
import app.control.Stoppable
import app.coroutines.CancellationException2
import app.direction.AnimationDirection
import app.direction.AnimationDirection.BOTTOM
import app.direction.AnimationDirection.LEFT
import app.direction.AnimationDirection.RIGHT
import app.direction.AnimationDirection.TOP
import app.events.ConfigurationEvent
import okio.FileSystem
import app.holders.AnimationParams
import app.lifecycle.LifecycleAdapter
import app.animation2.ProgressListener
import app.animation2.ViewAnimatorListener
import app.media.TaggedLogger
import app.motion.FloatRange
import app.motion.ParentContainer
import app.backstack.Backstack
import app.presentation.LifecycleBinder
import app.progress.TranslationEvaluator
import app.transition.AnimationMode.APPEAR
import app.transition.AnimationMode.HIDE
import app.transition.AnimationTarget
import app.transition.TargetAnimation
import okio.Path as Path2
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.math.abs

/**
 * The eight values below use the same two numeric arguments and differ only in their tag string.
 */
val resumeToken = TaggedLogger("RESUME_TOKEN", 8, 0)

val removedTask = TaggedLogger("REMOVED_TASK", 8, 0)

val closedEmpty = TaggedLogger("CLOSED_EMPTY", 8, 0)

val completingAlready = TaggedLogger("COMPLETING_ALREADY", 8, 0)

val completingWaitingChildren = TaggedLogger("COMPLETING_WAITING_CHILDREN", 8, 0)

val completingRetry = TaggedLogger("COMPLETING_RETRY", 8, 0)

val tooLateToCancel = TaggedLogger("TOO_LATE_TO_CANCEL", 8, 0)

val sealedMarker = TaggedLogger("SEALED", 8, 0)

/**
 * Wraps the configuration in a ConfigurationEvent and pushes it onto the backstack.
 */
fun setConfiguration(backstack: Backstack,
  configuration: Parcelable) {
  backstack.push(ConfigurationEvent(configuration))
}

// Rounds up by shifting into the positive range before truncating.
fun ceilToInt(value: Float): Int {
  // Relies on the shifted sum being positive, so truncation toward zero acts as rounding up. For
  // example, 1.2 becomes 16386.199..., truncates to 16386 and gives 2.
  return (value + 16384.999999999996).toInt() - 16384
}

// Rounds down by shifting into the positive range before truncating.
fun floorToInt(value: Float): Int {
  // -1.5 shifts to 16382.5, truncates to 16382 and returns -2. This holds only while the input
  // stays above -16384, so that the sum is positive.
  return (value + 16384.0).toInt() - 16384
}

fun resetState(stoppable: Stoppable) {
  stoppable.isStopped = false
}

fun writeStringField(
  parcel: Parcel,
  fieldId: Int,
  value: String?,
) {
  if (value == null) return
  // The size slot is patched after the string is written, so a reader can skip the field by its
  // recorded length.
  val fieldSizePosition = writeHeader(parcel, fieldId)
  parcel.writeString(value)
  writeSize(parcel, fieldSizePosition)
}

fun writeCompactHeader(
  parcel: Parcel,
  fieldId: Int,
  value: Int,
) {
  // Packs the value into the upper 16 bits and the field id into the lower 16 in one int, with no
  // size slot. A fieldId above 0xffff would overlap the value bits.
  val header = fieldId or (value shl 16)
  parcel.writeInt(header)
}

fun writeParcelableField(
  parcel: Parcel,
  fieldId: Int,
  value: Parcelable?,
  parcelableFlags: Int,
) {
  if (value == null) return
  val fieldSizePosition = writeHeader(parcel, fieldId)
  // The flags are passed unchanged to the value's own writeToParcel.
  value.writeToParcel(parcel, parcelableFlags)
  writeSize(parcel, fieldSizePosition)
}

fun writeBinderField(
  parcel: Parcel,
  fieldId: Int,
  value: IBinder?,
) {
  if (value == null) return
  val fieldSizePosition = writeHeader(parcel, fieldId)
  parcel.writeStrongBinder(value)
  writeSize(parcel, fieldSizePosition)
}

fun writeBundleField(
  parcel: Parcel,
  fieldId: Int,
  value: Bundle?,
) {
  if (value == null) return
  val fieldSizePosition = writeHeader(parcel, fieldId)
  parcel.writeBundle(value)
  writeSize(parcel, fieldSizePosition)
}

fun writeParcelableArrayField(
  parcel: Parcel,
  fieldId: Int,
  value: Array<Parcelable?>?,
  parcelableFlags: Int,
) {
  if (value == null) return
  val fieldSizePosition = writeHeader(parcel, fieldId)
  // The element count comes before the elements, so a reader knows how many entries follow.
  parcel.writeInt(value.size)

  for (parcelable: Parcelable? in value) {
    if (parcelable == null) {
      parcel.writeInt(0)
    } else {
      val sizePos = parcel.dataPosition()
      // The 1 is a placeholder. After the element is written, this slot is overwritten with the
      // element's byte length, so a non-null entry reads as length then data, while a null entry
      // is a lone 0.
      parcel.writeInt(1)
      val before = parcel.dataPosition()
      parcelable.writeToParcel(parcel, parcelableFlags)
      val after = parcel.dataPosition()
      // Seeks back to the slot, stores after - before, then returns to after so that later writes
      // continue past this element.
      parcel.setDataPosition(sizePos)
      parcel.writeInt(after - before)
      parcel.setDataPosition(after)
    }
  }

  writeSize(parcel, fieldSizePosition)
}

fun writeParcelableListField(
  parcel: Parcel,
  fieldId: Int,
  value: List<Parcelable?>?,
) {
  if (value == null) return
  val fieldSizePosition = writeHeader(parcel, fieldId)
  parcel.writeInt(value.size)

  for (parcelable: Parcelable? in value) {
    if (parcelable == null) {
      parcel.writeInt(0)
    } else {
      val sizePos = parcel.dataPosition()
      parcel.writeInt(1)
      val before = parcel.dataPosition()
      // Unlike the array writer, list elements are always written with flags 0.
      parcelable.writeToParcel(parcel, 0)
      val after = parcel.dataPosition()
      parcel.setDataPosition(sizePos)
      parcel.writeInt(after - before)
      parcel.setDataPosition(after)
    }
  }

  writeSize(parcel, fieldSizePosition)
}

// Writes the field header with a size placeholder and returns the position after it.
fun writeHeader(
  parcel: Parcel,
  fieldId: Int,
): Int {
  // Setting all upper 16 bits marks the long form, whose size follows in the next int, unlike
  // writeCompactHeader's packed value. Example: starting at position 0, the header and slot occupy
  // 0..7 and 8 is returned.
  parcel.writeInt(fieldId or 0xffff0000.toInt())
  parcel.writeInt(0)
  return parcel.dataPosition()
}

// Goes back and fills in the size placeholder written by writeHeader.
fun writeSize(
  parcel: Parcel,
  fieldSizePosition: Int,
) {
  val position = parcel.dataPosition()
  // fieldSizePosition - 4 is the slot written by writeHeader. Continuing the example, a 20-byte
  // payload ends at 28, so 20 is stored at 4 and the position returns to 28.
  parcel.setDataPosition(fieldSizePosition - 4)
  parcel.writeInt(position - fieldSizePosition)
  parcel.setDataPosition(position)
}

/**
 * Deletes the contents of path depth-first but not path itself. A path that does not exist makes
 * it return quietly.
 */
fun FileSystem.deleteRecursively(path: Path2) {
  val children: List<Path2> = try {
    list(path)
  } catch (e: FileNotFoundException) {
    return
  }

  var firstException: IOException? = null
  for (child in children) {
    try {
      // A directory's children are removed first, before delete is called on the directory itself.
      if (metadata(child).isDirectory) {
        deleteRecursively(child)
      }
      delete(child)
    } catch (e: IOException) {
      // Keeps going after a failure so the remaining entries are still tried. Only the first error
      // is rethrown at the end; later ones are dropped.
      if (firstException == null) {
        firstException = e
      }
    }
  }

  if (firstException != null) {
    throw firstException
  }
}

fun filterByStability(stabilityLevel: StabilityLevel,
  buildInfoItems: List<BuildInfoItem>) =
  buildInfoItems.filterTo(ArrayList()) {
    // The levels are cumulative: STABLE keeps only stable items, OPTIMAL keeps stable and optimal
    // ones, and LATEST keeps every item. The result is always a new ArrayList.
    when (stabilityLevel) {
      STABLE -> it.stability == STABLE
      OPTIMAL -> it.stability == STABLE || it.stability == OPTIMAL
      LATEST -> true
    }
  }

fun createGravityAnimator(target: AnimationTarget,
  gravity: AnimationDirection,
  animationContainer: ViewAnimationContainer,
  duration: Long,
  interpolator: Interpolator): TargetAnimation {
  val evaluator = TranslationEvaluator()
  val progress = target.progress
  // The evaluator must be registered before progress starts; otherwise check throws
  // IllegalStateException.
  check(!progress.isStarted) { "Can't add new evaluators when progress observation started" }
  progress.evaluators.add(evaluator)

  // Only a ParentContainer is accepted. Any other container throws before anything is measured.
  if (animationContainer !is ParentContainer) {
    throw NoWhenBranchMatchedException()
  }
  val view = target.view
  val container = view.parent as ViewGroup

  val location = IntArray(2)
  container.getLocationInWindow(location)
  val containerLeft = location[0]
  val containerTop = location[1]

  view.getLocationInWindow(location)
  val viewLeft = location[0]
  val viewTop = location[1]

  // Gap between the view's edge and the parent's edge on the gravity side. Example: LEFT with the
  // parent's left at 100 and the view's left at 150 gives 50.
  val distance = when (gravity) {
    LEFT -> viewLeft - containerLeft
    RIGHT -> containerLeft + container.width - (viewLeft + view.width)
    TOP -> viewTop - containerTop
    BOTTOM -> containerTop + container.height - (viewTop + view.height)
  }

  var endValues = when (gravity) {
    // The travel is the view's size plus the gap, so the view fully clears the parent. Continuing
    // the example, a 200-wide view slides to -250.
    LEFT -> FloatRange(0f, -(view.width + distance).toFloat())
    RIGHT -> FloatRange(0f, (view.width + distance).toFloat())
    TOP -> FloatRange(0f, -(view.height + distance).toFloat())
    BOTTOM -> FloatRange(0f, (view.height + distance).toFloat())
  }

  endValues = when (target.mode) {
    // APPEAR swaps the range, so the view moves from the off-parent offset back to 0.
    APPEAR -> FloatRange(endValues.end, endValues.start)
    HIDE -> endValues
  }

  val reverseHolder = AnimationParams(false)

  val translation = when (gravity) {
    LEFT, RIGHT -> view.translationX
    TOP, BOTTOM -> view.translationY
  }
  // Resume from the view's current translation instead of starting over.
  val startingFraction = translation / endValues.length

  val animator = ValueAnimator.ofFloat(startingFraction, 1f)
  animator.setInterpolator(interpolator)
  // The duration is scaled by the remaining fraction: a startingFraction of 0.25 with 400 ms gives
  // 300 ms. abs keeps the result non-negative.
  animator.setDuration(abs((1 - startingFraction) * duration).toLong())
  animator.addUpdateListener(ProgressListener(target, gravity, endValues, evaluator))
  // reverseHolder is shared between this listener and the returned TargetAnimation, and the
  // evaluator is shared by both listeners.
  animator.addListener(ViewAnimatorListener(0, evaluator, reverseHolder))
  return TargetAnimation(animator, reverseHolder)
}

public fun identityHexString(o: Any): String = Integer.toHexString(System.identityHashCode(o))

fun safeToString(continuation: Continuation<*>): String {
  // A CancellationException2 uses its own toString directly, without the identity suffix.
  if (continuation is CancellationException2) {
    return continuation.toString()
  }
  // A toString that throws is caught, and the fallback builds the string from the class name and
  // the identity hash.
  val result = kotlin.runCatching {
    "$continuation" + "@" + identityHexString(continuation)
  }

  return if (result.isSuccess) {
    result.getOrThrow()
  } else {
    val c = continuation::class.java
    "${c.name}@${identityHexString(continuation)}"
  }
}

val booleanFalse = BooleanBox(false)

val booleanTrue = BooleanBox(true)

/**
 * Unwraps internal holder of the value.
 */

fun Any?.unwrapHolder(): Any? = when (this) {
  is ValueWrapper<*> -> payload ?: this
  else -> this
}


/**
 * Wraps the lifecycle in a LifecycleAdapter and then a LifecycleBinder, and runs f at once with
 * that binder as receiver.
 */
fun Lifecycle.withLifecycle(
  f: LifecycleBinder.() -> Unit
): Unit = f(LifecycleBinder(LifecycleAdapter(this)))

fun equalStrings(a: String?, b: String?): Boolean {
  // The same reference, including both being null, gives true. Otherwise a null a gives false
  // before String equality is checked.
  return if (a === b) true else a != null && a == b
}

/**
 * Check arguments are the same object or equal(). Argument types are not casted.
 *
 * @param a First object.
 * @param b Second object
 * @return The result of `a == b` if they are not the same, else true.
 */

fun objectsEqual(a: Any?, b: Any?): Boolean {
  return a === b || a != null && a == b
}
