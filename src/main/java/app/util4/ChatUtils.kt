/*
 * Gathers unrelated static helpers in the companion object of an abstract class: Kotlin reflection
 * helpers that read and build function types, coroutine launch and context-merging helpers,
 * Compose pieces for the chat screen, chat message list transforms, and small validation, string
 * and Android window helpers. The function-type helpers share one argument layout, built by
 * createFunctionType: context receivers, then the optional extension receiver, then value
 * parameters, then the return type. getExtensionReceiverType, getValueParameterTypesList and
 * getParameterTypesFromAnnotation read that layout back using the count from
 * getParameterCountAnnotation. The launch and blocking helpers build their contexts through
 * createCoroutineContextWithDispatcher, which relies on mergeCoroutineContexts. The companion
 * holds no fields, so only the composables keep state, through remember.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util4

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalAccessibilityManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chatstate.MessageGroupKey
import chatstate.RateState
import client.ChatClient
import com.bumptech.glide.b
import com.bumptech.glide.c_2
import container.LazyCreateContainerDecorator
import container.RealContainer
import container.TestContainerDecorator
import dtomapper.toAttachment
import app.protocol.ConversationEvent
import event.SenderType
import com.google.android.gms.common.api.Api.Client as ApiClient
import com.google.android.gms.common.internal.ClientSettings
import com.google.android.gms.common.api.Api.ApiOptions
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener as ConnectionFailedListener
import input.InputState
import input.NamePair
import input.NameValue
import input.PrimarySelection
import input.SecondarySelection
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKindExtractor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.FilteredAnnotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.renderer.KeywordStringsGenerated
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.fqNameUnsafe
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.module
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.error.ErrorType
import kotlin.reflect.jvm.internal.impl.types.replaceAnnotations
import kotlin.reflect.jvm.internal.impl.types.toDefaultAttributes
import kotlin.reflect.jvm.internal.impl.types.typeUtil.asTypeProjection
import kotlin.reflect.jvm.internal.impl.utils.addIfNotNull
import kotlinx.coroutines.BlockingCoroutine
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DeferredCoroutine
import kotlinx.coroutines.DispatchedCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.Job
import kotlinx.coroutines.LazyDeferredCoroutine
import kotlinx.coroutines.LazyStandaloneCoroutine
import kotlinx.coroutines.StandaloneCoroutine
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.UndispatchedMarker
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.StackFrameContinuation
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.platformExceptionHandlers
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.intrinsics.startCoroutineCancellable
import kotlinx.coroutines.unboxState
import mapper.toSender
import messageaction.MessageAction
import model.ChatConversation
import model.ChatMessage
import model.MessageAttachment
import model.MessageStatus
import model.MessageType
import model.RateValue
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import org.jsoup.helper.ValidationException
import rating.CsatRating
import ru.selnotix.library.data.model.dto.conversation.ConversationDto
import ru.selnotix.sol.R
import sessions.ProcessDetails
import settings.SettingsBuilder
import snackbarhost.ChatwootSnackbarData
import snackbarhost.ChatwootSnackbarHostState
import app.markdown.FadeInFadeOutAnimationItem
import snackbarhost.FadeInFadeOutState
import theme.LocalChatwootTypography

/**
 * Abstract holder: subclasses only have to implement createClient, while every other helper lives
 * in the companion and is called without an instance.
 */
abstract class ChatUtils {
    /**
     * Implementations build an API client from a context, a looper, client settings, API options
     * and the connection success and failure callbacks. No implementation appears here, so nothing
     * about the returned client is fixed by this declaration.
     */
    abstract fun createClient(
        context: Context,
        provider: Looper,
        builder: ClientSettings,
        determinePackage: ApiOptions,
        apiKey: ConnectionCallbacks,
        connectionPool: ConnectionFailedListener
    ): ApiClient


