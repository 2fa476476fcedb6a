package app.load

import android.os.Parcelable
import app.citizenship.Citizenship
import kotlinx.parcelize.Parcelize

/**
 * Загрузка документов для повторной загрузки.
 */
@Parcelize data class ReUploadDocuments(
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
   * The node passes this value into the default CyraDexState.
   */
  override fun isCancelled(): Boolean
    = usePassportInsteadOfId
}
