/*
 * Collects helpers for the chat screens. An abstract base declares hooks that subclasses fill in:
 * type support, a writer, reflection lookups, configuration and instantiation. Its shared methods
 * build screen nodes and turn network calls into Success, EmptyBody, HttpError or Failure results.
 * The companion holds static utilities that keep no state of their own. They cover protobuf
 * extension reads, coroutine continuation reuse and task awaiting, Kotlin type attributes,
 * captured-type and expanded-type computation, JVM descriptors, link-syntax scanning, Compose
 * screens, message DTO conversion, error routing to the hosting activity, lifecycle events, pixel
 * conversion and buffer growth. approximateCapturedTypes recurses over type arguments and hands
 * the bounds it builds to replaceTypeArguments, which rebuilds the types.
 */
package chat.util

import base.BaseActivity
import activityparams.ActivityParam
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import approximation.ApproximationBounds
import approximation.TypeArgument
import builtins.KotlinBuiltIns
import builtins.StandardFqNames
import callbacks.ResultCallback
import kotlinx.coroutines.channels.BufferOverflow
import bridatec.BridaTecClient
import clicks.ClickListenerAdapter
import com.google.common.util.concurrent.a_2
import common.Extensions
import app.conversation.ConversationViewModel
import coroutines.Active
import app.util2.CancellableContinuationImpl
import coroutines.CompletedContinuation
import coroutines.CoroutineDispatchers
import coroutinesupport.CoroutineSymbols
import coroutinesupport.DispatchedContinuation
import coroutinesupport.Segment
import csat.CsatRating
import descriptorimpl.DeclarationDescriptorImpl
import descriptorimpl.PackageFragmentDescriptorImpl
import descriptorimpl.SimpleFunctionDescriptorImpl
import descriptorimpl.TypeParameterDescriptorImpl
import descriptorimpl.ValueParameterDescriptorImpl
import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.DescriptorVisibilities
import descriptors.DescriptorVisibility
import descriptors.FunctionDescriptor
import descriptors.PackageFragmentDescriptor
import descriptors.PropertyGetterDescriptor
import descriptors.Visibility
import deserialization.NameResolver
import effects.PostEffectBlock
import enhancement.TypeEnhancements
import errors.chain.ThrowableMapper
import errors.ErrorHost
import errors.ThrowableMappers
import events.EventStream
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlinx.coroutines.flow.Flow
import http.HandlerFlow
import http.RequestBuilder
import http.Response
import incremental.LookupLocation
import incremental.LookupTracker
import inference.CapturedTypeConstructor
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import javatypes.JavaTypeAttributes
import jvmtypes.JvmType
import jvmtypes.JvmTypeFactory
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.Continuation
import kotlin.reflect.jvm.internal.impl.types.AnnotationsTypeAttribute
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.TypeAttribute
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.annotations
import kotlin.reflect.jvm.internal.impl.types.annotationsAttribute
import messages.ChatMessage
import messages.MessageStatus
import mvi.EffectHost
import mvi.collectSideEffect
import names.ClassId
import names.FqName
import names.Name
import observers.ForwardingObserver
import output.TextWriter
import protobuf.ExtendableMessage
import protobuf.GeneratedExtension
import com.jakewharton.rxrelay2.PublishRelay
import requests.ApiCall
import requests.ResponseMapper
import resolve.DescriptorUtils
import resolveutils.DescriptorExtensions
import results.EmptyBody
import network.result.Failure
import results.HttpError
import results.Success
import app.rib.nodes.ScreenNode as Node
import app.rib.nodes.ScreenNode as Rib
import rib.build.BuildContext
import app.download.BuildParams
import ribsplugins.BuildAwarePlugin
import ribsplugins.ChildAwarePlugin
import ribsplugins.NodeAwarePlugin
import ui.host.ChatEventSource as RibView
import ru.selnotix.library.data.model.dto.chat.SenderDto
import ru.selnotix.library.data.model.dto.message.MessageDto
import ru.mirorio.app.RootActivity
import scopes.LifecycleScope
import senders.MessageEvent
import senders.SenderType
import settings.Configurable
import settings.Configuration
import shared.CommonUtils
import shared.SharedHelpers
import taskawait.DirectExecutor
import taskawait.TaskCompletionListener
import tasks.Task
import theme.ChatwootTheme
import typeannotations.Annotations
import typechecking.ClassicTypeSystemContext
import typechecking.KotlinTypeChecker
import typemapping.TypeMappingMode
import typemarkers.KotlinTypeMarker
import typemarkers.SimpleTypeMarker
import typesystem.TypeSystemHelpers
import users.Author
import visibility.VisibilityMapping

/**
 * Subclasses provide the abstract hooks, and the open methods rely on two of them: build relies on
 * instantiate and writeValue relies on getWriter, so those two must match the casts and calls made
 * there.
 */
abstract class ChatHelpers {

	abstract fun isSupportedType(c: Class<*>?): Boolean

	/**
	 * writeValue calls this twice, writing through the first result and finishing through the
	 * second, so it must return the same writer each time for the written value to reach the
	 * finished output.
	 */
	abstract fun getWriter(): TextWriter

	abstract fun getDeclaredNames(c: Class<*>?): Array<String?>?

	abstract fun findConstructor(c: Class<*>?): Constructor<*>?

	abstract fun findGetterMethod(c: Class<*>?, field: Field?): Method?

	abstract fun emitValue(builder: RequestBuilder?, any: Any?)

	abstract fun applyConfiguration(configuration: Configuration?, target: Configurable?)

	/**
	 * build casts the returned object to a screen node, so an implementation must return one; a
	 * null or any other object makes build fail at that cast.
	 */
	abstract fun instantiate(params: BuildParams?): Rib?

	open fun getTitle(): String? {
		return null
	}

	open fun getDescription(): String? {
		return null
	}