    /**
     * Stateless helpers grouped only by being static: each function depends solely on its
     * arguments and receivers, apart from the composables' remembered state.
     */
    companion object {
        /**
         * Maps a classifier to its built-in function kind. It returns null for anything that is
         * not a class, not under the kotlin package, or whose name the extractor does not
         * recognise. The fully qualified name is split into the package (parent) and the short
         * class name, and the extractor parses the arity from that short name, for example a name
         * such as Function2 in package kotlin.
         */
        fun ClassifierDescriptor.getClassIdOf(): FunctionTypeKind? {
            if (this !is ClassDescriptor) return null

            if (!KotlinBuiltIns.isUnderKotlinPackage(this)) return null

            val name = fqNameUnsafe

            // toSafe() and parent() below need a safe, non-root name. This check keeps them from
            // failing on such names.
            if (!name.isSafe || name.isRoot) {
                return null
            }
            // The extractor returns a kind together with an arity. Only the kind is kept, so
            // Function1 and Function5 give the same result.
            val classId = FunctionTypeKindExtractor.Default.getFunctionalClassKindWithArity(
                name.toSafe().parent(),  // parent path -> package
                name.shortName().asString()    // last segment -> class name
            ) ?: return null


            return classId.kind
        }




        /**
         * Follows the superclass chain: it takes the first direct supertype that is a class or an
         * enum class, skipping Any, and returns its static scope when that scope is a
         * LazyJavaStaticClassScope. Otherwise it repeats the search from that supertype. It
         * returns null as soon as a level has no such supertype.
         */
        fun findEnclosingClassDescriptor(descriptor: ClassDescriptor): LazyJavaStaticClassScope? {
            var enclosing: ClassDescriptor? = null

            // Interfaces are skipped because only CLASS and ENUM_CLASS kinds are accepted, so at
            // most one supertype per level is followed. The loop stops at the first match.
            for (type in descriptor.defaultType.constructor.supertypes) {
                // Skip Any supertypes
                if (KotlinBuiltIns.isAnyOrNullableAny(type)) continue

                val classifier = type.constructor.declarationDescriptor
                if (DescriptorUtils.isKindOf(classifier, ClassKind.CLASS) ||
                    DescriptorUtils.isKindOf(classifier, ClassKind.ENUM_CLASS)
                ) {
                    enclosing = classifier as ClassDescriptor
                    break
                }
            }

            // No class supertype at this level ends the whole search with null.
            enclosing ?: return null

            val pkg = enclosing.staticScope

            // The recursion goes one superclass deeper each time, so it ends at the top of the
            // class hierarchy.
            return (pkg as? LazyJavaStaticClassScope)
                ?: findEnclosingClassDescriptor(enclosing)
        }


        /**
         * Reduces a reflective Type to the Class it erases to. It throws NullPointerException for
         * null and IllegalArgumentException for a ParameterizedType whose raw type is not a Class,
         * and also for any other Type implementation.
         */
        fun getRawClass(type: Type?): Class<*> {
            if (type == null) {
                throw NullPointerException("type == null")
            }

            when (type) {
                is Class<*> -> return type
                is ParameterizedType -> {
                    val rawType = type.rawType
                    if (rawType !is Class<*>) throw IllegalArgumentException()
                    return rawType
                }
                is GenericArrayType -> {
                    // The array class is obtained by creating a zero-length array of the erased
                    // component and taking its class. For example List<String>[] becomes the class
                    // of List[], and nested generic arrays recurse one level per dimension.
                    val componentType = getRawClass(type.genericComponentType)
                    return java.lang.reflect.Array.newInstance(componentType, 0).javaClass
                }
                is TypeVariable<*> -> {
                    // Type variables always erase to Object here, whatever their declared bounds.
                    return Any::class.java
                }
                is WildcardType -> {
                    // Prefer the upper bound
                    return getRawClass(type.upperBounds[0])
                }
                else -> {
                    // Reached by any Type implementation outside the five handled kinds.
                    throw IllegalArgumentException(
                        "Expected a Class, ParameterizedType, or GenericArrayType, but <$type> is of type ${type.javaClass.name}"
                    )
                }
            }
        }

        /**
         * Returns the extension receiver of a function type, or null when the type lacks the
         * extension-function annotation. The receiver sits right after the context receivers, so
         * its index equals the context-receiver count. Example: for context(A) B.(C) -> D the
         * arguments are [A, B, C, D], the count is 1, and arguments[1] gives B.
         */
        fun KotlinType.getExtensionReceiverType(): KotlinType? {
            isSuspendFunctionType()
            if (annotations.findAnnotation(StandardNames.FqNames.extensionFunctionType) == null) return null
            // Zero when the type has no context-function annotation, so a plain extension type
            // reads its receiver from arguments[0].
            val index = getParameterCountAnnotation()
            return arguments[index].type
        }


        /**
         * Replaces a message in its date-group list, matched by id through findMessageIndex, and
         * keeps the localId of the entry being replaced. It mutates and returns the same map
         * instance, or returns null when the group or the id is absent. The !! cannot fail here
         * because findMessageIndex only returns an index when state[dateGroup] exists.
         */
        fun replaceMessageInState(state: SnapshotStateMap<MessageGroupKey, SnapshotStateList<ChatMessage>>, messageToUpdate: ChatMessage): SnapshotStateMap<MessageGroupKey, SnapshotStateList<ChatMessage>>? {
            val chatId = messageToUpdate.dateGroup

            // Находим индекс сообщения, которое нужно обновить
            val index = findMessageIndex(state, messageToUpdate)

            if (index != null) {
                // Создаем копию нового сообщения, сохраняя localId старого
                val existingMessage = state[chatId]!![index]
                val newMess = state[chatId]!!
                // Writing through the SnapshotStateList setter is an observable snapshot change,
                // so Compose readers of this list recompose.
                newMess[index] = messageToUpdate.copy(localId = existingMessage.localId)
                return state
            }
            // Null tells the caller that nothing was replaced, so the message was not present in
            // this group.
            return null
        }


        /**
         * Returns only the value-parameter projections of a function type. It skips the context
         * receivers and, for a type that isSuspendFunctionType accepts and that carries the
         * extension annotation, one receiver slot. The final argument is also dropped because it
         * is the return type.
         */
        fun KotlinType.getValueParameterTypesList(): List<TypeProjection> {
            isSuspendFunctionType()
            val list = arguments
            // Example: context(A) B.(C, E) -> D has the arguments [A, B, C, E, D], so the start is
            // 1 + 1 = 2.
            val valueParametersStart = getParameterCountAnnotation() +
                    (if (isSuspendFunctionType() && annotations
                            .findAnnotation(StandardNames.FqNames.extensionFunctionType) != null
                    ) 1 else 0)
            val to = list.size - 1
            // The end index is exclusive, so the return type is left out. In the example,
            // subList(2, 4) gives [C, E]. An empty argument list makes the end -1, and subList
            // then throws.
            return list.subList(valueParametersStart, to)
        }

        /**
         * Reports a coroutine exception. It offers the exception to each platform handler in turn
         * and stops as soon as one signals ExceptionSuccessfullyProcessed. Otherwise, after all
         * handlers have run, it attaches the coroutine context as a suppressed diagnostic and
         * passes the exception to the current thread's uncaught-exception handler.
         */
        fun handleUncaughtCoroutineException(context: CoroutineContext, exception: Throwable) {
            for (element in platformExceptionHandlers) {
                try {
                    element.handleException(context, exception)
                } catch (e: ExceptionSuccessfullyProcessed) {
                    // This marker exception is the only way a handler can end the whole process
                    // early, so the final report below is skipped.
                    return
                } catch (t: Throwable) {
                    // A handler that rethrows the same exception is reported unchanged. Any other
                    // failure is wrapped, with the original added as suppressed, so neither is
                    // lost. The loop then continues with the remaining handlers.
                    val reported = if (exception === t) {
                        exception
                    } else {
                        RuntimeException("Exception while trying to handle coroutine exception", t).apply {
                            addSuppressed(exception)
                        }
                    }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
                }
            }
            try {
                // addSuppressed can throw, for example when suppression is disabled on the
                // exception. Such a failure must not prevent the report below.
                exception.addSuppressed(DiagnosticCoroutineContextException(context))
            } catch (t: Throwable) {
                // Nothing to be done
            }
            val currentThread = Thread.currentThread()
            // Thread.getUncaughtExceptionHandler falls back to the thread's group when no handler
            // is set, so this call has a receiver.
            currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
        }

        /**
         * Tells whether a reflective type mentions any type variable or wildcard at any depth.
         * Only the actual type arguments of a parameterized type are searched, not its owner type.
         * Example: Map<String, T> gives true, List<String>[] gives false, and null falls to the
         * else branch and throws.
         */
        fun containsTypeVariable(type: Type?): Boolean = when (type) {
            is Class<*> -> false
            is ParameterizedType -> type.actualTypeArguments.any { containsTypeVariable(it) }
            is GenericArrayType -> containsTypeVariable(type.genericComponentType)
            is TypeVariable<*>, is WildcardType -> true
            else -> throw IllegalArgumentException(
                "Expected a Class, ParameterizedType, or GenericArrayType, but <$type> is of type ${type?.javaClass?.name}"
            )
        }

        /**
         * True only when the selection is a PrimarySelection that reports itself selected. A
         * selected SecondarySelection gives false here and is tested by isEnumConstant instead.
         */
        fun InputState.isConstantValue(): Boolean {
            val current = selection
            return current is PrimarySelection && current.isSelected()
        }

        /**
         * True for both ordinary and suspend built-in function types, since both kinds are
         * accepted. It is false for non-function types and for any other function kind.
         */
        fun KotlinType.isSuspendFunctionType(): Boolean {
            val ctor = constructor.declarationDescriptor
            val id = ctor?.getClassIdOf()
            return id == FunctionTypeKind.Function || id == FunctionTypeKind.SuspendFunction
        }


        /**
         * Detects error types, either directly or as the lower delegate of a flexible type.
         * unwrap() is applied first so that wrapped types are inspected by their real class.
         */
        fun KotlinType.isTypeParameterType(): Boolean {
            val t = unwrap()
            return t is ErrorType || (t is FlexibleType && t.delegate is ErrorType)

        }

        fun NameValue.hasNonEmptyName(): Boolean =
            value.length > 0


        /**
         * Both names must be non-empty. One empty name is enough to return false.
         */
        fun NamePair.hasNonEmptyNames(): Boolean =
            first.length > 0 && second.length > 0


        /**
         * Mirror of isConstantValue for SecondarySelection: true only when that selection is
         * selected.
         */
        fun InputState.isEnumConstant(): Boolean {
            val current = selection
            return current is SecondarySelection && current.isSelected()
        }


        /**
         * True only for the SuspendFunction kind, so an ordinary Function type gives false, unlike
         * with isSuspendFunctionType.
         */
        fun KotlinType.isUnitType(): Boolean {
            val klass = constructor.declarationDescriptor
            val classId = klass?.getClassIdOf()
            return classId == FunctionTypeKind.SuspendFunction
        }

        fun requireTrue(b: Boolean) {
            if (!b) throw ValidationException("Must be true")
        }

        /**
         * Accepts only uppercase ASCII letters 'A' to 'Z', so 'a' and 'Ä' give false. An index
         * outside the string throws StringIndexOutOfBoundsException.
         */
        fun isAsciiLetterAt(i: Int, s: String): Boolean {
            val c = s[i]
            return c in 'A'..'Z'
        }

        /**
         * Starts a fire-and-forget coroutine in the given scope and returns its Job. The context
         * is merged with the scope's context and, when no interceptor is present, given
         * Dispatchers.Default.
         */
        fun launchCoroutine(
            scope: CoroutineScope,
            context: CoroutineContext = EmptyCoroutineContext,
            start: CoroutineStart = CoroutineStart.DEFAULT,
            block: suspend CoroutineScope.() -> Unit
        ): Job {
            val newContext = scope.createCoroutineContextWithDispatcher(context)
            // A lazy coroutine keeps the block so that it can run later on start() or join(). An
            // eager one is created already active.
            val coroutine = if (start == CoroutineStart.LAZY) {
                LazyStandaloneCoroutine(newContext, block)
            } else {
                StandaloneCoroutine(newContext, active = true)
            }
            // The start mode decides what happens next: DEFAULT dispatches the block, UNDISPATCHED
            // runs it at once on this thread, and LAZY does nothing until the Job is started.
            coroutine.start(start, coroutine, block)
            return coroutine
        }

        /**
         * The order of checks matters: a csat or ticket type wins even when the current user sent
         * the message. Only the remaining messages are split by side. Example: ("ticket", true)
         * gives Ticket, and ("text", true) gives Outcoming.
         */
        fun parseMessageSenderType(messageType: String, isCurrentUserMessage: Boolean) = when {
            messageType == "input_csat" -> MessageType.Rate
            messageType == "ticket" -> MessageType.Ticket
            isCurrentUserMessage -> MessageType.Outcoming
            else -> MessageType.Incoming
        }

        /**
         * Merges this scope's context with the extra one, treating the result as the context of a
         * new coroutine so that copyable elements are copied. Dispatchers.Default is added only
         * when the result has no ContinuationInterceptor, so a dispatcher given by the scope or by
         * the caller is kept.
         */
        fun CoroutineScope.createCoroutineContextWithDispatcher(context: CoroutineContext): CoroutineContext {
            val merged = mergeCoroutineContexts(this.coroutineContext, context, true)
            val default = Dispatchers.Default
            // The identity check skips adding Dispatchers.Default when the merged context already
            // is exactly that dispatcher.
            if (merged !== default && merged[ContinuationInterceptor] == null) {
                return merged + default
            }
            return merged
        }

        /**
         * Null and "" both fail with ValidationException, while a blank string such as " " passes.
         */
        fun requireNonEmptyString(value: String?) {
            if (value.isNullOrEmpty()) throw ValidationException("String must not be empty")
        }

        fun requireNonEmptyString(value: String?, message: String) {
            if (value.isNullOrEmpty()) throw ValidationException(message)
        }

        fun requireNonNullObject(value: Any?) {
            if (value == null) throw ValidationException("Object must not be null")
        }

        fun orEmpty(value: String?): String = value ?: ""


        // Names that are keywords, contain other characters than letters, digits and '_'
        // or do not start like a Java identifier are wrapped in backticks
        fun Name.renderNameSegment(): String {
            // Renders a single name segment, wrapping it in backticks when needed. Example:
            // "class" becomes `class`, "my-name" becomes `my-name`, and "value_1" stays as it is.
            val asString = asString()
            // The isEmpty test comes before codePointAt(0) so that the short-circuit keeps
            // codePointAt from running on an empty string. An empty name therefore renders as two
            // backticks.
            val needsQuotes = KeywordStringsGenerated.KEYWORDS.contains(asString) ||
                    asString.any { !Character.isLetterOrDigit(it) && it != '_' } ||
                    asString.isEmpty() ||
                    !Character.isJavaIdentifierStart(asString.codePointAt(0))
            return if (needsQuotes) "`${asString()}`" else asString()
        }


        /**
         * Joins the rendered segments with dots, so [a, fun, b] becomes a.`fun`.b. An empty list
         * gives an empty string.
         */
        fun renderPathSegments(pathSegments: List<Name>): String = pathSegments.joinToString(".") { segment ->
            segment.renderNameSegment()
        }

        /**
         * Always throws IllegalArgumentException naming a parameter and method of the ABI utility.
         * The indexes 1 and 2 share a parameter name, 3 has its own, and every other value,
         * including 0 and negatives, takes the last entry of both tables.
         */
        fun throwNullArgumentError(i: Int) {
            val parameterName = when (i) {
                1, 2 -> "companionObject"
                3 -> "memberDescriptor"
                else -> "propertyDescriptor"
            }
            val className = "kotlin/reflect/jvm/internal/impl/load/java/DescriptorsJvmAbiUtil"
            val methodName = when (i) {
                1 -> "isClassCompanionObjectWithBackingFieldsInOuter"
                2 -> "isMappedIntrinsicCompanionObject"
                3 -> "hasJvmFieldAnnotation"
                else -> "isPropertyWithBackingFieldInOuterClass"
            }
            throw IllegalArgumentException(
                String.format(
                    "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                    parameterName, className, methodName
                )
            )
        }

        /**
         * Copies a simple type with new arguments and attributes. It returns the receiver itself
         * when nothing changes, so callers can detect the no-op case by reference.
         */
        fun SimpleType.copySimpleTypeWithArguments(
            newArguments: List<TypeProjection>,
            newAttributes: TypeAttributes
        ): SimpleType {
            // Attributes are compared by reference, so equal but distinct attribute objects still
            // go on to the copy below.
            if (newArguments.isEmpty() && newAttributes === this.attributes) return this
            // With no new arguments, only the attributes are swapped and the existing arguments
            // stay.
            if (newArguments.isEmpty()) return this.replaceAttributes(newAttributes)
            return when (this) {
                is ErrorType -> {
                    ErrorType(
                        constructor,
                        memberScope,
                        kind,
                        newArguments,
                        isMarkedNullable,
                        *formatParams
                    )
                }
                else -> KotlinTypeFactory.simpleType(
                    newAttributes,
                    constructor,
                    newArguments,
                    isMarkedNullable
                )
            }
        }


        /**
         * Shows the host's current snackbar with a fade transition and schedules its dismissal.
         * Changing the current data restarts the timeout, because the effect is keyed on it.
         */
        @Composable
        fun BridatecSnackbarHost(
            hostState: ChatwootSnackbarHostState,
            modifier: Modifier = Modifier,
            snackbar: @Composable (ChatwootSnackbarData) -> Unit
        ) {
            val current = hostState.currentSnackbarData.value
            val accessibilityManager = LocalAccessibilityManager.current

            // When the key changes, the previous effect is cancelled, so an older snackbar's
            // timeout cannot dismiss a newer one. Null data launches an effect that does nothing.
            LaunchedEffect(current) {
                current?.dismissAfterTimeout(accessibilityManager)
            }

            // The value is read again here. It is the same snapshot state as current above, so
            // both see the same data within one composition.
            FadeInFadeOutWithScale(current = hostState.currentSnackbarData.value, modifier = modifier, content = snackbar)
        }

        /**
         * Returns this type with new arguments or annotations. Flexible types are handled by
         * applying the same change to both bounds. FilteredAnnotations that turn out empty are
         * replaced by Annotations.EMPTY before being stored in the attributes. When nothing
         * differs by reference, the receiver is returned unchanged.
         */
        fun KotlinType.replaceTypeArgumentsAndAnnotations(
            newTypeArguments: List<TypeProjection> = this.arguments,
            newAnnotations: Annotations = this.annotations,
        ): KotlinType {
            // Precedence: && binds tighter than ||, so new annotations alone are enough to copy.
            // New arguments count only when they are non-empty and a different list instance.
            if (newTypeArguments.isNotEmpty() && newTypeArguments !== this.arguments || newAnnotations !== this.annotations) {
                //update annotations
                val actualAnnotations =
                    if (newAnnotations is FilteredAnnotations && newAnnotations.isEmpty()) Annotations.EMPTY else newAnnotations
                val newAttributes =
                    this.attributes.replaceAnnotations(actualAnnotations)
                // Both bounds of a flexible type receive the same arguments and attributes, so the
                // pair stays consistent.
                return when (val unwrappedType = this.unwrap()) {
                    is FlexibleType -> KotlinTypeFactory.flexibleType(
                        unwrappedType.lowerBound.copySimpleTypeWithArguments(
                            newArguments = newTypeArguments,
                            newAttributes = newAttributes,
                        ),
                        unwrappedType.upperBound.copySimpleTypeWithArguments(
                            newArguments = newTypeArguments,
                            newAttributes = newAttributes,
                        ),
                    )
                    is SimpleType -> unwrappedType.copySimpleTypeWithArguments(
                        newArguments = newTypeArguments,
                        newAttributes = newAttributes,
                    )
                }
            }
            return this
        }


        /**
         * Draws the satisfaction-rating block under a closed ticket. It has three outcomes: a
         * confirmed local rating when state shows a sent rating for this very message, a value
         * reported by the backend when the message carries one, or otherwise the prompt with five
         * options and a confirm button.
         */
        @Composable
        fun ClientRate(
            onRateSelected: (ChatMessage, RateValue) -> Unit,
            rateConfirmClick: (ChatMessage) -> Unit,
            state: RateState,
            message: ChatMessage
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This caption is shown in every outcome, above the rating part.
                Text(
                    text = stringResource(R.string.csat_ticket_is_closed),
                    modifier = Modifier
                        .padding(
                            top = 8.dp
                        ),
                    color = c_2.w(currentComposer).secondaryTextColor,
                    style = c_2.A(currentComposer).caption
                )

                val currentChatId = message.id
                val rateChatId = state.messageId
                val currentRateSelected = state.selectedRate
                // The confirmed-rating branch needs all four facts to hold: state refers to a
                // message, that message is this one, sending finished, and a rate was chosen.
                // Example: a sent rating for message 7 still shows the prompt on message 8.
                if (rateChatId == null || currentChatId != rateChatId || !state.isRateSent || currentRateSelected == null) {
                    val getRateMessage = message.csatMessage
                    // A rating already stored on the message takes priority over the interactive
                    // options, so the user cannot rate again.
                    if (getRateMessage != null) {
                        Text(
                            text = stringResource(
                                R.string.csat_rate_value_backend,
                                getRateMessage.value
                            ),
                            modifier = Modifier.padding(bottom = 8.dp),
                            color = c_2.w(currentComposer).secondaryTextColor,
                            style = c_2.A(currentComposer).caption
                        )
                    } else {
                        Text(
                            text = stringResource(R.string.csat_rate_message),
                            modifier = Modifier.padding(bottom = 8.dp),
                            color = c_2.w(currentComposer).secondaryTextColor,
                            style = c_2.A(currentComposer).caption
                        )
                        // SpaceBetween spreads the five options and the confirm button across the
                        // full width, inside the 12dp side padding.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp, vertical = 4.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each option passes this message and its own RateValue to
                            // onRateSelected. Its selected look comes from state.selectedRate, and
                            // state.isRateInProgress is passed to it as isLoading.
                            b.d(
                                isSelected = currentRateSelected == RateValue.ONE,
                                onClick = { onRateSelected(message, RateValue.ONE) },
                                text = stringResource(R.string.csat_rate_1),
                                isLoading = state.isRateInProgress,
                            )

                            b.d(
                                isSelected = currentRateSelected == RateValue.TWO,
                                onClick = { onRateSelected(message, RateValue.TWO) },
                                text = stringResource(R.string.csat_rate_2),
                                isLoading = state.isRateInProgress,
                            )

                            b.d(
                                isSelected = currentRateSelected == RateValue.THREE,
                                onClick = { onRateSelected(message, RateValue.THREE) },
                                text = stringResource(R.string.csat_rate_3),
                                isLoading = state.isRateInProgress,
                            )

                            b.d(
                                isSelected = currentRateSelected == RateValue.FOUR,
                                onClick = { onRateSelected(message, RateValue.FOUR) },
                                text = stringResource(R.string.csat_rate_4),
                                isLoading = state.isRateInProgress,
                            )

                            b.d(
                                isSelected = currentRateSelected == RateValue.FIVE,
                                onClick = { onRateSelected(message, RateValue.FIVE) },
                                text = stringResource(R.string.csat_rate_5),
                                isLoading = state.isRateInProgress,
                            )

                            // The confirm button forwards only the message, so the chosen value
                            // must already be held by the caller's state.
                            b.d(
                                backgroundColor = c_2.w(currentComposer).primaryColor,
                                onClick = { rateConfirmClick(message) },
                                isEnabled = state.isConfirmEnabled,
                                icon = ImageVector.vectorResource(id = R.drawable.checkmark_small),
                            )
                        }
                    }
                } else {
                    // Here currentRateSelected is smart-cast to non-null because the negated
                    // condition above ruled out null.
                    Text(
                        text = stringResource(R.string.csat_rate_value, currentRateSelected.value),
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = c_2.w(currentComposer).secondaryTextColor,
                        style = c_2.A(currentComposer).caption
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

        /**
         * Same as copySimpleTypeWithArguments but with defaults, so omitting an argument keeps
         * that part of the type. With both omitted, the receiver itself is returned.
         */
        fun SimpleType.createOptionsWithDefaults(
            newArguments: List<TypeProjection> = this.arguments,
            newAttributes: TypeAttributes = this.attributes
        ): SimpleType {
            return copySimpleTypeWithArguments(newArguments, newAttributes)
        }

        /**
         * Cross-fades snackbar contents. When the current data changes, the old items stay in the
         * list and fade to zero while the new one fades in. Faded-out items remove themselves when
         * their animation ends. Example: A is shown and B arrives, so the items become [A, B] and
         * A fades out, then is removed. If null then arrives, B fades out and the list empties.
         */
        @Composable
        fun FadeInFadeOutWithScale(
            current: ChatwootSnackbarData?,
            modifier: Modifier = Modifier,
            content: @Composable (ChatwootSnackbarData) -> Unit
        ) {
            // Remember the current message.
            val state = remember { FadeInFadeOutState() }
            // The item list is rebuilt only when the data changes. On other recompositions the
            // existing items and their animations are kept.
            if (current != state.current) {
                state.current = current
                // Old keys are kept so that outgoing items keep animating. The new key is appended
                // only when it is not already present, which avoids duplicates when a previous
                // item comes back.
                val keys = state.items.map { it.key }.toMutableList()
                if (!keys.contains(current)) {
                    keys.add(current)
                }
                state.items.clear()
                // Null means no snackbar, so it gets no item. A null current simply makes every
                // remaining item fade to zero.
                keys.filterNotNull().mapTo(state.items) { key ->
                    FadeInFadeOutAnimationItem(key) { children ->
                        val opacity by animateFloatAsState(
                            targetValue = if (key == current) 1f else 0f,
                            finishedListener = {
                                if (key != state.current) {
                                    // Only an item that is no longer current is removed, so an
                                    // item that became current again during its fade-out stays.
                                    state.items.removeAll { it.key == key }
                                    state.scope?.invalidate()
                                }
                            }
                        )
                        Box(Modifier.graphicsLayer(alpha = opacity)) {
                            children()
                        }
                    }
                }
            }

            Box(
                modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                // The scope is captured on every composition, so the finished listener above
                // invalidates the scope that currently draws the items, and the removal becomes
                // visible.
                state.scope = currentRecomposeScope
                // key(item.key) ties each item's composition, and so its animation state, to its
                // data rather than to its position, so removing an earlier item does not restart
                // the others.
                state.items.forEach { item ->
                    key(item.key) {
                        item.transition { content(item.key) }
                    }
                }
            }
        }

        // Returns the folded rendering when both renderings start with their prefixes and
        // the rest is equal ("!" is added when the rest differs only in nullability)
        fun foldFlexibleTypeRendering(lowerRendered: String, lowerPrefix: String, upperRendered: String, upperPrefix: String, foldedPrefix: String): String? {
            // Example: lower "kotlin.collections.MutableList<String>" with prefix
            // "kotlin.collections.Mutable", and upper "kotlin.collections.List<String>?" with
            // prefix "kotlin.collections.". The rests are "List<String>" and "List<String>?", a
            // nullable variant, so the result is "kotlin.collections.(Mutable)List<String>!". It
            // returns null when either prefix is missing or the rests differ in more than
            // nullability.
            if (lowerRendered.startsWith(lowerPrefix) && upperRendered.startsWith(upperPrefix)) {
                val lowerNoPrefix = lowerRendered.substring(lowerPrefix.length)
                val upperNoPrefix = upperRendered.substring(upperPrefix.length)
                val result = foldedPrefix + lowerNoPrefix
                if (lowerNoPrefix == upperNoPrefix) {
                    return result
                }
                // The folded text is always built from the lower rest, so the nullable form from
                // the upper rendering never appears in the result.
                if (isNullableVariantOf(lowerNoPrefix, upperNoPrefix)) {
                    return "$result!"
                }
            }
            return null
        }

        /**
         * Lists the message's attachments vertically in their stored order and forwards the click
         * and long-click callbacks unchanged. An empty attachment list draws an empty column.
         */
        @Composable
        fun ListAttachmentsContent(message: ChatMessage, onAttachmentClicked: (MessageAttachment) -> Unit, onLongClicked: () -> Unit) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top
            ) {
                // The third argument compares each attachment to the last one with ==, so it is
                // true for the final item and for any item equal to it.
                message.attachments.forEach { attachment ->
                    b.c(
                        attachment,
                        message,
                        message.attachments.last() == attachment,
                        onAttachmentClicked,
                        onLongClicked
                    )
                }
            }
        }

        /**
         * Runs [block] in a new coroutine on the current thread with an empty context,
         * blocking the thread until the coroutine completes.
         */
        fun <T> runBlockingOnCurrentThread(block: suspend CoroutineScope.() -> T): T =
            runBlockingWithEventLoop(EmptyCoroutineContext, block)

        /**
         * Runs [block] in a new coroutine with the given [context] and blocks the current thread
         * until it completes. Without a [ContinuationInterceptor] in the [context] the thread's
         * event loop is used. Throws [InterruptedException] when the thread is interrupted.
         */
        fun <T> runBlockingWithEventLoop(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T {
            // Captures the calling thread because the blocking coroutine needs it to unpark this
            // thread when it completes.
            val currentThread = Thread.currentThread()
            val contextInterceptor = context[ContinuationInterceptor]
            val eventLoop: EventLoop?
            val newContext: CoroutineContext
            // Without an interceptor, the thread-local event loop becomes the dispatcher, and this
            // loop processes its tasks. With an interceptor, only an existing event loop is used,
            // so queued tasks on it keep running while this thread waits.
            if (contextInterceptor == null) {
                // create or use private event loop if no dispatcher is specified
                eventLoop = ThreadLocalEventLoop.eventLoop
                newContext = GlobalScope.createCoroutineContextWithDispatcher(context + eventLoop)
            } else {
                // take an existing thread-local event loop if present to avoid blocking it (but don't create one)
                eventLoop = ThreadLocalEventLoop.currentOrNull()
                newContext = GlobalScope.createCoroutineContextWithDispatcher(context)
            }

            val coroutine = BlockingCoroutine<T>(newContext, currentThread, eventLoop)
            coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
            // The use count is raised after start and lowered in finally, so the event loop is
            // marked as in use for exactly the time this thread waits.
            eventLoop?.incrementUseCount()
            try {
                while (true) {
                    // Thread.interrupted() clears the flag. The coroutine is cancelled with the
                    // same exception that is thrown, so both see one cause.
                    if (Thread.interrupted()) {
                        val interrupted = InterruptedException()
                        coroutine.cancelCoroutine(interrupted)
                        throw interrupted
                    }
                    // processNextEvent returns how long to wait for the next task. Without an
                    // event loop, the thread parks with no limit until the coroutine's completion
                    // unparks it.
                    val parkNanos = eventLoop?.processNextEvent() ?: Long.MAX_VALUE
                    // Completion is checked after running an event, so the task that finished the
                    // coroutine ends the loop without one more park.
                    if (coroutine.state !is Incomplete) break
                    LockSupport.parkNanos(coroutine, parkNanos)
                }
            } finally {
                eventLoop?.decrementUseCount()
            }
            // A failed coroutine rethrows its original cause. Any other final state is the block's
            // result.
            val state = coroutine.state.unboxState()
            (state as? CompletedExceptionally)?.let { throw it.cause }
            @Suppress("UNCHECKED_CAST")
            return state as T
        }

        /**
         * Draws one action row: the title on the left and the icon on the right, both tinted with
         * the given color. Tapping anywhere inside the row reports the action.
         */
        @Composable
        fun MessageActionItem(
            title: String,
            action: MessageAction,
            icon: Int,
            messageActionClicked: (MessageAction) -> Unit,
            color: Color
        ) {
            // Padding comes before clickable, so the 30dp and 20dp margins are outside the touch
            // area and only the inner content responds.
            Row(
                modifier = Modifier
                    .padding(horizontal = 30.dp, vertical = 20.dp)
                    .clickable { messageActionClicked(action) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) lets the title box take all the space the icon leaves, which pushes
                // the icon to the row's end.
                Box(
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .weight(1f)
                ) {
                    Text(
                        text = title,
                        color = color,
                        style = LocalChatwootTypography.current.body
                    )
                }
                Icon(
                    imageVector = ImageVector.vectorResource(id = icon),
                    contentDescription = "",
                    tint = color
                )
            }
        }

        // Invokes the action and attaches the original cause to any exception it throws
        suspend fun <T> FlowCollector<T>.suspendCancellableCoroutine(
            action: suspend FlowCollector<T>.(Throwable?) -> Unit,
            cause: Throwable?
        ) {
            // The action receives the cause. If the action throws something other than that cause,
            // the cause is attached as suppressed before rethrowing, so it stays visible in the
            // trace.
            try {
                action(cause)
            } catch (e: Throwable) {
                // Skipping the same instance avoids adding an exception as suppressed to itself,
                // which Throwable rejects.
                if (cause != null && cause !== e) {
                    e.addSuppressed(cause)
                }
                throw e
            }
        }

        /**
         * Overwrites all six start parameters in place on the client's startParams object. Omitted
         * arguments therefore reset a field to "" or null instead of keeping its old value.
         */
        fun ChatClient.updateStartParams(
            startMessage: String = "",
            startMessageId: String? = null,
            userId: Long? = null,
            userName: String? = null,
            userEmail: String? = null,
            userPhone: String? = null
        ) {
            val params = startParams
            params.startMessage = startMessage
            params.startMessageId = startMessageId
            params.userId = userId
            params.userEmail = userEmail
            params.userName = userName
            params.userPhone = userPhone
        }

        /**
         * Logs at FINE level as queue name, then the given text left-aligned in a 22-character
         * column, a colon and the task name. Text longer than 22 characters is not cut.
         */
        fun logFineFormatted(this_: Task, child: TaskQueue, name: String) {
            TaskRunner.logger.fine(child.name + " " + String.format("%-22s", name) + ": " + this_.name)
        }

        /**
         * Turns off dark status-bar icons. On API 30 and later, a zero value with the light-status
         * mask clears only that flag. On API 23 to 29, only that bit is cleared from
         * systemUiVisibility. Below 23 nothing changes, and a null window or insets controller is
         * ignored.
         */
        fun clearLightStatusBar(window: Window?) {
            if (window == null) return
            when {
                // The checks go from the newest API down, so devices on API 30 or later never
                // reach the deprecated flag path.
                Build.VERSION.SDK_INT >= 30 -> {
                    window.decorView.windowInsetsController?.setSystemBarsAppearance(
                        0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                }
                Build.VERSION.SDK_INT >= 23 -> {
                    @Suppress("DEPRECATION")
                    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        }


        /**
         * Returns the unwrapped simple type. It throws IllegalStateException when unwrapping gives
         * a flexible type.
         */
        fun KotlinType.asSimpleType(): SimpleType {
            val unwrapped = unwrap()
            return (unwrapped as? SimpleType)
                ?: throw IllegalStateException("This is should be simple type: $this")
        }

        /**
         * Mirror of clearLightStatusBar: it sets the light-status appearance on API 30 and later
         * and sets the bit on API 23 to 29. Other bits and appearances are left untouched in both
         * cases.
         */
        fun setLightStatusBar(window: Window?) {
            if (window == null) return
            when {
                Build.VERSION.SDK_INT >= 30 -> {
                    window.decorView.windowInsetsController?.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                }
                Build.VERSION.SDK_INT >= 23 -> {
                    @Suppress("DEPRECATION")
                    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }

        /**
         * Starts a new coroutine in this scope and returns it as a [Deferred].
         * @param context additional to [CoroutineScope.coroutineContext] context of the coroutine.
         * @param start coroutine start option. The default value is [CoroutineStart.DEFAULT].
         * @param block the coroutine code which will be invoked in the context of the provided scope.
         **/
        fun <T> CoroutineScope.launchWithStartMode(
            context: CoroutineContext = EmptyCoroutineContext,
            start: CoroutineStart = CoroutineStart.DEFAULT,
            block: suspend CoroutineScope.() -> T
        ): Deferred<T> {
            // Like launchCoroutine but returns a Deferred carrying the block's result. The context
            // is built the same way, with Dispatchers.Default added when there is no interceptor.
            val newContext = createCoroutineContextWithDispatcher(context)
            val coroutine = when {
                // A lazy Deferred holds the block until start() or await() is called. The eager
                // one is created active and runs according to the start mode.
                start == CoroutineStart.LAZY -> LazyDeferredCoroutine(newContext, block)
                else -> DeferredCoroutine<T>(newContext, true)
            }
            coroutine.start(start, coroutine, block)
            return coroutine
        }

        // Lowercases only the ASCII letters A-Z
        fun String.toAsciiLowerCase(): String {
            val builder = StringBuilder(length)
            for (i in 0 until length) {
                var c = this[i]
                // Characters outside 'A' to 'Z' are copied unchanged, so "ÀBc" becomes "Àbc". The
                // output always has the input's length.
                if (c in 'A'..'Z') {
                    c = Character.toLowerCase(c)
                }
                builder.append(c)
            }
            return builder.toString()
        }


        /**
         * Builds a conversation summary that holds only the last message of the DTO. With no
         * messages, lastMessage is null. The draft falls back to "".
         */
        fun ConversationDto.toChatConversation(): ChatConversation {
            val last = this.messages.lastOrNull()

            val lastMessage: ChatMessage? = last?.let { lm ->
                val sender = lm.sender
                val isContact = sender?.type == SenderType.Contact
                // createdAt is read in seconds and converted to milliseconds, so 90 becomes 90_000
                // ms. A missing value becomes the time of this call.
                val createdAt =
                    lm.createdAt?.let {
                        Date(TimeUnit.SECONDS.toMillis(it.toLong()))
                    } ?: Date()
                // The rebuilt message always gets id 0, status Sent and a MessageCreated event. At
                // most one attachment is mapped, and a missing content becomes "".
                ChatMessage(
                    sender = sender?.toSender(),
                    createdAt = createdAt,
                    conversationEvent = ConversationEvent.MessageCreated,
                    isContactMessage = isContact,
                    attachments = lm.attachment?.let { listOf(it.toAttachment()) } ?: emptyList(),
                    id = 0L,
                    status = MessageStatus.Sent,
                    content = lm.content ?: "",
                    csatMessage = lm.contentAttributes?.submittedValues?.csat?.let { CsatRating(it.rating) }
                )
            }

            return ChatConversation(
                id = this.id,
                lastMessage = lastMessage,
                clientDraftParams = this.clientDraftParams,
                draft = this.draft ?: ""
            )
        }

        fun String.capitalizeFirst(): String {
            if (this.isEmpty()) return this
            val first = this[0]
            // Only a leading ASCII lowercase letter is changed, so "abc" becomes "Abc", while
            // "ábc", "1a" and "" are returned unchanged.
            if (first < 'a' || first > 'z') return this
            return this.substring(0, 1).uppercase() + this.substring(1)
        }

        /**
         * Tells whether two renderings differ only by question marks, as used when folding
         * flexible types.
         */
        fun isNullableVariantOf(lowerRendered: String, upperRendered: String): Boolean {
            // Removes every '?' from the upper rendering, so "List<String>" and "List<String?>?"
            // match here.
            if (lowerRendered == upperRendered.replace("?", "")) return true
            // This repeats the common case of a single trailing '?', which the first check already
            // covers.
            if (upperRendered.endsWith("?") && lowerRendered + "?" == upperRendered) return true
            // Matches a function or other compound type that needs parentheses to be nullable,
            // such as "(A) -> B" and "((A) -> B)?".
            if ("($lowerRendered)?" == upperRendered) return true
            return false
        }

        /**
         * Applies only the colors that are given, so null keeps the window's current color for
         * that bar. A null window does nothing.
         */
        fun setSystemBarColors(window: Window?, statusBarColor: Int?, navigationBarColor: Int?) {
            if (window == null) return
            if (statusBarColor != null) {
                window.statusBarColor = statusBarColor
            }
            if (navigationBarColor != null) {
                window.navigationBarColor = navigationBarColor
            }
        }

        /**
         * Finds the nearest undispatched coroutine above a completion and records the context and
         * value on it. It returns null when the completion is not a stack frame or the context
         * lacks UndispatchedMarker.
         */
        fun tryResumeCoroutineFrame(
            completion: Continuation<*>,
            ucont: CoroutineContext,
            value: Any?
        ): UndispatchedCoroutine<*>? {
            if (completion !is CoroutineStackFrame) return null
            if (ucont[UndispatchedMarker] == null) return null
            // Walk up the caller frames until an undispatched coroutine or a dispatched one is met
            var frame: CoroutineStackFrame = completion
            var undispatched: UndispatchedCoroutine<*>? = null
            // The walk starts from the completion's caller, so the completion itself is never
            // returned. It stops at a dispatched coroutine, at a missing caller frame, or at the
            // first undispatched coroutine.
            while (frame !is DispatchedCoroutine<*>) {
                frame = frame.callerFrame ?: break
                if (frame is UndispatchedCoroutine<*>) {
                    undispatched = frame
                    break
                }
            }
            // The context is saved only when an undispatched frame was found. A null result means
            // nothing was recorded.
            undispatched?.saveThreadContext(ucont, value)
            return undispatched
        }

        /**
         * Builds a three-layer state container scoped to viewModelScope. A RealContainer with
         * default settings is wrapped in LazyCreateContainerDecorator, which is in turn wrapped in
         * TestContainerDecorator, and onCreate is handed to the middle layer.
         */
        fun ViewModel.createViewModelStateStore(
            initialState: Any,
            onCreate: suspend Any.() -> Unit
        ): TestContainerDecorator {
            // The settings lambda is empty, so the builder's settings keep their defaults.
            val buildSettings: SettingsBuilder.() -> Unit = {}
            val scope = viewModelScope
            val settingsBuilder = SettingsBuilder()
            settingsBuilder.buildSettings()
            // viewModelScope ties the container's coroutines to this ViewModel, so they are
            // cancelled when the ViewModel is cleared.
            val realContainer = RealContainer(initialState, scope, settingsBuilder.settings)
            val lazyContainer = LazyCreateContainerDecorator(realContainer) { onCreate(this) }
            return TestContainerDecorator(initialState, scope, lazyContainer)
        }

        /**
         * Runs the block with a changed context and picks one of three paths. An unchanged context
         * runs the block directly in a scope coroutine. A different dispatcher starts a dispatched
         * coroutine. Otherwise the block runs at once on this thread with thread-context elements
         * switched. Each path returns either the result or the suspended marker, as
         * suspendCoroutineUninterceptedOrReturn requires.
         */
        suspend fun <T> withCoroutineContext(newContext: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
            suspendCoroutineUninterceptedOrReturn { completion ->
                val oldContext = completion.context
                // Compute the "sum" of the old and the new contexts (does not modify oldContext and newContext)
                val hasCopyableElements = newContext.fold(false) { result, element ->
                    result || element is CopyableThreadContextElement<*>
                }
                // Plain plus is enough when the new context has no copyable elements. Otherwise
                // they are merged as for an existing coroutine, so they are not copied.
                val combined = if (!hasCopyableElements) {
                    oldContext.plus(newContext)
                } else {
                    mergeCoroutineContexts(oldContext, newContext, false)
                }
                c_2.r(combined)

                // Compared by reference. plus returns oldContext itself when newContext is
                // EmptyCoroutineContext, so that call takes this path.
                if (combined === oldContext) {
                    val coroutine = ScopeCoroutine(combined, completion)
                    return@suspendCoroutineUninterceptedOrReturn c_2.V(coroutine, coroutine, block)
                }
                // Check if the new dispatcher is identical to the old one
                // ContinuationInterceptors are usually equals-compatible and compared by reference otherwise
                val newDispatcher = combined[ContinuationInterceptor]
                val oldDispatcher = oldContext[ContinuationInterceptor]
                // A different interceptor means the block must be resumed on the new dispatcher.
                // startCoroutineCancellable schedules it, and getResult returns the value only if
                // the block already finished.
                if (newDispatcher != oldDispatcher) {
                    // Slow path -- proper dispatch is required
                    val coroutine = DispatchedCoroutine(combined, completion)
                    block.startCoroutineCancellable(coroutine, coroutine)
                    return@suspendCoroutineUninterceptedOrReturn coroutine.getResult()
                }

                // With the same dispatcher, no dispatch is needed. Only thread-local elements such
                // as coroutine names or MDC-like elements must be switched for the time the block
                // runs.
                val coroutine = UndispatchedCoroutine(combined, completion)
                val threadContextElements = coroutine.context
                val oldValues = updateThreadContext(threadContextElements, null)

                try {
                    c_2.V(coroutine, coroutine, block)
                } finally {
                    // Restored in finally, so a throwing or suspending block still leaves the
                    // thread's previous thread-local values in place.
                    restoreThreadContext(threadContextElements, oldValues)
                }
            }

        /**
         * Reads the context-receiver count stored on a function type's annotation and returns 0
         * when the annotation is absent. That count is the number of leading arguments taken by
         * context receivers.
         */
        fun KotlinType.getParameterCountAnnotation(): Int {
            val c = annotations.findAnnotation(StandardNames.FqNames.contextFunctionTypeParams) ?: return 0
            // getValue throws NoSuchElementException when the annotation lacks the count argument,
            // and the cast throws when that argument is not an IntValue.
            val value = c.allValueArguments
                .getValue(StandardNames.CONTEXT_FUNCTION_TYPE_PARAMETER_COUNT_NAME) as IntValue
            return value.value
        }

        /**
         * Starts the block without interception with the given thread-context elements installed.
         * It restores them once the block first returns or suspends, so the caller's thread is
         * left as it was in either case.
         */
        suspend fun <T, V> withThreadContext(
            context: CoroutineContext,
            receiver: V,
            countOrElement: Any?,
            block: suspend (V) -> T
        ): T = suspendCoroutineUninterceptedOrReturn { completion ->
            val oldState = updateThreadContext(context, countOrElement)
            try {
                // StackFrameContinuation wraps the completion with the given context, so the block
                // runs in that context.
                val undispatched = StackFrameContinuation(completion, context)
                block.startCoroutineUninterceptedOrReturn(receiver, undispatched)
            } finally {
                restoreThreadContext(context, oldState)
            }
        }

        /**
         * Rebuilds value parameters for a new owner and new types, keeping each old parameter's
         * index, annotations, name, default-value flag, crossinline and noinline flags, and
         * source. The lists are paired by position, so the result is as long as the shorter list
         * and extra items are dropped.
         */
        fun copyValueParameters(
            newValueParameterTypes: Collection<KotlinType>,
            oldValueParameters: Collection<ValueParameterDescriptor>,
            newOwner: CallableDescriptor
        ): List<ValueParameterDescriptor> {
            return newValueParameterTypes.zip(oldValueParameters).map { (newType, oldParameter) ->
                ValueParameterDescriptorImpl(
                    newOwner,
                    null,
                    oldParameter.index,
                    oldParameter.annotations,
                    oldParameter.name,
                    newType,
                    oldParameter.declaresDefaultValue(),
                    oldParameter.isCrossinline,
                    oldParameter.isNoinline,
                    if (oldParameter.varargElementType != null) {
                        // For a vararg parameter, the element type is taken from the new array
                        // type through the owner module's built-ins, so it follows the type
                        // change. Non-vararg parameters keep null.
                        newOwner.module.builtIns.getArrayElementType(newType)
                    } else {
                        null
                    },
                    oldParameter.source
                )
            }
        }

        /**
         * Returns the name given by the parameter-name annotation on a type. It is null when the
         * annotation is missing, has more or fewer than one argument, holds no string, or the
         * string is not a valid identifier.
         */
        fun KotlinType.getParameterNameFromAnnotation(): Name? {
            val annotation = annotations.findAnnotation(StandardNames.FqNames.parameterName) ?: return null
            val value = (annotation.allValueArguments.values.singleOrNull() as? StringValue)?.value
                ?.takeIf { Name.isValidIdentifier(it) }
                ?: return null
            return Name.identifier(value)
        }

        // Walks the list from the end: rate messages are dropped when hideRate is set,
        // otherwise only the latest one is kept
        fun List<ChatMessage>.filterRateMessages(hideRate: Boolean): List<ChatMessage> {
            // Example: [M1, R1, M2, R2] with hideRate false visits R2, M2, R1, M1, keeps R2, M2
            // and M1, and gives [M1, M2, R2]. With hideRate true, the result is [M1, M2].
            val result = ArrayList<ChatMessage>()
            var rateAdded = false
            for (i in lastIndex downTo 0) {
                if (this[i].type == MessageType.Rate) {
                    if (!hideRate && !rateAdded) {
                        result.add(this[i])
                        rateAdded = true
                    }
                } else {
                    result.add(this[i])
                }
            }
            // Walking backwards is what makes the kept rate message the latest one. Reversing
            // restores the original order.
            return result.reversed()
        }

        /**
         * Locates a message by id inside its own date group. It returns null when the group is
         * missing or holds no such id, and never returns -1.
         */
        fun findMessageIndex(
            state: SnapshotStateMap<MessageGroupKey, SnapshotStateList<ChatMessage>>,
            message: ChatMessage
        ): Int? {
            // indexOfLast picks the last match, so with duplicate ids the latest entry is the one
            // updated by replaceMessageInState.
            val index = state[message.dateGroup]?.indexOfLast { it.id == message.id }
            return if (index != null && index != -1) index else null
        }

        /**
         * Merges two contexts for a coroutine. Non-copyable elements combine as with plus, where a
         * right-hand element replaces a left-hand one with the same key. isNewCoroutine decides
         * whether unmatched left copyable elements are copied or kept as they are.
         */
        fun mergeCoroutineContexts(
            originalContext: CoroutineContext,
            appendContext: CoroutineContext,
            isNewCoroutine: Boolean
        ): CoroutineContext {
            val hasElementsLeft = originalContext.fold(false) { result, element ->
                result || element is CopyableThreadContextElement<*>
            }
            val hasElementsRight = appendContext.fold(false) { result, element ->
                result || element is CopyableThreadContextElement<*>
            }
            // Fast path: without copyable elements on either side, the result is exactly
            // originalContext + appendContext.
            if (!hasElementsLeft && !hasElementsRight) {
                return originalContext + appendContext
            }
            // A copyable element of originalContext is merged with the appendContext element of the
            // same key, or copied for a new coroutine. Remaining copyable elements of appendContext
            // go through copyForChild.
            var remaining = appendContext
            val folded = originalContext.fold(EmptyCoroutineContext as CoroutineContext) { result, element ->
                if (element !is CopyableThreadContextElement<*>) return@fold result + element
                val newElement = remaining[element.key]
                if (newElement == null) {
                    // Example: a copyable element X on the left with no X on the right is copied
                    // when isNewCoroutine is true and reused as is when it is false.
                    result + if (isNewCoroutine) element.copyForChild() else element
                } else {
                    // Removing the matched key keeps the right-hand element from being added again
                    // in leftoverContext, which would replace the merged element.
                    remaining = remaining.minusKey(element.key)
                    @Suppress("UNCHECKED_CAST")
                    result + (element as CopyableThreadContextElement<Any?>).mergeForChild(newElement)
                }
            }
            // When the right side has no copyable elements, its leftovers are added unchanged.
            val leftoverContext = if (hasElementsRight) {
                remaining.fold(EmptyCoroutineContext as CoroutineContext) { result, element ->
                    result + if (element is CopyableThreadContextElement<*>) element.copyForChild() else element
                }
            } else {
                remaining
            }
            // The leftovers are added last, so on equal keys they replace elements from the left
            // side.
            return folded + leftoverContext
        }

        // Formats nanoseconds rounded to s, ms or µs, padded to six characters
        fun formatDuration(ns: Long): String {
            // Rounds half away from zero to the nearest unit. Examples: 1_234_567 ns gives "1 ms";
            // 999_600 ns falls past the microsecond bound and also gives "1 ms"; -1_500 ns gives
            // "-2 µs"; 0 gives "0 µs". The seconds forms carry a trailing space so their unit is
            // as wide as "ms".
            val s = when {
                ns <= -999_500_000 -> "${(ns - 500_000_000) / 1_000_000_000} s "
                ns <= -999_500 -> "${(ns - 500_000) / 1_000_000} ms"
                ns <= 0 -> "${(ns - 500) / 1_000} \u00b5s"
                ns < 999_500 -> "${(ns + 500) / 1_000} \u00b5s"
                ns < 999_500_000 -> "${(ns + 500_000) / 1_000_000} ms"
                else -> "${(ns + 500_000_000) / 1_000_000_000} s "
            }
            // Right-aligned to at least six characters, so "1 ms" becomes "  1 ms". Longer values
            // are not cut.
            return String.format("%6s", s)
        }

        // A message is last in its group when the next one comes from the other side
        // or belongs to another group
        fun List<ChatMessage>.markLastInGroups(previous: ChatMessage?): ArrayList<ChatMessage> {
            val result = ArrayList<ChatMessage>()
            for (i in 0 until size) {
                // Example: A (contact, g1), B (contact, g1), C (agent, g1) gives A false, B true
                // because the side changes, and C true as the final item. A single-item list
                // always gives true.
                if (size == 1) {
                    result.add(this[i].copy(isLastInGroup = true))
                } else if (i + 1 < size) {
                    val otherSide = this[i].isContactMessage != this[i + 1].isContactMessage
                    val otherGroup = this[i].dateGroup != this[i + 1].dateGroup
                    if (!otherSide && !otherGroup) {
                        result.add(this[i].copy(isLastInGroup = false))
                    } else {
                        result.add(this[i].copy(isLastInGroup = true))
                    }
                } else {
                    result.add(this[i].copy(isLastInGroup = true))
                }
            }
            // As in the in-list rule, matching both the side and the group is needed here to
            // clear the flag on the last result. On an empty list with a non-null previous, last()
            // throws NoSuchElementException.
            if (previous != null) {
                val last = result.last()
                val sameSide = last.isContactMessage == previous.isContactMessage
                val sameGroup = last.dateGroup == previous.dateGroup
                // Continuing the example, a previous message from the agent in g1 has the same
                // side and group as C, so C's flag becomes false.
                if (sameSide && sameGroup) {
                    result[result.lastIndex] = result.last().copy(isLastInGroup = false)
                }
            }
            return result
        }

        /**
         * Lists the running processes that share this app's uid, each with its pid, importance and
         * name, plus a flag telling whether it is the app's default process.
         */
        fun getAppProcessDetails(context: Context): List<ProcessDetails> {
            val appUid = context.applicationInfo.uid
            val defaultProcessName = context.applicationInfo.processName
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val runningAppProcesses = activityManager?.runningAppProcesses ?: emptyList()
            // A missing ActivityManager or a null process list gives an empty result. Null entries
            // are dropped before filtering.
            return runningAppProcesses
                .filterNotNull()
                .filter { it.uid == appUid }
                .map { runningAppProcessInfo ->
                    ProcessDetails(
                        runningAppProcessInfo.pid,
                        runningAppProcessInfo.importance,
                        runningAppProcessInfo.processName,
                        runningAppProcessInfo.processName == defaultProcessName
                    )
                }
        }

        /**
         * Returns the types of the leading arguments counted by the context-receiver annotation,
         * which under createFunctionType's layout are the context receivers. Without the
         * annotation, the result is empty.
         */
        fun KotlinType.getParameterTypesFromAnnotation(): List<KotlinType> {
            isSuspendFunctionType()
            val typeCount = getParameterCountAnnotation()
            return when (typeCount) {
                //fast path
                0 -> emptyList()
                else -> this.arguments.subList(0, typeCount).map { it.type }
            }
        }


        /**
         * True when anything was entered: a selected selection of either kind, both names of the
         * pair, or the single name. The checks short-circuit in that order.
         */
        fun InputState.hasAnyNonEmptyInfo(): Boolean {
            return selection.isSelected() || names.hasNonEmptyNames() || name.hasNonEmptyName()
        }
        /**
         * Builds a function type as FunctionN or SuspendFunctionN with the arguments laid out as
         * context receivers, extension receiver, parameters, then return type. It adds the
         * extension and context-count annotations when they are missing, and those annotations let
         * the getters above read the layout back.
         */
        fun createFunctionType(
            builtIns: KotlinBuiltIns,
            annotations: Annotations,
            extensionReceiverType: KotlinType?,
            contextReceiverTypes: List<KotlinType>,
            parameterTypes: List<KotlinType>,
            returnType: KotlinType,
            suspendFunction: Boolean,
        ): SimpleType {
            // The capacity counts every slot, including the return type, so the list never has to
            // grow.
            val arguments = ArrayList<TypeProjection>(
                contextReceiverTypes.size + parameterTypes.size + (if (extensionReceiverType != null) 1 else 0) + 1
            )

            arguments.addAll(contextReceiverTypes.map { it.asTypeProjection() })
            arguments.addIfNotNull(extensionReceiverType?.asTypeProjection())
            parameterTypes.forEach { argument ->
                arguments.add(argument.asTypeProjection())
            }
            arguments.add(returnType.asTypeProjection())

            // The arity counts every argument except the return type. Example: context receivers
            // [A], extension B, parameters [C] and return D give the arguments [A, B, C, D] and
            // arity 3.
            val parameterCount = parameterTypes.size + contextReceiverTypes.size + (if (extensionReceiverType == null) 0 else 1)

            // The arity picks the built-in class, so in the example the result is Function3, or
            // SuspendFunction3 when suspendFunction is true.
            val classDescriptor: ClassDescriptor = if (suspendFunction) {
                builtIns.getSuspendFunction(parameterCount)
            } else {
                builtIns.getFunction(parameterCount)
            }

            var typeAnnotations = annotations

            // The extension annotation marks the first non-context argument as a receiver. It is
            // added once, and existing annotations are kept.
            if (extensionReceiverType != null) {
                if (!annotations.hasAnnotation(StandardNames.FqNames.extensionFunctionType)) {
                    val newAnnot = BuiltInAnnotationDescriptor(builtIns, StandardNames.FqNames.extensionFunctionType, emptyMap())
                    val list = annotations + newAnnot
                    typeAnnotations = if (list.isEmpty()) Annotations.EMPTY else AnnotationsImpl(list)
                }
            }

            // Stores the context-receiver count, 1 in the example, which
            // getParameterCountAnnotation later reads to find where the receiver and parameters
            // start.
            if (contextReceiverTypes.isNotEmpty()) {
                val parameterCountConstant = contextReceiverTypes.size
                if (!typeAnnotations.hasAnnotation(StandardNames.FqNames.contextFunctionTypeParams)) {
                    val argument = mapOf(
                        StandardNames.CONTEXT_FUNCTION_TYPE_PARAMETER_COUNT_NAME to IntValue(parameterCountConstant)
                    )
                    val newAnnot = BuiltInAnnotationDescriptor(builtIns, StandardNames.FqNames.contextFunctionTypeParams, argument)
                    val list = typeAnnotations + newAnnot
                    typeAnnotations = if (list.isNotEmpty()) AnnotationsImpl(list) else Annotations.EMPTY
                }
            }

            // The result is always non-null. Nullability has to be applied by the caller.
            return KotlinTypeFactory.simpleNotNullType(
                typeAnnotations.toDefaultAttributes(),
                classDescriptor,
                arguments,
            )
        }
    }




}
