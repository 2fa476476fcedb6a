/*
 * Shows a screen for confirming a photo upload and reports the user's button taps as events. The
 * screen's views come from a RibConfirmUploadingPhotoBinding obtained through ViewBindingProperty
 * on the parent ChatEventSource. accept fills those views from a
 * ConfirmUploadingPhotoScreenViewModel and may be called again: each call reloads both images and
 * resubmits the rule list. Taps go through ButtonClickListener, which emits
 * FeatureDefault.Instance for BACK and FeatureExtra.Instance otherwise on ribView. subscribe
 * attaches observers to that same relay.
 */
package app.feature3

import androidx.viewbinding.ViewBinding
import app.viewbinding.ViewBindingProperty
import binding.BindingGetterHolder as BindingViewGroupHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.observable.ActionsObservable
import app.observable.RibEvent
import app.provider.ActivityProvider
import app.relay.ActionsRibNews as EventRelay
import rules.RuleListAdapter
import ru.mirorio.onboarding.ribs.databinding.RibConfirmUploadingPhotoBinding
import ui.host.ChatEventSource
import ru.selnotix.design.ViewUtils.dpToPx

class ConfirmUploadingPhotoRib(
    parentRibView: ChatEventSource
) : BindingViewGroupHolder(),
    FeatureGroup,
    ActionsObservable {

    /**
     * Public so that ButtonClickListener can emit on it; both button clicks and subscribe use this
     * one relay.
     */
    val ribView: EventRelay = EventRelay.create()
    private val viewBinding by ViewBindingProperty(parentRibView, RibConfirmUploadingPhotoBinding::class.java, 1)
    private val rulesAdapter: RuleListAdapter = RuleListAdapter()

    init {
        with(viewBinding) {
            rulesOfVeldeZoRecyclerView.adapter = rulesAdapter
            buttonBack.setOnClickListener(ButtonClickListener(this@ConfirmUploadingPhotoRib, BACK))
            // ButtonClickListener has no case for CONTINUE, so it takes the else branch, as any
            // value other than BACK would.
            buttonContinue.setOnClickListener(ButtonClickListener(this@ConfirmUploadingPhotoRib, CONTINUE))
        }
    }

    override fun accept(viewModel: ConfirmUploadingPhotoScreenViewModel) {
        with(viewBinding) {
            confirmUploadingPhotoToolbar.setTitle(viewModel.titleText)

            // Both images get the same center crop and a corner radius of 20 dp, converted to
            // pixels by dpToPx.
            Glide.with(ActivityProvider.of(this@ConfirmUploadingPhotoRib))
                .load(viewModel.cydaVexUri)
                .transform(CenterCrop(), RoundedCorners(dpToPx(20f)))
                .into(yourPhoto)

            Glide.with(ActivityProvider.of(this@ConfirmUploadingPhotoRib))
                .load(viewModel.samplePhoto)
                .transform(CenterCrop(), RoundedCorners(dpToPx(20f)))
                .into(samplePhoto)

            rulesAdapter.submitList(viewModel.rulesOfCreatingPhotoList)

            // Only the back button's text comes from the model; the continue button's text is not
            // set here.
            buttonBack.setText(viewModel.buttonBackText)

        }
    }

    companion object {
        /**
         * These are tags passed to ButtonClickListener, where only BACK is compared.
         */
        const val BACK = 0
        const val CONTINUE = 1
    }

    override fun getBinding(): ViewBinding = viewBinding

    override fun subscribe(observer: RibEvent) {
        ribView.subscribe(observer)
    }
}
