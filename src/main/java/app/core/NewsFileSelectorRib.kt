/*
 * Sets up a file selector node. onCreate restores or creates the selector state and builds a
 * FeatureStore from it with an actor, a reducer and a news publisher. It then prepares an
 * ImageController and subscribes to activity results. When exactly one source is configured, it
 * sends the command matching that source at once. onSaveInstanceState writes the ImageController's
 * state back, so onCreate must run before any save; the activity-result subscription lives in
 * disposables2 and ends on detach.
 */
package app.core

import app.relay.ActionsRibNews
import android.os.Bundle
import androidx.lifecycle.LifecycleRegistry
import app.news.NewsConsumer
import rib.build.BuildContext
import app.model.BaseRib
import app.model.ChildNode
import app.model.RootActivityHolder
import app.dispatch.CompositeDisposable
import app.results.AddFileSource
import app.results.CameraSource
import app.results.CameraSource2
import app.results.PermissionResult
import app.core.FileSelectorStateProvider as StateFactory
import node.LifecycleHolder
import app.imagepicker.ImageController
import javax.inject.Provider
import app.activity.ActivityLauncher
import lifecycle.withLifecycle
import maps.requireValue
import store.FeatureStore as BatchUpdate
import app.backstack.Backstack
import app.observable.ActionsObservable
import app.download.BuildParams
import picker.ChooserType
import picker.ImagePickerBuilder
import actions2.FileSelectorReducer as StateReducer
import app.requests.RequestCodeRegistry
import ru.selnotix.sol.R
import app.chat.util.createStateHolder
import actions2.CommandClose
import actions2.CommandDismiss
import actions2.CommandRefresh
import actions2.FileSelectorActor
import actions2.State as FileSelectorState
import actions2.FileSelectorNewsPublisher as ReducerRouter
import actions2.SourceResult

class NewsFileSelectorRib(
    val buildParams: BuildParams,
    backStack: Backstack,
    val actorProvider: Provider<FileSelectorActor>,
    val fileSelectorConsumer: NewsConsumer,
    val uploadDocumentSource: ActionsObservable,
    val actionsRibNews: ActionsRibNews,
    val activityStarter: ActivityLauncher
) : BaseRib(buildParams) {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var feature: BatchUpdate

    val disposables2 = CompositeDisposable()

    val cameraListener = ActionConsumer(this, 0)
    val galleryListener = ActionConsumer(this, 1)
    val actionsHandler = PickerCallback(this)
    val resultListener = ActionConsumer(this, 2)

    /**
     * Set in onCreate and read by onSaveInstanceState, so a save before onCreate would throw.
     */
    lateinit var imageController: ImageController

    override fun onDetach() {
        // Only the activity-result subscription is in disposables2; the feature store was handed
        // to addDisposable instead.
        disposables2.cancel()
        super.onDetach()
    }

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        super.onCreate(nodeLifecycle)

        val parentNode: ChildNode = bundleEntityExtractor.extract()
        // A payload of any other type throws ClassCastException here and at the later casts of the
        // same payload.
        val sources = (buildParams.payload as Payload).sources

        // Restores the saved state, or starts from the camera source
        val stateHolder =
            createStateHolder(parentNode, FileSelectorState(sources, CameraSource))

        val initialState: FileSelectorState = stateHolder.b(
            FileSelectorState::class,
            StateFactory(this, 1)
        ) as FileSelectorState

        // Obtained from the provider on each onCreate rather than injected once.
        val actor = actorProvider.get()

        val stateReducer = StateReducer(1)
        val reducerRouter = ReducerRouter(0)
        feature = BatchUpdate(
            initialState = initialState,
            actor = actor,
            reducer = stateReducer,
            newsPublisher = reducerRouter
        )

        addDisposable(feature)

        withLifecycle(nodeLifecycle, BindingLambda(this, 0))

        val appContext = (buildParams.buildContext as BuildContext).resolver
        // The !! throws NullPointerException when the resolver has no RootActivityHolder.
        val activity =
            (appContext.get(RootActivityHolder::class)!! as RootActivityHolder).activity

        val imageController = ImageController(
            activity,
            buildParams.savedInstanceState()
        )

        this.imageController = imageController

        // If the controller already holds a pending request, the file list, multiple flag and
        // picker are left as they are; otherwise the payload fills them in.
        if (imageController.pendingRequest == null) {
            val files = (buildParams.payload as Payload).fileNames.toMutableList()

            imageController.files = files
            imageController.waitingForResult = (buildParams.payload as Payload).multiple

            // The picker shares imageController.state, the same object whose bundle
            // onSaveInstanceState stores.
            imageController.pendingRequest = ImagePickerBuilder(activity)
                .setFolderName(activity.getString(R.string.app_name))
                .setChooserTitle(activity.getString(R.string.file_selector_pick_from_gallery))
                .setChooserType(ChooserType.CAMERA_AND_GALLERY)
                .setStateHandler(imageController.state)
                .build()
        }

        // With a single document source the matching action starts right away
        if (sources.size == 1) when (val s = sources.first()) {
            is CameraSource -> {
                // For example, sources of [CameraSource] send CommandDismiss, [CameraSource2] send
                // CommandRefresh and [AddFileSource] send CommandClose, while a PermissionResult
                // is wrapped in SourceResult; with zero or several sources, or another source
                // type, nothing is sent.
                feature.accept(CommandDismiss.INSTANCE)
            }

            is CameraSource2 -> {
                feature.accept(CommandRefresh.INSTANCE)
            }

            is AddFileSource -> {
                feature.accept(CommandClose.INSTANCE)
            }

            is PermissionResult -> {
                feature.accept(SourceResult(s))
            }
        }

        // Activity results are delivered under a request code bound to this node
        val appActivityLauncher = activityStarter

        // The registry derives the request code from the string form of this node's identifier.
        val hashCode =
            (appActivityLauncher.requestCodeRegistry as RequestCodeRegistry)
                .map((featureProvider.identifier as LifecycleHolder).toString())

        // The slot is registered before pendingCallbacks is read under the same code.
        appActivityLauncher.registerSlot(hashCode, null)

        disposables2.add(
            requireValue(appActivityLauncher.pendingCallbacks, hashCode)
                .subscribe(BindingLambda(this, 1))
        )
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written when the state has no bundle.
        val savedState = imageController.state.bundle
        if (savedState != null) outState.putBundle(
            "EASY_IMAGE_STATE",
            savedState
        )
    }
}