	/**
	 * Both flow factories pass this helper and differ only in the integer given to HandlerFlow;
	 * each call creates a new flow.
	 */
	open fun createForwardFlow(): HandlerFlow {
		return HandlerFlow(this, 1)
	}

	open fun createBackFlow(): HandlerFlow {
		return HandlerFlow(this, 0)
	}

	/**
	 * Выполняет запрос и превращает ответ в результат.
	 * Автоматически превращает любые исключения в Failure
	 */
	open suspend fun handleWish(
		request: suspend () -> Any?,
		mapper: ResponseMapper
	): Any = try {
		// The request's result is cast to Response, so any other return type raises
		// ClassCastException, which the catch turns into Failure like any exception from the
		// request or the mapper. Example: a 200 response with a body gives Success(mapper(body)),
		// a 200 with a null body gives EmptyBody, and a 404 gives HttpError(404, response).
		val result = request() as Response
		if (result.raw.isSuccessful()) {
			result.body?.let { Success(mapper(it)) } ?: EmptyBody
		} else {
			HttpError(result.raw.code, result)
		}
	} catch (e: Exception) {
		Failure(e)
	}

	/**
	 * Выполняет запрос, преобразует тело ответа и передаёт его в колбэк
	 */
	open suspend fun applyConfigurationAsync(
		request: ApiCall,
		mapper: ResponseMapper,
		onSuccess: ResultCallback
	): Any = try {
		// onSuccess runs before Success is built, so a throwing callback makes the whole call
		// return Failure even though the response succeeded; the callback is not called for empty
		// bodies, HTTP errors or failures.
		val result = request() as Response
		if (result.raw.isSuccessful()) {
			result.body?.let {
				val message = mapper(it)
				onSuccess(message)
				Success(message)
			} ?: EmptyBody
		} else {
			HttpError(result.raw.code, result)
		}
	} catch (e: Exception) {
		Failure(e)
	}

	/**
	 * Plugins run in a fixed order: the new node's NodeAwarePlugins are initialised first, then
	 * its BuildAwarePlugins get onBuild, and only then do the parent's ChildAwarePlugins get
	 * onChildBuilt. A parent plugin therefore sees a child whose own plugins are already set up. A
	 * node without a parent skips the last step.
	 */
	open fun build(buildContext: BuildContext, payload: Any?): Rib {
		val rib = instantiate(BuildParams(payload, buildContext))
		val node = rib as Node
		for (plugin in node.plugins.filterIsInstance(NodeAwarePlugin::class.java)) {
			plugin.init(rib)
		}
		for (plugin in node.plugins.filterIsInstance<BuildAwarePlugin>()) {
			plugin.onBuild()
		}
		val parent = node.parent
		if (parent != null) {
			for (plugin in parent.plugins.filterIsInstance<ChildAwarePlugin>()) {
				plugin.onChildBuilt(node)
			}
		}
		return node
	}

	open fun writeValue(value: String): String? {
		// Writes the whole value from offset 0, then finishes the writer with true and returns
		// whatever finish yields.
		getWriter().write(0, value)
		return getWriter().finish(true)
	}

