/*
 * Bundles many unrelated one-argument callbacks into one Function1, where kind picks the body and
 * last, first and second hold each body's captured values under different types per kind. The
 * kinds cover several areas: image state dispatch and painter substitution, forwarding a value
 * only when it changes, routing-history diffing, HTTP and push-token reactive chains, chat input
 * and layout callbacks, building the conversation list, and login failure handling. Kinds 2, 5, 6
 * and 9 go through the Throwable overload, which returns Unit, so the main invoke yields Unit for
 * them. Fields are cast only when used, so a wrong type surfaces as a cast failure only when that
 * kind runs. Kinds 3 and 4 keep memory across calls through the Ref objects they hold.
 */
package app.chat.filter

import app.routing.action.ActivateAction as Activate
import app.routing.action.AddAction as Add
import app.routing.action.DeactivateAction as Deactivate
import app.routing.action.RemoveAction as Remove
import app.routing.action.TransitionDescriptor as StateTransition
import app.camera.util.SelectSupport
import app.chat.Message
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import b2.RoutingChange
import app.auth.JwtService
import app.auth2.AppUpdateHandler
import app.auth2.UnauthorizedRetryAdapter as ChildRoute
import coil.request.NullRequestDataException
import com.badoo.ribs.routing.source.NonUniqueRoutingIdentifierException
import e5.RibsConfig
import ea.g_2 as EmptyCallbacks
import fe.ChannelSymbols
import fe.ElementChannel
import app.chat.util.CoroutineExceptions
import g9.UndeliveredElements
import ha.PeekCompletable
import retrofit2.CallAdapter as HttpClient
import hg.HttpResponse
import j2.DefaultErrorHandler
import java.util.LinkedHashSet
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import la.PermissionSingle
import m6.PushTokenApi
import app.chat3.AttachFile
import app.chat3.ChatViewModel
import app.chat3.EditMessage
import app.chat3.SendMessage
import app.element.ActivationState
import q1.RoutingHistory
import app.markdown.ChatNavigator
import app.messaging.PushTokenInteractor
import app.messaging.RepositoryAction
import app.messaging.RepositoryConsumer
import ru.mirorio.app.rib.root.repository.dto.DeletePushServiceTokenResponseDto
import ru.mirorio.network.exceptions.InvalidGrantException
import s5.ErrorLogger
import app.conversation.ConversationItem
import app.conversation.ConversationKeySelector
import app.conversation.ConversationPlaceholders
import app.conversation.ConservationState as ConversationsState
import app.conversation.ConversationsViewModel
import app.subscription.RoutingSource
import app.network2.BlancApiThrowableMapper as ApiThrowableMapper
import permission.ContentTypeSelector
import push.token.PushSettings
import filedownload.ConsumerAdapter
import filedownload.SessionManager
import app.auth.store.LoginError
import app.auth.store.LoginRequest
import app.auth.store.LoginScreenState
import app.auth.store.LoginViewModel
import app.image.size.PreDrawListener
import app.image.size.ViewSizeResolver
import app.media.AttachmentFiles
import io.reactivex.Single as RxSingle
import io.reactivex.schedulers.Schedulers

/**
 * Function object shared by several unrelated lambdas; [kind] selects the behaviour.
 */
