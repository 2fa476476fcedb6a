/*
 * Runs the photo preview screen's logic. initFeature builds a PhotoEditFeature from the node's
 * saved state store, seeded with a state made from the PhotoPreviewPayload. It also routes the
 * feature's news to newsListener for the node's lifecycle. bindView then ties the feature and the
 * view together in both directions and swaps the window's bar colors for the view's lifetime.
 * initFeature must run first, because feature is lateinit and bindView reads it.
 */
package photopreview

import android.view.Window

import androidx.lifecycle.LifecycleRegistry

import addressinput.FeatureProvider

import app.binder.Binders as ChatHelpers
import bindings.Sources as Connections
import app.feature.PhotoEditFeature
import app.news.NewsConsumer
import app.download.BuildParams
import photopreview.PhotoPreviewNewsConsumer as NewsRelay
import app.model.ChildNode as ComponentNode
import app.model.BaseRib as RibInteractor
import app.chat.util.SavedStates
import app.ui.ActionIdentity
import app.ui.NoOpStateReducer
import app.ui.PhotoEditState
import app.ui.PhotoEffectReducer
import app.ui.PhotoSaver
import app.provider.ActivityProvider as ViewUtils
import ui.host.ChatEventSource as ScreenView

import app.mappers.StateMapper as StateToViewModel
import photopreview.mapper.ViewEventToWish
import photo.preview.PhotoPreviewView

class PhotoPreviewRib(
    val buildParams: BuildParams,
    val ribNewsConsumer: NewsConsumer
) : RibInteractor(buildParams) {
    lateinit var feature: PhotoEditFeature
    val newsListener = NewsRelay(this, 11)

    override fun initFeature(nodeLifecycle: LifecycleRegistry) {
        val node = nodeProvider.get() as ComponentNode
        // buildParams must carry a PhotoPreviewPayload; any other payload throws
        // ClassCastException here.
        val payload = buildParams.payload as PhotoPreviewPayload
        // The payload's four fields make the PhotoEditState that is handed to the store along with
        // the node.
        val stateStore = SavedStates.storeFor(
            node,
            PhotoEditState(payload.isSelfie, payload.photoUri, payload.title, payload.subtitle)
        )
        val initialState = stateStore.b(PhotoEditState::class, FeatureProvider(this, 18)) as PhotoEditState
        val actor = PhotoSaver()
        val reducer = NoOpStateReducer()
        val newsPublisher = PhotoEffectReducer()
        val createdFeature = PhotoEditFeature(
            initialState,
            null,
            ActionIdentity,
            actor,
            reducer,
            null,
            newsPublisher
        )
        addDisposable(createdFeature)
        feature = createdFeature
        ChatHelpers.createBinder(nodeLifecycle).bind(Pair(feature.news, newsListener))
    }

    override fun bindView(view: ScreenView, viewLifecycle: LifecycleRegistry) {
        val photoPreviewView = view as PhotoPreviewView
        com.bumptech.glide.c_2.L(photoPreviewView, viewLifecycle)

        val binder = ChatHelpers.createBinder(viewLifecycle)
        // States reach the view through StateToViewModel, and view events come back as wishes
        // through ViewEventToWish; both links are bound to the view's lifecycle.
        binder.bindConnection(
            Connections.using(
                Pair(feature, photoPreviewView),
                StateToViewModel()
            )
        )

        binder.bindConnection(
            Connections.using(
                Pair(photoPreviewView, feature),
                ViewEventToWish()
            )
        )

        val activity = ViewUtils.findActivity(photoPreviewView)
        val window: Window? = activity?.window
        // The bar colors are read before the observer changes them, so ON_DESTROY can put them
        // back. With no activity or window, both fall back to 0.
        val statusBarColor = window?.statusBarColor ?: 0
        val navigationBarColor = window?.navigationBarColor ?: 0
        viewLifecycle.addObserver(
            PhotoPreviewWindowObserver(
                window,
                photoPreviewView,
                statusBarColor,
                navigationBarColor
            )
        )
    }
}