	companion object {

		@JvmStatic
		fun resolveThemeAttribute(attr: Int, context: Context): Int {
			val value = TypedValue()
			// With resolveRefs true, references are followed to the final value; if the theme
			// lacks the attribute, the TypedValue stays as created and data is 0.
			context.theme.resolveAttribute(attr, value, true)
			return value.data
		}

		/**
		 * Returns the extension's value only when the message has it set; an absent extension
		 * gives null.
		 */
		@JvmStatic
		fun getExtensionOrNull(message: ExtendableMessage, extension: GeneratedExtension): Any? {
			return if (message.hasExtension(extension)) message.getExtension(extension) else null
		}

		/**
		 * Reads one element of a repeated extension and returns null instead of throwing when
		 * index is at or past the stored count, including when nothing is stored. Example: with
		 * three stored values, index 2 returns the converted third value and index 3 returns null.
		 * A non-repeated extension throws IllegalArgumentException. A negative index passes the
		 * size check and fails when the list is indexed.
		 */
		@JvmStatic
		fun getRepeatedExtensionOrNull(message: ExtendableMessage, extension: GeneratedExtension, index: Int): Any? {
			message.verifyExtensionContainingType(extension)
			val extensions = message.extensions
			val descriptor = extension.descriptor
			if (!descriptor.isRepeated) {
				throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
			}
			val values = extensions.fields.get(descriptor)
			return if (index < (if (values == null) 0 else (values as List<*>).size)) {
				message.verifyExtensionContainingType(extension)
				if (!descriptor.isRepeated) {
					throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
				}
				val repeated = extensions.fields.get(descriptor) ?: throw IndexOutOfBoundsException()
				// Elements are stored in field-set form, so fromFieldSetType converts the element
				// before it is returned.
				extension.fromFieldSetType((repeated as List<*>)[index])
			} else {
				null
			}
		}

		/**
		 * Resolves the string at index and lets Name choose its kind from the first character.
		 */
		@JvmStatic
		fun getName(nameResolver: NameResolver, index: Int): Name {
			return Name.guessByFirstCharacter(nameResolver.getString(index))
		}

		/**
		 * A continuation that is not a DispatchedContinuation always gets a fresh wrapper. For a
		 * DispatchedContinuation, the reusable slot decides. An empty slot is marked claimed and a
		 * fresh wrapper is made. A stored wrapper is taken by compare-and-set and reset for reuse,
		 * unless it already completed with an idempotent resume token.
		 */
		@JvmStatic
		fun getOrCreateCancellableContinuation(delegate: Continuation<*>): CancellableContinuationImpl {
			if (delegate !is DispatchedContinuation) {
				return CancellableContinuationImpl(1, delegate)
			}
			var claimed: CancellableContinuationImpl?
			// Забираем переиспользуемое продолжение или помечаем слот как занятый
			while (true) {
				val updater = DispatchedContinuation.reusableContinuationUpdater
				val state = updater.get(delegate)
				val reusableClaimed = CoroutineSymbols.reusableClaimed
				if (state == null) {
					updater.set(delegate, reusableClaimed)
					claimed = null
					break
				}
				if (state is CancellableContinuationImpl) {
					// The compare-and-set is retried only while the slot still holds the same
					// wrapper; once another thread changes it, the outer loop reads the new state
					// from the top.
					var swapped = false
					do {
						if (updater.compareAndSet(delegate, state, reusableClaimed)) {
							swapped = true
							break
						}
					} while (updater.get(delegate) === state)
					if (swapped) {
						claimed = state
						break
					}
					continue
				}
				// The claimed marker and a Throwable fall through to another pass, so the loop
				// keeps reading until another party replaces them; any other value is an illegal
				// slot state and throws.
				if (state !== reusableClaimed && state !is Throwable) {
					throw IllegalStateException("Inconsistent state $state")
				}
			}
			if (claimed != null) {
				var reused: CancellableContinuationImpl? = null
				val stateUpdater = CancellableContinuationImpl.stateUpdater
				val current = stateUpdater.get(claimed)
				// A wrapper that already completed with an idempotent resume token is not reused:
				// it is detached and the method falls through to create a fresh one.
				if (current is CompletedContinuation && current.idempotentResume != null) {
					claimed.detachChild()
				} else {
					// Resets the decision field and the state to Active so the claimed wrapper
					// behaves like a newly created one.
					CancellableContinuationImpl.decisionAndIndexUpdater.set(claimed, 536870911)
					stateUpdater.set(claimed, Active.INSTANCE)
					reused = claimed
				}
				if (reused != null) {
					return reused
				}
			}
			return CancellableContinuationImpl(2, delegate)
		}

		/**
		 * Throws on the closed marker and otherwise casts, so any other non-Segment value fails
		 * with ClassCastException; isClosed checks the same marker by identity.
		 */
		@JvmStatic
		fun getSegment(value: Any?): Segment {
			if (value === CoroutineSymbols.closed) {
				throw IllegalStateException("Does not contain segment")
			}
			return value as Segment
		}

		@JvmStatic
		fun isClosed(value: Any?): Boolean {
			return value === CoroutineSymbols.closed
		}

		/**
		 * Maps with the default mapping mode through the JvmType factory and casts the result to
		 * JvmType.
		 */
		@JvmStatic
		fun mapToJvmType(type: KotlinType): JvmType {
			return SharedHelpers.mapType(type, JvmTypeFactory.INSTANCE, TypeMappingMode.DEFAULT) as JvmType
		}

		/**
		 * Отслеживание обращений здесь не ведётся
		 */
		@JvmStatic
		fun recordClassLookup(tracker: LookupTracker, from: LookupLocation, scopeOwner: ClassDescriptor, name: Name) {
		}

		@JvmStatic
		fun recordPackageLookup(tracker: LookupTracker, from: LookupLocation, scopeOwner: PackageFragmentDescriptor, name: Name) {
			val packageFqName = (scopeOwner as PackageFragmentDescriptorImpl).fqName.asString()
			val nameString = name.asString()
		}

		/**
		 * Swaps the annotations attribute of a type. An identical annotations object returns the
		 * input unchanged. Otherwise the old annotations attribute is removed, and a new one is
		 * added only when newAnnotations is non-empty. Example: attributes [A, old] with non-empty
		 * N become [A, attribute(N)]; with empty N they become [A].
		 */
		@JvmStatic
		fun replaceAnnotations(attributes: TypeAttributes, newAnnotations: Annotations): TypeAttributes {
			if (attributes.annotations === newAnnotations) {
				return attributes
			}
			var result = attributes
			val annotationsAttribute = result.annotationsAttribute
			if (annotationsAttribute != null) {
				result = if (!result.isEmpty()) {
					val remaining = ArrayList<TypeAttribute<*>>()
					for (attribute in result.arrayMap) {
						if (attribute != annotationsAttribute) {
							remaining.add(attribute)
						}
					}
					// The set is rebuilt only when the filter removed something, so unchanged
					// attributes keep the same instance.
					if (remaining.size != result.arrayMap.size) TypeAttributes.create(remaining) else result
				} else {
					result
				}
			}
			if (!newAnnotations.iterator().hasNext() && newAnnotations.isEmpty()) {
				return result
			}
			val attribute = AnnotationsTypeAttribute(newAnnotations)
			val id = TypeAttributes.getId(AnnotationsTypeAttribute::class.qualifiedName!!)
			// The new attribute is added only when no attribute already occupies the slot
			// registered for the annotations attribute class.
			if (result.arrayMap[id] == null) {
				result = if (result.isEmpty()) {
					TypeAttributes.create(listOf(attribute))
				} else {
					TypeAttributes.create(result.toList() + attribute)
				}
			}
			return result
		}

		/**
		 * Builds one projection per TypeArgument and replaces the type's arguments with them.
		 * Equal bounds or a contravariant parameter give an invariant projection of the in bound.
		 * Otherwise the bounds choose the projection. A Nothing in bound gives an out projection
		 * of the out bound. A nullable Any out bound gives an in projection of the in bound. Any
		 * other pair falls back to the out bound. The use-site kind becomes INVARIANT when the
		 * parameter already declares that variance. Example: invariant T with bounds
		 * Nothing..String gives out String, and out T gives plain String. Because the Nothing
		 * check comes first, Nothing..Any? gives out Any?.
		 */
		@JvmStatic
		fun replaceTypeArguments(arguments: ArrayList<TypeArgument>, type: KotlinType): KotlinType {
			type.arguments.size
			arguments.size
			val projections = ArrayList<TypeProjection>(arguments.size)
			for (argument in arguments) {
				val inProjection = argument.inProjection
				val outProjection = argument.outProjection
				KotlinTypeChecker.DEFAULT.isSubtypeOf(inProjection, outProjection)
				val typeParameter = argument.typeParameter
				val projection = if (inProjection != outProjection && typeParameter.variance != Variance.IN_VARIANCE) {
					if (KotlinBuiltIns.isNothing(inProjection) && typeParameter.variance != Variance.IN_VARIANCE) {
						TypeProjectionImpl(
							outProjection,
							if (Variance.OUT_VARIANCE == typeParameter.variance) Variance.INVARIANT else Variance.OUT_VARIANCE
						)
					} else if (KotlinBuiltIns.isAny(outProjection) && outProjection.isMarkedNullable) {
						TypeProjectionImpl(
							inProjection,
							if (Variance.IN_VARIANCE == typeParameter.variance) Variance.INVARIANT else Variance.IN_VARIANCE
						)
					} else {
						TypeProjectionImpl(
							outProjection,
							if (Variance.OUT_VARIANCE == typeParameter.variance) Variance.INVARIANT else Variance.OUT_VARIANCE
						)
					}
				} else {
					TypeProjectionImpl(inProjection)
				}
				projections.add(projection)
			}
			return Extensions.replace(type, projections)
		}

		/**
		 * Returns the index just after a link destination beginning at start, or -1 when none is
		 * valid. The angle-bracket form ends after the first unescaped '>' and fails on a newline,
		 * another '<' or the end of input. Example: "<a b>" from 0 returns 5.
		 */
		@JvmStatic
		fun scanLinkDestination(start: Int, input: CharSequence): Int {
			if (start >= input.length) {
				return -1
			}
			var index = start
			if (input[index] == '<') {
				while (true) {
					index++
					if (index >= input.length) {
						return -1
					}
					val c = input[index]
					if (c == '\n' || c == '<') {
						return -1
					}
					if (c == '>') {
						break
					}
					if (c != '\\') {
						continue
					}
					val next = index + 1
					if (CommonUtils.isEscapable(next, input)) {
						index = next
					}
				}
				return index + 1
			}
			// Вложенность скобок ограничена 32 уровнями
			var openParens = 0
			// The bare form stops before a space, a NUL, a control character or a ')' with no
			// matching '('. A space, NUL or control character at start returns -1, while an
			// unmatched ')' at start returns start. Example: "a(b)c d" from 0 returns 5, the index
			// of the space. Reaching the end returns input.length, even with parentheses still
			// open.
			var position = start
			while (position < input.length) {
				val c = input[position]
				if (c != '\u0000' && c != ' ') {
					// A backslash skips the next character only when CommonUtils.isEscapable
					// accepts it, so an escaped '(' or ')' does not change the nesting count.
					if (c == '\\') {
						val next = position + 1
						if (CommonUtils.isEscapable(next, input)) {
							position = next
						}
						position++
						continue
					}
					if (c == '(') {
						if (++openParens > 32) {
							return -1
						}
						position++
						continue
					}
					if (c != ')') {
						if (!Character.isISOControl(c)) {
							position++
							continue
						}
						if (position == start) {
							return -1
						}
					} else if (openParens != 0) {
						openParens--
						position++
						continue
					}
				} else if (position == start) {
					return -1
				}
				return position
			}
			return input.length
		}

		/**
		 * Returns the index of the first unescaped ']', -1 on an unescaped '[', and input.length
		 * if neither appears. Example: for the characters a, b, backslash, ], c, ] scanned from 0,
		 * it returns 5 when isEscapable accepts the escaped bracket.
		 */
		@JvmStatic
		fun scanLinkLabelContent(start: Int, input: CharSequence): Int {
			var index = start
			while (index < input.length) {
				when (input[index]) {
					'[' -> return -1
					'\\' -> {
						val next = index + 1
						if (CommonUtils.isEscapable(next, input)) {
							index = next
						}
					}
					']' -> return index
				}
				index++
			}
			return input.length
		}

		/**
		 * Returns the index of the first unescaped endDelimiter, or input.length if it never
		 * appears. When the delimiter is ')', an unescaped '(' makes the title invalid and returns
		 * -1. input.length is not a delimiter position, so a caller checking for a closed title
		 * has to compare against it.
		 */
		@JvmStatic
		fun scanLinkTitleContent(endDelimiter: Char, start: Int, input: CharSequence): Int {
			var index = start
			while (index < input.length) {
				val c = input[index]
				val next = index + 1
				if (c == '\\' && CommonUtils.isEscapable(next, input)) {
					index = next
				} else {
					if (c == endDelimiter) {
						return index
					}
					if (endDelimiter == ')' && c == '(') {
						return -1
					}
				}
				index++
			}
			return input.length
		}

		@JvmStatic
		fun setOnClick(view: View, click: () -> Unit) {
			// Wraps the lambda in ClickListenerAdapter, replacing any listener already set on the
			// view.
			view.setOnClickListener(ClickListenerAdapter(click))
		}

		@JvmStatic
		fun postEffect(host: EffectHost, effect: Any) {
			com.bumptech.glide.b.B(host, PostEffectBlock(effect, null))
		}

		@Composable
		@JvmStatic
		fun BottomBar(
			initialText: String,
			textState: MutableState<String>,
			enabled: Boolean,
			onFileChooseClick: () -> Unit,
			onSendMessageClick: (String) -> Unit
		) {
			Column(modifier = Modifier.fillMaxWidth()) {
				// BottomBarContent takes the send callback before the file callback, the reverse
				// of this function's parameter order, so keep that order when editing the call.
				SharedHelpers.BottomBarContent(initialText, textState, enabled, onSendMessageClick, onFileChooseClick)
			}
		}

		/**
		 * Always suspends: the continuation and the exception go into a task dispatched on the
		 * default dispatcher, and COROUTINE_SUSPENDED is returned, so the caller resumes only
		 * through that task.
		 */
		@JvmStatic
		suspend fun suspendAndThrow(exception: Exception) {
			suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
				CoroutineDispatchers.default.dispatch(continuation.context, a_2(10, continuation, exception))
				COROUTINE_SUSPENDED
			}
		}

