/*
 * Three news consumers turn events into navigation and actions for one RegionInputNode. The first
 * handles the feature's own news, the second handles results from the main region input screen,
 * and the third handles results from the region search sheet. Each reaches the owner's backstack,
 * feature or parent consumer through the node given at construction. So FoundRegion and
 * RegionFound must not arrive before the node's onCreate has assigned feature.
 */
package app.region.input

import android.content.Context
import app.news.NewsConsumer
import app.model.RootActivityHolder
import app.backstack.popBackstack as popScreen
import app.rib.nodes.ScreenNode as Node
import rib.build.BuildContext
import region.FoundRegion
import region.RegionDone
import region.RegionsNotLoaded as RegionNotFound
import region.RegionResult
import region.RegionSelected as ViewEvent
import region.RegionsListResult
import ru.selnotix.sol.R
import tw.RegionInputAction
import tw.RegionInputEvent
import android.content.DialogInterface
import regionsearch.ConstraintContentLambda as RegionSearchResult
import regionsearch.RegionFound
import regionsearch.Payload as RegionsPayload
import errors.reportErrorToNode
import modal.ModalDialogBuilder

class RegionInputNewsConsumer(
    private val owner: RegionInputNode,
) : NewsConsumer {

    override fun accept(input: Any) {
        // A value that is not a RegionInputEvent throws ClassCastException here, and subtypes
        // without a branch below are ignored.
        input as RegionInputEvent
        val regionInputNode = owner
        val backstack = regionInputNode.backstack
        // Loaded replaces the whole backstack configuration with LoadingScreen rather than pushing
        // it, so the router builds the loading layout.
        when (input) {
            is RegionInputEvent.Loaded -> backstack.setConfiguration(
                LoadingScreen,
            )

            is RegionInputEvent.ShowError -> {
                // The current screen is popped first, then the error is reported against the node
                // reference's current node; the cast throws if that node is not a ScreenNode.
                backstack.popScreen()
                reportErrorToNode(
                    input.error,
                    owner.nodeReference.current() as Node
                )
            }

            is RegionInputEvent.Close -> {
                // The order is pop, then ViewEvent, then RegionDone, and both events go to the
                // parent consumer handed to RegionInputNode.
                backstack.popScreen()
                owner.newsConsumer.accept(ViewEvent)
                owner.newsConsumer.accept(RegionDone)
            }

        }
    }
}

class RegionInputNewsConsumer2(

    private val owner: RegionInputNode,
) : NewsConsumer {

    override fun accept(input: Any) {
        // A value that is not a RegionResult throws ClassCastException here.
        input as RegionResult
        val regionInputNode = owner
        when (input) {
            is RegionsListResult -> {
                // The whole list is wrapped in a payload, and the router shows this configuration
                // as a bottom sheet through SearchRegionInputLambda.
                val searchRegionInputScreen =
                    SearchRegionInputScreen(RegionsPayload(input.regionsList))
                regionInputNode.backstack.setConfiguration(searchRegionInputScreen)
            }

            is FoundRegion -> {
                val regionInputNode = owner
                // A found region goes back into the feature as LoadedRegion rather than straight
                // to the parent.
                regionInputNode.feature.accept(
                    RegionInputAction.LoadedRegion(
                        input.foundRegion
                    )
                )
            }

            is RegionNotFound -> {
                val regionInputNode = owner
                // When no region is found, the flow ends with RegionDone alone, without ViewEvent.
                regionInputNode.newsConsumer.accept(
                    RegionDone
                )
            }
        }
    }
}

class RegionInputNewsConsumer3(

    private val owner: RegionInputNode,
) : NewsConsumer {

    override fun accept(input: Any) {
        input as RegionSearchResult
        val regionInputNode = owner

        when (input) {
            is RegionFound -> {
                // The activity comes from the BuildContext resolver, and the !! throws
                // NullPointerException if no RootActivityHolder is registered.
                val rootActivityHolder = (regionInputNode.buildParams.buildContext as BuildContext)
                    .resolver.resolve(RootActivityHolder::class)!! as RootActivityHolder
                val context = rootActivityHolder.activity
                bottomSheetDialog(context,regionInputNode, input)
            }
        }
    }

    private fun bottomSheetDialog(
        context: Context,
        regionInputNode: RegionInputNode,
        input: RegionFound
    ) {
        ModalDialogBuilder(context).apply {
            setHeader(R.string.region_input_popup_title)
            setMainText(input.foundRegion.name)
            isHorizontalButtons = true
            // Only the neutral button commits: it sends SetUserRegion with the found region and
            // then dismisses the dialog.
            setNeutralButton(
                R.string.region_input_popup_action,
                DialogInterface.OnClickListener { it, _ ->
                    regionInputNode.feature.accept(
                        RegionInputAction.SetUserRegion(
                            input.foundRegion
                        )
                    )
                    it.dismiss()
                })
            val cancelText = context.resources.getString(R.string.region_input_popup_cancel)
            // An empty or missing cancel string leaves the negative button text null.
            negativeButtonText = if (!cancelText.isNullOrEmpty()) cancelText else null
            positiveButtonOnClickListener = DialogInterface.OnClickListener { it, _ ->
                it.dismiss()
            }
            isCancelable = true
        }.build().show()
    }
}
