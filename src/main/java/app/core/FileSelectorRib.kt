/*
 * Builds the file selector's node tree from a Payload. It turns the payload's sources into
 * labelled action items, or picks a single-source route when there is exactly one source, and
 * seeds a Backstack with that route. Two children, a routing builder and a news handler, share
 * that backstack, and each gets a DependencyProvider for its own dependency. The news relay
 * created here goes both to the confirmation provider and to the news handler.
 */
package app.core

import app.di3.MessagingHolder
import app.download.BuildParams
import ru.selnotix.sol.R
import ru.mirorio.app.RootActivity
import app.model.ChildNode
import app.model.RootActivityHolder
import app.results.AddFileSource
import app.results.CameraSource
import app.results.CameraSource2 as GallerySource
import app.results.ParcelableWrapper
import app.results.PermissionResult
import actions.ActionItem
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode
import app.util3.ConfirmationResult
import app.backstack.Backstack
import app.relay.ActionsRibNews
import app.observable.ActionsObservable
import java.util.UUID
import javax.inject.Provider
import actions2.FileSelectorActor
import app.core.EmptyRoute2 as SingleSourceRoute

/**
 * Holds the upload source observable, the messaging dependencies that DependencyProvider reads,
 * and the consumer handed to the news child.
 */
class FileSelectorRib(
    private val uploadDocumentSource: ActionsObservable,
    internal val deps: MessagingHolder,
    private val fileSelectorRibNewsConsumer: NewsConsumer
) : BaseEntity() {

    internal val news: ActionsRibNews =
        androidx.compose.ui.graphics.f_2.o("create<RibActionsBuilder.News>()")

    override fun build(buildParams: BuildParams): ComponentNode {
        // Requires a RootActivityHolder in the build context, because the !! throws if the
        // resolver returns null.
        val context = buildParams.buildContext.resolver
            .get(RootActivityHolder::class)!!
            .activity
        // Any source count other than one, including zero, shows a chooser, and the payload must
        // be a Payload or the cast throws. For example, a CameraSource plus an AddFileSource gives
        // two items, take-a-shot and add-file, in the set's iteration order. A PermissionResult
        // takes its label from the string resource requestCode and its icon from flags. A null
        // title falls back to file_selector_title.
        val initialRib = if ((buildParams.payload as Payload).sources.size != 1) ActionRib(
            ConfirmationResult(
                (buildParams.payload as Payload).sources.map { source ->
                    when (source) {
                        is CameraSource -> ActionItem(
                            context.getString(R.string.file_selector_take_a_shot),
                            R.drawable.ic_take_photo,
                            ParcelableWrapper(source)
                        )

                        is GallerySource -> ActionItem(
                            context.getString(R.string.file_selector_pick_from_gallery),
                            R.drawable.ic_gallery,
                            ParcelableWrapper(source)
                        )

                        is AddFileSource -> ActionItem(
                            context.getString(R.string.file_selector_add_file),
                            R.drawable.ic_add_dock,
                            ParcelableWrapper(source)
                        )

                        is PermissionResult -> ActionItem(
                            context.getString(source.requestCode),
                            source.flags,
                            ParcelableWrapper(source)
                        )
                    }
                }
                    .toList(),
                null,
                (buildParams.payload as Payload).title ?: context.getString(R.string.file_selector_title)
            )
        )
        else SingleSourceRoute

        // Both children below are given this same Backstack instance.
        val root = Backstack(initialRib, buildParams)

        // Index 1 goes to the routing builder and yields a ConfirmationProvider. Index 0 goes to
        // the news handler and yields a FileSelectorActor, which matches the cast to
        // Provider<FileSelectorActor>. The messaging handler's activity must be a RootActivity for
        // the launcher lookup.
        return ChildNode(
            buildParams,
            null,
            listOf(
                RoutingBuilder(buildParams, root, DependencyProvider(this, 1), 0),
                NewsFileSelectorRib(
                    buildParams,
                    root,
                    DependencyProvider(this, 0) as Provider<FileSelectorActor>,
                    fileSelectorRibNewsConsumer,
                    uploadDocumentSource,
                    news,
                    (deps.messagingHandler.activity as RootActivity).rootComponent.activityLauncher
                )
            ),
            FileSelectorRib::class.java.simpleName,
            false
        )
    }

}