		@Composable
		@JvmStatic
		fun BridaTecScreen(bridaTec: BridaTecClient) {
			// Fills the background from the theme colors before drawing the client content.
			Surface(color = ChatwootTheme.colors.background) {
				BridaTecContent(bridaTec)
			}
		}

		/**
		 * Strips prefix and the dot after it from fqName. A root prefix returns fqName unchanged,
		 * as does a prefix that is not a leading run of whole segments, and equal names give ROOT.
		 * Example: a.b.c with prefix a.b gives c, while a.bc with prefix a.b stays a.bc because
		 * the character after the prefix is not a dot. Indexing name at prefixName.length is in
		 * range because equal names are excluded first.
		 */
		@JvmStatic
		fun tail(fqName: FqName, prefix: FqName): FqName {
			if (fqName != prefix && !prefix.isRoot()) {
				val name = fqName.asString()
				val prefixName = prefix.asString()
				if (!name.startsWith(prefixName, false) || name[prefixName.length] != '.') {
					return fqName
				}
			}
			if (prefix.isRoot()) {
				return fqName
			}
			return if (fqName == prefix) {
				FqName.ROOT
			} else {
				FqName(fqName.asString().substring(prefix.asString().length + 1))
			}
		}

		@Composable
		@JvmStatic
		fun ConversationNewsProcessor(conversationViewModel: ConversationViewModel) {
			// The context is read from the composition local here, outside the collector, and each
			// side effect the view model emits is passed with it to handleConversationNews.
			val context = LocalContext.current
			conversationViewModel.collectSideEffect { news ->
				handleConversationNews(context, news)
			}
		}

