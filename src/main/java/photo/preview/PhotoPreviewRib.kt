/*
 * Shows a photo preview screen in a view inflated from RibPhotoPreviewBinding. Button clicks wired
 * in init become PhotoPreviewEvent values handed to eventRelay, and m passes each subscriber to
 * that same relay, so events only reach what m has connected. accept redraws the photo, title and
 * subtitle from each view model.
 */
package photo.preview

import app.viewbinding.ViewBindingProperty
import binding.BindingViewGroupHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ru.selnotix.design.ViewUtils.dpToPxFloat as dpToPx
import ru.selnotix.design.ViewUtils.dpToPx as dpToPxInt
import extensions.set
import holder.context
import ru.mirorio.onboarding.ribs.databinding.RibPhotoPreviewBinding
import ui.host.ChatEventSource
import va.d_2
import z9.n_2
import z9.o_2

class PhotoPreviewRib(
    parentRibView: ChatEventSource
) : BindingViewGroupHolder(), PhotoPreviewView, n_2<PhotoPreviewEvent> {

    internal val eventRelay: d_2<PhotoPreviewEvent> = d_2.create()

    private val viewBindingDelegate = ViewBindingProperty(parentRibView, RibPhotoPreviewBinding::class.java, 1)
    override val viewBinding: RibPhotoPreviewBinding by viewBindingDelegate

    // Card corner radius in dp, smaller on low-density screens
    private val cornerRadius = if (context.resources.displayMetrics.densityDpi <= 320) 14f else 18f


    init {
        viewBinding.buttonPreviewClose.set { eventRelay.c(PhotoPreviewEvent.Close) }
        viewBinding.photoPreviewCardView.setRadius(dpToPx(cornerRadius))
        viewBinding.buttonRules.set { eventRelay.c(PhotoPreviewEvent.BackToGuidelines) }
        // Continue sends an event only when crop() returns non-null, pairing the crop with the
        // cache directory, so a null crop emits nothing.
        viewBinding.buttonContinue.set { viewBinding.photoPreview.crop()?.let { eventRelay.c(PhotoPreviewEvent.ContinuePhoto(context.cacheDir, it)) } }
    }

    override fun accept(viewModel: PhotoPreviewScreenViewModel) {
        // Image corners use the same dp radius as the card set in init, converted to whole pixels
        // because RoundedCorners takes an Int.
        Glide.with(context)
            .load(viewModel.photoUri)
            .transform(RoundedCorners(dpToPxInt(cornerRadius)))
            .into(viewBinding.photoPreview)
        viewBinding.previewTitle.text = viewModel.title
        viewBinding.previewSubtitle.text = viewModel.subtitle
    }

    override fun m(p0: o_2<in PhotoPreviewEvent>) {
        eventRelay.m(p0)
    }
}