@Suppress("UNCHECKED_CAST")
class CompositeLambda(

    @JvmField val last: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int

) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Secondary constructor that takes kind first and forwards to the primary order (last, first,
     * second, kind); last is typed as a nullable Function1 here, so callers of this form can pass
     * only a function or null as last.
     */
    constructor(kind: Int, first: Any?, second: Any?, last: Function1<*, *>?) : this(last, first, second, kind)

    /**
     * Returns Unit for the side-effect kinds and a built value for the others: an image state for
     * kind 1, a reactive source or adapter for 7, 8 and 14, and a LoginError in the fallback
     * branch. p1 must have the type that the chosen kind casts it to.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Dispatches an image state to one of three optional callbacks: last for Loading,
            // first for Success, second for ErrorState. A null callback is skipped and FocusState
            // is ignored.
            0 -> {
                when (val a = p1 as ImageState) {
                    is Loading -> (last as ((Loading) -> Unit)?)?.invoke(a)
                    is Success -> (first as ((Success) -> Unit)?)?.invoke(a)
                    is ErrorState -> (second as ((ErrorState) -> Unit)?)?.invoke(a)
                    is FocusState -> Unit
                }
                Unit
            }
            1 -> {
                // Replaces the painter of the incoming state when a replacement is set, otherwise
                // returns the state unchanged; Success and all other states pass through as they
                // are.
                var painter = p1 as ImageState

                when (painter) {
                    is Loading -> if (last as Painter? != null) painter = Loading(
                        last as Painter
                    )
                    is ErrorState -> {
                        val result = painter.result
                        // A NullRequestDataException picks first as the replacement painter and
                        // any other error picks second; for example, a network failure with second
                        // null keeps the original ErrorState.
                        if (result.throwable is NullRequestDataException) {
                            if (first as Painter? != null) painter = ErrorState(first as Painter, result)
                        } else {
                            if (second as Painter? != null) painter = ErrorState(second as Painter, result)
                        }
                    }
                    else -> Unit
                }

                painter
            }
            // The Throwable overload ignores its argument for kind 2 and only unregisters the
            // pre-draw listener; its Unit becomes this call's result.
            2 -> invoke((p1 as Throwable))

            3 -> {
                val ref1 = (first as Ref.BooleanRef)
                val ref2 = (second as Ref.ObjectRef<Any?>)

                // Forwards p1 to last only on the first call, or when p1 differs by equals from
                // the value forwarded before, and then records it. For inputs A, A, B the callback
                // runs for A and then for B.
                if (!ref1.element || ref2.element != p1) {
                    ref1.element = true
                    ref2.element = p1

                    (last as Function1<Any?, Any?>).invoke(p1)
                }
                Unit
            }

            // Diffs the previous routing history held in the Ref against the new one and reports
            // the resulting actions to last; first is only type-checked as a RoutingSource.
            4 -> {
                val current = (p1 as RoutingHistory)
                first as RoutingSource
                val ref = (second as Ref.ObjectRef<RoutingHistory>)
                val previous = ref.element
                val block = (last as Function1<RoutingChange, Unit>)

                // report identifiers that occur more than once in the new history
                val identifiers = LinkedHashSet<Any?>()
                // Routing and overlay identifiers share one set, so an overlay whose identifier
                // equals any earlier routing or overlay identifier is reported too. Reporting does
                // not stop the loop, and duplicates still take part in the diff below.
                for (element in current) {
                    val routing = element.routing
                    if (identifiers.contains(routing.identifier)) {
                        val message = "Non-unique content id found: " + routing.identifier
                        // The global handler is created lazily as a DefaultErrorHandler and stored
                        // back in RibsConfig, so later reports reuse it.
                        var handler = RibsConfig.handler
                        if (handler == null) {
                            handler = DefaultErrorHandler()
                            RibsConfig.handler = handler
                        }
                        handler.handle(message, NonUniqueRoutingIdentifierException(message))
                    }
                    identifiers.add(routing.identifier)
                    for (overlay in element.overlays) {
                        val identifier = overlay.identifier
                        if (identifiers.contains(identifier)) {
                            val message = "Non-unique overlay id found: " + identifier
                            var handler = RibsConfig.handler
                            if (handler == null) {
                                handler = DefaultErrorHandler()
                                RibsConfig.handler = handler
                            }
                            handler.handle(message, NonUniqueRoutingIdentifierException(message))
                        }
                        identifiers.add(identifier)
                    }
                }

                // actions that turn the previous history into the current one
                val actions: Collection<Any?> = if (current != previous) {
                    // A LinkedHashSet keeps insertion order and drops equal actions, so removals
                    // come first, then additions, then changes for elements that were kept.
                    val collection = LinkedHashSet<Any?>()
                    val previousIds = previous.map { it.routing.identifier }
                    val currentIds = current.map { it.routing.identifier }

                    // Removed elements are handled in reverse of their order in the previous
                    // history; with previous ids [a, b, c] and current [a], c is processed before
                    // b. Each removed element adds the set from b.p if it was ACTIVE, then Remove
                    // for its routing, followed by Remove for every overlay.
                    for (identifier in (previousIds - currentIds).reversed()) {
                        // The !! requires the lookup to find an element for each identifier taken
                        // from the same history; a null result throws NullPointerException.
                        val element = com.bumptech.glide.b.s(previous, identifier)!!
                        collection.addAll(
                            if (element.activationState == ActivationState.ACTIVE) com.bumptech.glide.b.p(element) else emptySet()
                        )
                        val removals = LinkedHashSet<Any?>()
                        removals.add(Remove(element.routing))
                        removals.addAll(element.overlays.map { Remove(it) })
                        collection.addAll(removals)
                    }

                    // New elements get Add for the routing and then for each overlay, followed by
                    // the set from b.k only when ACTIVE, so additions come before that set.
                    for (identifier in currentIds - previousIds) {
                        val element = com.bumptech.glide.b.s(current, identifier)!!
                        val additions = LinkedHashSet<Any?>()
                        additions.add(Add(element.routing))
                        additions.addAll(element.overlays.map { Add(it) })
                        collection.addAll(additions)
                        collection.addAll(
                            if (element.activationState == ActivationState.ACTIVE) com.bumptech.glide.b.k(element) else emptySet()
                        )
                    }

                    // Elements present in both histories compare activation state and overlays;
                    // both lookups use firstOrNull, so when an identifier is duplicated only the
                    // first match counts.
                    for (identifier in currentIds intersect previousIds) {
                        val oldElement = previous.firstOrNull { it.routing.identifier == identifier }!!
                        val newElement = current.firstOrNull { it.routing.identifier == identifier }!!
                        val changes = LinkedHashSet<Any?>()
                        val stateChanges = LinkedHashSet<Any?>()
                        val oldState = oldElement.activationState
                        val newState = newElement.activationState
                        // A state change adds the set from b.k for ordinal 0, the set from b.p for
                        // ordinal 1 and nothing for ordinal 2; any further ordinal throws
                        // NoWhenBranchMatchedException.
                        if (newState != oldState) {
                            stateChanges.addAll(
                                when (newState.ordinal) {
                                    0 -> com.bumptech.glide.b.k(newElement)
                                    1 -> com.bumptech.glide.b.p(newElement)
                                    2 -> emptySet()
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            )
                        }
                        changes.addAll(stateChanges)
                        val metaChanges = LinkedHashSet<Any?>()
                        newElement.routing.meta == oldElement.routing.meta
                        changes.addAll(metaChanges)
                        val overlayChanges = LinkedHashSet<Any?>()
                        val newOverlays = newElement.overlays
                        val oldOverlays = oldElement.overlays
                        // Overlay changes follow the old activation state. A removed overlay is
                        // deactivated before its removal when the old state was ACTIVE, and a new
                        // overlay is added before its activation under the same condition.
                        if (newOverlays != oldOverlays) {
                            for (overlay in oldOverlays - newOverlays) {
                                if (oldState == ActivationState.ACTIVE) {
                                    overlayChanges.add(Deactivate(overlay))
                                }
                                overlayChanges.add(Remove(overlay))
                            }
                            for (overlay in newOverlays - oldOverlays) {
                                overlayChanges.add(Add(overlay))
                                if (oldState == ActivationState.ACTIVE) {
                                    overlayChanges.add(Activate(overlay))
                                }
                            }
                        }
                        changes.addAll(overlayChanges)
                        collection.addAll(changes)
                    }
                    collection
                } else {
                    emptySet()
                }

                // No callback runs when nothing changed, including the equal-history case that
                // yields the empty set.
                if (actions.isNotEmpty()) {
                    block(RoutingChange(StateTransition(previous, current), actions.toList()))
                }

                // The Ref is updated after the callback, so if last throws, the old history stays
                // as the baseline for the next diff.
                ref.element = current
                Unit
            }

            5,
            6, -> invoke((p1 as Throwable))

            // On a successful raw response, builds a PermissionSingle over g_2 with the response,
            // the session manager and the string; otherwise returns a Single that fails with the
            // throwable held in second.
            7 -> {
                val tsk = (p1 as HttpResponse<Any>)
                if (tsk.raw.isSuccessful()) {
                    val continuation1 = (last as SessionManager)
                    val continuation2 = (first as String)

                    val continuation3 = androidx.camera.core.processing.g_2(tsk, continuation1, continuation2, 10)
                    PermissionSingle(continuation3, 0)
                } else {
                    RxSingle.error((second as Throwable))
                }
            }
            // Wraps the incoming retrofit CallAdapter in a ChildRoute that also receives the JWT
            // service, the throwable mapper and the error callback.
            8 -> {
                ChildRoute(
                    p1 as HttpClient<Any, Any>,
                    first as JwtService,
                    second as ApiThrowableMapper,
                    last as (Throwable) -> Unit
                )
            }
            // Goes to the fallback branch of the Throwable overload, which reacts only to
            // InvalidGrantException.
            9 -> invoke((p1 as Throwable))
            10 -> {
                // Only a true input attaches the file, and a null from AttachmentFiles.fromUri
                // sends nothing.
                if (p1 as Boolean) {
                    val uri = (last as Uri)

                    AttachmentFiles.fromUri((first as Context), uri)?.let {
                        (second as ChatViewModel).onEvent(AttachFile(it))
                    }
                }
                Unit
            }
            11 -> {
                val text = (p1 as String)
                val state = (second as MutableState<Boolean>)
                // In edit mode with a held message, sends an EditMessage and clears both the
                // message and the flag, so the next submission is a new message. If the flag is
                // set but no message is held, the text is sent as new and the flag stays set.
                if (state.value) {
                    val ref = (last as Ref.ObjectRef<Message?>)
                    val message = ref.element
                    if (message != null) {
                        (first as ChatViewModel).onEvent(EditMessage(text, message))
                        ref.element = null
                        state.value = false
                        return Unit
                    }
                }
                (first as ChatViewModel).onEvent(SendMessage(text))
                Unit
            }

            // Places the element after last's end, vertically between the parent's top and bottom,
            // with its width filling the horizontal constraints.
            12 -> {
                (p1 as ConstrainScope).run {
                    start.linkTo((last as ConstrainedLayoutReference).end)
                    // With non-empty text the end edge links to first's start with a 16 dp margin;
                    // otherwise it links to the parent's end with the same margin.
                    if ((second as MutableState<String>).value.isNotEmpty()) {
                        end.linkTo(
                            (first as ConstrainedLayoutReference).start,
                            16.dp,
                        )
                    } else {
                        end.linkTo(parent.end, 16.dp)
                    }
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
            }
            13 -> {
                p1 as LazyListScope
                p1.run {
                    // Five placeholder rows come before the real list while
                    // needMultipleConversation is set.
                    if ((first as State<ConversationsState>).value.needMultipleConversation) {
                        items(
                            count = 5,
                            itemContent = ConversationPlaceholders.item
                        )
                    }

                    val conversation = (first as State<ConversationsState>).value.conversations
                    val navigator = last as ChatNavigator
                    val viewModel = second as ConversationsViewModel
                    // Both transitions are built once and shared by every item: items fade in over
                    // 1000 ms and fade out with the default spec.
                    val enterTransition = fadeIn(
                        animationSpec = tween(
                            durationMillis = 1000
                        )
                    )
                    val exitTransition = fadeOut()

                    // Keys and content types come from fixed selectors, which lets the lazy list
                    // keep item identity across updates.
                    items(
                        items = conversation,
                        key = ConversationKeySelector,
                        contentType = ContentTypeSelector,
                    ) { item ->
                        ConversationItem(
                            item,
                            navigator,
                            enterTransition,
                            exitTransition,
                            viewModel,
                        )
                    }
                }
                Unit
            }
            // The response DTO is only type-checked. The returned completable deletes the token
            // using the repository, the string in first and the settings id, run through
            // Schedulers.io().
            14 -> {
                p1 as DeletePushServiceTokenResponseDto
                val eventDispatcher = (last as PushTokenInteractor)

                val deletion = PushTokenApi.deleteToken(
                    eventDispatcher.repository,
                    (first as String),
                    (second as PushSettings).id
                ).runOn(Schedulers.io())
                // Two PeekCompletable layers attach RepositoryAction(…, 1) and a
                // RepositoryConsumer(…, 3) adapter to the deletion, with EmptyCallbacks members
                // filling the other slot of each layer.
                val withAction = PeekCompletable(
                    deletion,
                    EmptyCallbacks.CONSUMER,
                    RepositoryAction(eventDispatcher, 1)
                )
                PeekCompletable(
                    withAction,
                    ConsumerAdapter(RepositoryConsumer(eventDispatcher, 3), 15),
                    EmptyCallbacks.ACTION
                )
            }
            else -> {
                // Every kind not matched above, including negative ones, lands here as a login
                // failure: the event and the error are logged, and a LoginError wrapping the
                // throwable is returned.
                val t = (p1 as Throwable)

                // The failed event carries the login method from the request and the source from
                // the screen state.
                val viewModel = (last as LoginViewModel)
                val source = (first as LoginScreenState).source
                viewModel.logEvent(
                    "failed",
                    (second as LoginRequest).method,
                    source,
                )
                ErrorLogger.log(viewModel, t, "Ошибка входа")

                LoginError(t)
            }
        }
    }

    /**
     * Handles the Throwable-typed kinds and returns Unit; kind 2 does not read the throwable.
     */
    fun invoke(t: Throwable) {
        when (kind) {
            2 -> {
                val view = (last as ViewSizeResolver<View>)
                val preDraw = (first as ViewTreeObserver)
                val preDrawListener = (second as PreDrawListener)

                // A ViewTreeObserver that is no longer alive throws when used, so in that case the
                // listener is removed through the view's current observer.
                if (preDraw.isAlive) {
                    preDraw.removeOnPreDrawListener(preDrawListener)
                } else {
                    view.view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                }
            }
            5 -> {
                // The sentinel means no element is pending. Otherwise the element goes to the
                // channel's undelivered handler, and any exception it raises is handled in the
                // select instance's context.
                if (last !== ChannelSymbols.NO_ELEMENT) {
                    val handler = ((first as ElementChannel).undeliveredHandler as Function1<Any?, Unit>)
                    SelectSupport.check(second)
                    UndeliveredElements.callCatching(handler, last, null)?.let {
                        CoroutineExceptions.handle((second as kotlinx.coroutines.selects.SelectInstance<*>).context, it)
                    }
                }
            }
            6 -> {
                val function = (last as Function1<Any?, Unit>)
                val context = (second as CoroutineContext)
                // Same delivery as kind 5, but with a stored function, element and context, and
                // with no sentinel check.
                UndeliveredElements.callCatching(function, first, null)?.let {
                    CoroutineExceptions.handle(context, it)
                }
            }
            else -> {
                // Kind 9, and any kind without its own branch, arrives here, and last must be an
                // ApiThrowableMapper or the cast throws. An InvalidGrantException clears the JWT
                // and forces a new login, and any other throwable is ignored.
                last as ApiThrowableMapper
                if (t is InvalidGrantException) {
                    (first as JwtService).clear()
                    (second as AppUpdateHandler).requireForcedLogin()
                }
            }
        }
    }
}