		/**
		 * Бит 1 сбрасывает isForAnnotationParameter, бит 2 — isRaw, бит 4 — верхнюю границу параметра
		 */
		@JvmStatic
		fun toAttributes(
			usage: TypeUsage,
			isForAnnotationParameter: Boolean,
			isRaw: Boolean,
			upperBoundOfTypeParameter: TypeParameterDescriptorImpl?,
			flags: Int
		): JavaTypeAttributes {
			// Example: flags 5 clears isForAnnotationParameter and drops the upper-bound parameter
			// while keeping isRaw. A kept parameter becomes the only entry of
			// visitedTypeParameters; without one, that set is null.
			val forAnnotationParameter = if ((flags and 1) != 0) false else isForAnnotationParameter
			val raw = if ((flags and 2) != 0) false else isRaw
			val typeParameter = if ((flags and 4) != 0) null else upperBoundOfTypeParameter
			val visitedTypeParameters = if (typeParameter != null) setOf(typeParameter) else null
			return JavaTypeAttributes(usage, raw, forAnnotationParameter, visitedTypeParameters, 34)
		}

		@OptIn(ExperimentalComposeUiApi::class)
		@Composable
		@JvmStatic
		fun IncomingMessageContent(
			message: ChatMessage,
			onAttachmentClicked: (ChatMessage, Int) -> Unit,
			contentLongPressed: (ChatMessage) -> Unit,
			modifier: Modifier = Modifier
		) {
			// Haptic feedback and the keyboard controller are read from composition locals here
			// and passed down. The last message of a group gets 4.dp of bottom padding, all others
			// none.
			val hapticFeedback = LocalHapticFeedback.current
			val keyboardController = LocalSoftwareKeyboardController.current
			ConstraintLayout(
				modifier = modifier
					.fillMaxWidth()
					.padding(bottom = if (message.isLastInGroup) 4.dp else 0.dp)
			) {
				IncomingMessageLayout(message, hapticFeedback, keyboardController, contentLongPressed, onAttachmentClicked)
			}
		}

		@JvmStatic
		fun toTypeAttributes(annotations: Annotations): TypeAttributes {
			// Empty annotations map to the shared empty attributes instead of a wrapper around
			// nothing.
			return if (annotations.isEmpty()) {
				TypeAttributes.Empty
			} else {
				TypeAttributes.create(listOf(AnnotationsTypeAttribute(annotations)))
			}
		}

		@OptIn(ExperimentalMaterialApi::class)
		@Composable
		@JvmStatic
		fun PendingMessageLongClickActions(sheetState: ModalBottomSheetState, messageActionClicked: (Any) -> Unit) {
			// The same callback reaches both the sheet content and the body host; the sheet fills
			// the screen and has 24.dp top corners.
			ModalBottomSheetLayout(
				sheetContent = { PendingMessageActions(messageActionClicked) },
				modifier = Modifier.fillMaxSize(),
				sheetState = sheetState,
				sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
			) {
				PendingMessageSheetHost(sheetState, messageActionClicked)
			}
		}

		@JvmStatic
		fun toDescriptorVisibility(visibility: Visibility): DescriptorVisibility {
			// The mapping table wins when it has an entry; otherwise DescriptorVisibilities
			// converts the visibility.
			return VisibilityMapping.mapping[visibility] as DescriptorVisibility?
				?: DescriptorVisibilities.toDescriptorVisibility(visibility)
		}

		@JvmStatic
		fun getResources(node: Node): Resources {
			// The build context must carry an ActivityParam customisation; without it, the !!
			// throws NullPointerException.
			val param = (node.buildParams.buildContext as BuildContext).customisations.get(ActivityParam::class)!!
			return (param as ActivityParam).activity.resources
		}

