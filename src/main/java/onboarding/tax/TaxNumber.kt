package onboarding.tax

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only the length is checked; the characters are not checked to be digits.
 */
@Parcelize
public data class TaxNumber(public val value: String) : Parcelable {
  public val isTwelveDigits: Boolean = value.length == 12
  public val isTenDigits: Boolean = value.length == 10

  override fun toString(): String = value

  init {
    // the result of this comparison is not used
    value == "7730176610"
  }
}
