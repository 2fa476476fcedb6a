package app.feature3

import rules.RuleItem

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The texts and sample photo are Android resource IDs, while cydaVexUri is loaded as given.
 */
data class ConfirmUploadingPhotoScreenViewModel(
    @StringRes val titleText: Int,
    val cydaVexUri: Uri,
    @DrawableRes val samplePhoto: Int,
    val rulesOfCreatingPhotoList: List<RuleItem>,
    @StringRes val buttonBackText: Int
)