		/**
		 * Fills gaps with defaults: a missing id becomes 0, missing content an empty string, and a
		 * missing createdAt the current time. createdAt counts seconds, so 90 becomes a Date 90000
		 * ms after the epoch. A message is incoming only when the sender type is Contact. The
		 * status is always Sent, the third argument null and the last false. A CSAT rating is set
		 * only when the content attributes carry submitted csat values.
		 */
		@JvmStatic
		fun toChatMessage(dto: MessageDto): ChatMessage {
			val id = dto.id ?: 0L
			var csat: CsatRating? = null
			val sender = dto.sender
			val senderType = sender?.type
			val isIncoming = senderType == SenderType.Contact
			val createdAt = dto.createdAt
			val date = if (createdAt != null) {
				Date(TimeUnit.SECONDS.toMillis(createdAt.toLong()))
			} else {
				Date()
			}
			val author = if (sender != null) toAuthor(sender) else null
			val event = MessageEvent.MessageCreated
			val attachments = dto.attachments?.map { SharedHelpers.toAttachment(it) } ?: emptyList()
			val isFromContact = sender?.type == SenderType.Contact
			val contentType = Extensions.toContentType(dto.contentType, isFromContact)
			val rating = dto.contentAttributes?.submittedValues?.csat
			if (rating != null) {
				csat = CsatRating(rating.rating)
			}
			val status = MessageStatus.Sent
			val content = dto.content ?: ""
			return ChatMessage(id, content, null, date, isIncoming, author, event, attachments, contentType, csat, status, false)
		}

		@JvmStatic
		fun toAuthor(dto: SenderDto): Author {
			val author = Author()
			// A missing name becomes an empty string; avatarUrl is copied as it is, null included.
			author.name = dto.name ?: ""
			author.avatarUrl = dto.avatarUrl
			return author
		}

		/**
		 * Returns lower and upper bounds of type with captured types replaced. Flexible types are
		 * approximated bound by bound and recombined, keeping the input's enhancement. A captured
		 * in projection of T gives T..Any?, and an out projection gives Nothing..T, both carrying
		 * the captured type's nullability. A captured invariant projection throws AssertionError.
		 * Any other type with no arguments, or with fewer or more arguments than parameters, comes
		 * back as both bounds.
		 */
		@JvmStatic
		fun approximateCapturedTypes(type: KotlinType): ApproximationBounds<KotlinType> {
			if (SharedHelpers.isFlexible(type)) {
				val lowerBounds = approximateCapturedTypes(SharedHelpers.lowerIfFlexible(type))
				val upperBounds = approximateCapturedTypes(SharedHelpers.upperIfFlexible(type))
				val lower = TypeEnhancements.inheritEnhancement(
					KotlinTypeFactory.flexibleType(
						SharedHelpers.lowerIfFlexible(lowerBounds.lower),
						SharedHelpers.upperIfFlexible(upperBounds.lower)
					),
					type
				)
				val upper = TypeEnhancements.inheritEnhancement(
					KotlinTypeFactory.flexibleType(
						SharedHelpers.lowerIfFlexible(lowerBounds.upper),
						SharedHelpers.upperIfFlexible(upperBounds.upper)
					),
					type
				)
				return ApproximationBounds(lower, upper)
			}
			val typeConstructor = type.constructor
			if (type.constructor is CapturedTypeConstructor) {
				val typeProjection = (typeConstructor as CapturedTypeConstructor).projection
				val bound = TypeUtils.makeNullableIfNeeded(typeProjection.type, type.isMarkedNullable)
				return when (typeProjection.projectionKind) {
					Variance.IN_VARIANCE -> ApproximationBounds(bound, CommonUtils.getBuiltIns(type).nullableAnyType)
					Variance.OUT_VARIANCE -> ApproximationBounds(
						TypeUtils.makeNullableIfNeeded(CommonUtils.getBuiltIns(type).nothingType, type.isMarkedNullable),
						bound
					)
					else -> throw AssertionError("Only nontrivial projections should have been captured, not: $typeProjection")
				}
			}
			if (!type.arguments.isEmpty() && type.arguments.size == typeConstructor.parameters.size) {
				val lowerArguments = ArrayList<TypeArgument>()
				val upperArguments = ArrayList<TypeArgument>()
				for ((projection, typeParameter) in type.arguments.zip(typeConstructor.parameters)) {
					// Star projections count as out; other arguments combine declaration-site and
					// use-site variance. Example: an invariant parameter used as in String becomes
					// String..Any?, and used as out String becomes Nothing..String.
					val variance = if (projection.isStarProjection) {
						Variance.OUT_VARIANCE
					} else {
						TypeSubstitutor.combine(typeParameter.variance, projection.projectionKind)
					}
					val argument = when (variance) {
						Variance.INVARIANT -> TypeArgument(typeParameter, projection.type, projection.type)
						Variance.IN_VARIANCE -> TypeArgument(
							typeParameter,
							projection.type,
							DescriptorExtensions.getBuiltIns(typeParameter).nullableAnyType
						)
						Variance.OUT_VARIANCE -> TypeArgument(
							typeParameter,
							DescriptorExtensions.getBuiltIns(typeParameter).nothingType,
							projection.type
						)
					}
					// Star arguments go into both lists unchanged, without recursion.
					if (projection.isStarProjection) {
						lowerArguments.add(argument)
						upperArguments.add(argument)
						continue
					}
					// Each bound is approximated recursively. The lower type takes the narrowest
					// range (the upper of in, the lower of out), and the upper type takes the
					// widest.
					val inBounds = approximateCapturedTypes(argument.inProjection)
					val outBounds = approximateCapturedTypes(argument.outProjection)
					val parameter = argument.typeParameter
					lowerArguments.add(TypeArgument(parameter, inBounds.upper, outBounds.lower))
					upperArguments.add(TypeArgument(parameter, inBounds.lower, outBounds.upper))
				}
				// If any lower argument has an in bound that is not a subtype of its out bound, no
				// valid lower type exists, so Nothing is used.
				val isInconsistent = lowerArguments.any {
					!KotlinTypeChecker.DEFAULT.isSubtypeOf(it.inProjection, it.outProjection)
				}
				val lowerType: KotlinType = if (isInconsistent) {
					CommonUtils.getBuiltIns(type).nothingType
				} else {
					replaceTypeArguments(lowerArguments, type)
				}
				val upperType = replaceTypeArguments(upperArguments, type)
				return ApproximationBounds(lowerType, upperType)
			}
			return ApproximationBounds(type, type)
		}

