/*
 * Builds the content of a dialog that reports an error while taking or accepting a document photo.
 * createContentView inflates the layout, shows the title and an optional subtitle, and wires the
 * retry button to the supplied callback.
 */
package app.veldezo.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.BaseDialog
import ru.mirorio.onboarding.ribs.databinding.DialogVeldeZoErrorBinding
import extensions.set as setOnClickAction

/**
 * Отображение ошибки при съемке или приеме фото документа.
 */
@SuppressLint("ViewConstructor")
internal class VeldeZoErrorView(
    context: Context,
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int? = null,
    val retryDocCreatingButtonClickListener: () -> Unit = {}
) : BaseDialog(context) {

    override fun createContentView(inflater: LayoutInflater, parent: ConstraintLayout): View {
        val contentBinding = DialogVeldeZoErrorBinding.inflate(inflater)
        // The listener defaults to an empty lambda, so without one the retry button does nothing.
        contentBinding.retryDocCreatingButton.setOnClickAction { retryDocCreatingButtonClickListener() }
        contentBinding.retryDocCreatingTitle.setText(titleRes)
        // When subtitleRes is null, the subtitle view keeps whatever text the layout gives it.
        subtitleRes?.let {
            contentBinding.retryDocCreatingSubtitle.setText(it)
        }
        // The root fills the parent in both directions, and its bottom is constrained to the
        // parent's bottom edge by the parent's id.
        contentBinding.root.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
        ).apply {
            bottomToBottom = parent.id
        }
        return contentBinding.root
    }
}
