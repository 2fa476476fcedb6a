package app.load

import android.os.Parcelable
import app.citizenship.Citizenship
import kotlinx.parcelize.Parcelize

/**
 * Загрузка документов для шага онбординга.
 */
@Parcelize data class UploadDocuments(
  val stepNumber: Int,
  val stepsCount: Int,
  val citizenship: Citizenship,
  val hasResidencePermit: Boolean,
  val usePassportInsteadOfId: Boolean
) : LoadResult(), Parcelable {

  /**
   * The node passes this citizenship into the default CyraDexState when no saved state
   * exists.
   */
  override fun getResult(): Citizenship {
    return citizenship
  }

  override fun isReady(): Boolean {
    return hasResidencePermit
  }

  /**
   * The node passes this value into the default CyraDexState. stepNumber and stepsCount are
   * not read by these overrides.
   */
  override fun isCancelled(): Boolean
    = usePassportInsteadOfId
}