		@JvmStatic
		fun mapThrowable(throwable: Throwable, init: (ThrowableMappers) -> Unit): Throwable {
			// A fresh ThrowableMappers is filled by init and asked to map the throwable; a null
			// result returns the original throwable.
			val mappers = ThrowableMappers()
			init(mappers)
			return mappers.map(throwable) ?: throwable
		}

		@JvmStatic
		fun handleErrorFromNode(throwable: Throwable, node: Node) {
			// Requires the node's view host to have a view whose context leads to an activity;
			// otherwise one of the !! operators throws NullPointerException.
			val ribView = node.viewHost().ribView!!
			val activity = SharedHelpers.activityFromContext(ribView.context)!!
			handleErrorInActivity(throwable, activity)
		}

		@JvmStatic
		suspend fun await(task: Task): Any? {
			// A completed task is answered without suspending: its exception is thrown first, a
			// cancelled task then raises CancellationException, and otherwise its result is
			// returned.
			if (task.isComplete()) {
				val exception = task.getException()
				if (exception != null) {
					throw exception
				}
				if (task.canceled) {
					throw CancellationException("Task $task was cancelled normally.")
				}
				return task.getResult()
			}
			return suspendCoroutineUninterceptedOrReturn { continuation ->
				val cancellable = CancellableContinuationImpl(1, continuation.intercepted())
				// Cancellability is set up on the wrapped intercepted continuation before the
				// listener is attached with DirectExecutor. getResult supplies either the value or
				// the suspension marker, which is what the lambda must return.
				cancellable.initCancellability()
				task.addOnCompleteListener(DirectExecutor.INSTANCE, TaskCompletionListener(cancellable))
				cancellable.getResult()
			}
		}

		@JvmStatic
		fun handleErrorFromView(throwable: Throwable, ribView: RibView) {
			val activity = SharedHelpers.activityFromView(ribView)!!
			handleErrorInActivity(throwable, activity)
		}

		@JvmStatic
		fun handleErrorInActivity(throwable: Throwable, activity: BaseActivity) {
			// Only activities implementing ErrorHost receive the throwable; for any other activity
			// it is dropped without a report.
			val host = if (activity is ErrorHost) activity else null
			if (host != null) {
				(host as RootActivity).handleError(throwable)
			}
		}

		@JvmStatic
		fun addMapper(mappers: ThrowableMappers, throwableMapper: ThrowableMapper) {
			// Mappers are appended, so the list keeps them in the order they are added.
			mappers.mappers.add(throwableMapper)
		}

		/**
		 * Recursively expands type parameters to their representative upper bound and inline
		 * classes to their underlying type. It returns null on a repeated constructor or a missing
		 * underlying type. visited is shared across the recursion and never emptied, so a set
		 * reused between queries makes later calls return null early.
		 */
		@JvmStatic
		fun computeExpandedType(type: KotlinTypeMarker, visited: HashSet<TypeConstructor>): KotlinTypeMarker? {
			val context = ClassicTypeSystemContext.INSTANCE
			val classifier = context.typeConstructor(type)
			if (!visited.add(classifier)) {
				return null
			}
			val typeParameter = TypeSystemHelpers.getTypeParameterClassifier(classifier)
			if (typeParameter != null) {
				val upperBound = TypeSystemHelpers.getRepresentativeUpperBound(typeParameter)
				val expanded = computeExpandedType(upperBound, visited) ?: return null
				val upperBoundIsPrimitiveOrInline = TypeSystemHelpers.isInlineClass(context.typeConstructor(upperBound)) ||
					(upperBound is SimpleTypeMarker && TypeSystemHelpers.isPrimitiveType(upperBound))
				// Example: a nullable T whose bound is Int expands to primitive Int, and Int? is
				// built from the bound. An expansion that is not nullable gains nullability only
				// when the type is marked nullable.
				if (expanded is SimpleTypeMarker && TypeSystemHelpers.isPrimitiveType(expanded) &&
					TypeSystemHelpers.isNullableType(type) && upperBoundIsPrimitiveOrInline
				) {
					return context.makeNullable(upperBound)
				}
				if (!TypeSystemHelpers.isNullableType(expanded) && context.isMarkedNullable(type)) {
					return context.makeNullable(expanded)
				}
				return expanded
			}
			if (!TypeSystemHelpers.isInlineClass(classifier)) {
				return type
			}
			val underlyingType = TypeSystemHelpers.getUnsubstitutedUnderlyingType(type) ?: return null
			val expanded = computeExpandedType(underlyingType, visited) ?: return null
			// A nullable inline class whose expansion is nullable or primitive keeps its own type,
			// so a nullable wrapper of Int stays the wrapper, while one wrapping String becomes
			// String?.
			if (TypeSystemHelpers.isNullableType(type)) {
				if (TypeSystemHelpers.isNullableType(expanded) ||
					expanded is SimpleTypeMarker && TypeSystemHelpers.isPrimitiveType(expanded)
				) {
					return type
				}
				return context.makeNullable(expanded)
			}
			return expanded
		}

		/**
		 * Бит 1 добавляет тип результата, бит 2 — имя функции
		 */
		@JvmStatic
		fun computeJvmDescriptor(function: FunctionDescriptor, flags: Int): String {
			// With flags 3, the result is the name, then the mapped parameter types in
			// parentheses, then the return type; an extension receiver comes first among the
			// parameters. Constructors use <init> and always end in V. A non-nullable Unit return
			// writes V unless the function is a property getter; a nullable Unit or a getter's
			// Unit uses the mapped type.
			val withReturnType = (flags and 1) != 0
			val withName = (flags and 2) != 0
			val builder = StringBuilder()
			if (withName) {
				val name = if (function is ConstructorDescriptor) {
					"<init>"
				} else {
					(function as DeclarationDescriptorImpl).name.asString()
				}
				builder.append(name)
			}
			builder.append("(")
			val receiverParameter = function.extensionReceiverParameter
			if (receiverParameter != null) {
				builder.append(mapToJvmType(receiverParameter.type))
			}
			for (parameter in function.valueParameters) {
				builder.append(mapToJvmType((parameter as ValueParameterDescriptorImpl).type))
			}
			builder.append(")")
			if (withReturnType) {
				if (function !is ConstructorDescriptor) {
					val returnType = function.returnType!!
					if (KotlinBuiltIns.isConstructedFromGivenClass(returnType, StandardFqNames.unit)) {
						val unitReturnType = function.returnType!!
						if (!TypeUtils.isNullableType(unitReturnType) && function !is PropertyGetterDescriptor) {
							builder.append("V")
						} else {
							builder.append(mapToJvmType(function.returnType!!))
						}
					} else {
						builder.append(mapToJvmType(function.returnType!!))
					}
				} else {
					builder.append("V")
				}
			}
			return builder.toString()
		}

		/**
		 * Returns null for local callables, callables outside a class, classes with special names
		 * and originals that are not simple functions. Otherwise it signs the class with a
		 * descriptor that carries both the name and the return type.
		 */
		@JvmStatic
		fun computeJvmSignature(callable: CallableMemberDescriptor): String? {
			if (DescriptorUtils.isLocal(callable)) {
				return null
			}
			val container = callable.containingDeclaration as? ClassDescriptor ?: return null
			if (container.name.special) {
				return null
			}
			val original = callable.original as? SimpleFunctionDescriptorImpl ?: return null
			return CommonUtils.signature(container, computeJvmDescriptor(original, 3))
		}

		@JvmStatic
		fun lifecycleScope(lifecycle: Lifecycle): LifecycleScope {
			return LifecycleScope(lifecycleEvents(lifecycle))
		}

		@JvmStatic
		fun lifecycleEvents(lifecycle: Lifecycle): EventStream {
			val relay = PublishRelay()
			// Each call attaches a new observer to the lifecycle that feeds a fresh relay, so
			// repeated calls register repeated observers; the relay is passed to
			// ForwardingObserver in two argument positions.
			lifecycle.addObserver(ForwardingObserver(3, relay, relay))
			return EventStream(relay)
		}

		@JvmStatic
		fun dpToPx(value: Number): Int {
			// Uses the system display metrics rather than a context's, and truncates toward zero:
			// 10 dp at density 2.75 gives 27.5 and returns 27.
			val displayMetrics = Resources.getSystem().displayMetrics
			return (value.toFloat() * displayMetrics.density).toInt()
		}

		@JvmStatic
		fun dpToPxFloat(value: Number): Float {
			// Uses the same density without truncation, so 10 dp at density 2.75 returns 27.5.
			val displayMetrics = Resources.getSystem().displayMetrics
			return value.toFloat() * displayMetrics.density
		}

		/**
		 * Grows by half plus one, and jumps to the next power of two at or above minCapacity when
		 * that is not enough. Example: 10 and 12 give 16; 4 and 100 give 7, which is too small, so
		 * highestOneBit(99) shifted left gives 128. A negative minCapacity means an overflowed
		 * size and throws. A result that overflows into a negative number becomes Int.MAX_VALUE.
		 */
		@JvmStatic
		fun expandedCapacity(oldCapacity: Int, minCapacity: Int): Int {
			if (minCapacity < 0) {
				throw AssertionError("cannot store more than MAX_VALUE elements")
			}
			var newCapacity = oldCapacity + (oldCapacity shr 1) + 1
			if (newCapacity < minCapacity) {
				newCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
			}
			return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
		}

		@JvmStatic
		fun fuse(
			flow: FusibleFlow,
			context: CoroutineContext,
			capacity: Int,
			onBufferOverflow: BufferOverflow,
			flags: Int
		): Flow {
			// Each set bit replaces one argument with a fixed value: bit 1 the context with
			// EmptyCoroutineContext, bit 2 the capacity with -3, and bit 4 the overflow policy
			// with SUSPEND.
			return flow.fuse(
				if ((flags and 1) != 0) EmptyCoroutineContext else context,
				if ((flags and 2) != 0) -3 else capacity,
				if ((flags and 4) != 0) BufferOverflow.SUSPEND else onBufferOverflow
			)
		}

		@JvmStatic
		fun getNamedGroup(groups: kotlin.text.e_2, name: String): MatchGroup? {
			val namedGroups = (groups as? kotlin.text.e_2)
				?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
			// Lookup by name needs a java.util.regex Matcher reached through the groups object;
			// anything else throws UnsupportedOperationException.
			val matcher = (namedGroups as kotlin.text.h_2).d.a as? Matcher
				?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
			val start = matcher.start(name)
			val range = IntRange(start, matcher.end(name) - 1)
			// A group that took no part in the match has start -1 and gives null. Otherwise the
			// range is inclusive, so a group spanning 3 up to an exclusive end of 6 gives 3..5.
			return if (start >= 0) MatchGroup(matcher.group(name), range) else null
		}

		@JvmStatic
		fun getClassId(nameResolver: NameResolver, index: Int): ClassId {
			// Builds the ClassId from the resolved qualified class name and the resolver's
			// local-class flag for the same index.
			return ClassId.fromString(nameResolver.getQualifiedClassName(index), nameResolver.isLocalClassName(index))
		}
	}
}
