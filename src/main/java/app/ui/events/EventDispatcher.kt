/*
 * Turns incoming news objects into follow-up messages or direct UI actions for one owner, which
 * may be a screen node, interactor, builder or view. Each instance holds an owner and an integer
 * selector, both fixed at construction. Every call to accept casts the owner to the type that
 * selector expects and casts the news to the matching event hierarchy. The chosen arm then either
 * forwards a translated message to the owner's own news consumer, or works directly on the owner's
 * bindings, dialogs or camera provider. No other state is kept, so owner and selector must agree;
 * a mismatch fails with a ClassCastException on the first call.
 */
package app.ui.events

import app.address3.AddressEffect
import app.address3.EffectBase as AddressEvent
import app.address2.AddressRoute
import app.address2.ManualAddressInputInteractor
import addresssearch.AddressCleared
import addresssearch.AddressCommand
import address3.AddressElement
import address3.AddressHolder
import addresssearch.ClearAddress
import address3.SearchAddressScreenBuilder
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.action.CauseFailure
import app.action.ClearAction
import app.action.ContentAction
import app.action.DurationAction
import app.action.ErrorCause
import app.action.ErrorCauseAlt
import app.action.LimitAction
import app.action.OffsetAction
import app.action.PingAction
import app.action.StartAction
import app.action.StopAction
import app.action.TimeoutAction
import app.camera.CameraCaptured
import app.camera.CameraFlipped
import app.camera.CameraInitError
import app.camera.CameraInitialized
import app.camera.CameraState
import app.camera.CameraStopped
import app.camera.CameraTakeError
import app.camera.ImageOpenEffect
import app.camera2.CameraActionLambda
import app.camera2.CameraView
import app.news.NewsConsumer
import app.valvono.CameraCapturedRoute
import app.valvono.CameraInteractor
import app.valvono.CameraStoppedRoute
import app.valvono.UriRoute
import app.documents.Cancelled
import app.documents6.DocumentDetails
import app.documents.DocumentsState
import app.documents.Empty
import app.documents6.Failure
import app.documents6.FailureWithCause
import app.documents6.Idle
import app.documents6.Loading
import app.documents.Success
import app.documents.Uploaded
import app.input.TaskRunnable
import app.mode.MultiMode
import app.mode.OtpSentMode
import app.mode.PhoneConfirmation
import app.mode.PhoneInputNode
import app.mode.SingleMode
import app.mvi.reducer.Browse
import app.mvi.reducer.Detail
import app.mvi.reducer.ConstraintContentLambda as ReducerAction
import app.veldezo.ui.VeldeZoErrorView
import app.photoupload.ConfirmUploadingPhotoInteractor
import app.photoupload.OpenFileSelector
import app.photoupload.PhotoPicked
import app.photoupload.message.PhotoUploadMessage
import notificationrules.PhotoUriNews
import app.photoupload.message.PickerOpened
import app.promocode.PromoClearedAction
import app.promocode.PromoCodeInteractor
import app.promocode.PromoErrorAction
import app.promocode.PromoPendingAction
import app.promocode.PromoRetryAction
import app.promocode.PromoSubmittedAction
import app.state4.PromoCodeInputView
import app.promocode.state.PromoCleared
import app.promocode.state.PromoCodeState
import app.promocode2.PromoErrorState
import app.promocode2.PromoFailureState
import app.promocode.state.PromoPending
import app.promocode.state.PromoRetried
import app.promocode.state.PromoSubmitted
import app.promocode.state.PromoSuccess
import app.registration.ConfirmPendingResult
import app.registration.FailedResult
import app.registration.NoOpResult
import app.registration.OtpSentResult
import app.registration.PhoneChangedResult
import app.registration.PhoneErrorResult
import app.registration.RegistrationCommand
import app.splash.SplashRibNode
import app.report2.ReportDefault
import app.splash.view.SplashClose
import splash.view.SplashView
import app.ui.MenuItem
import app.ui.ShowPhoto
import app.ui.ShowPreviewError
import app.ui.ToolbarItem
import app.ui.ViewNode
import app.uploadphotos.DialogConfirmListener
import app.uploadphotos.UploadPhotoOfDocsRib
import app.view.FocusState
import bank.search.BankDataItem
import bank.search.BankSearchBuilderFactory
import bank.search.FoundBankItem
import bank.search.SettingsCallbacks
import app.bankaccount2.AccountResult
import app.bankaccount2.LookupBankResult
import app.bankaccount2.ModelOpen
import app.bankaccount2.ModelRecord
import app.bankaccount2.SetBankAccountResult
import bankinput2.BankInputView
import chat.util.ChatHelpers
import citizenship.CitizenshipBlurred
import citizenship.CitizenshipFailed
import citizenship.CitizenshipHolder
import citizenship.CitizenshipInteractor
import citizenship.CitizenshipResized
import app.citizenship.flow.BlurEvent
import app.citizenship.flow.ErrorState
import app.citizenship.flow.FocusEvent
import app.citizenship.flow.News
import app.citizenship.flow.ResizeEvent
import app.citizenship.flow.ShowCitizenship
import citizenship.flow.ShowError
import app.provider.ActivityProvider
import contextutils.ContextUtils
import dialog.ConfirmDialog
import dialog.DialogButtonListener
import feature.wish.WishEvent
import feature.wish.WishRejected
import feature.wish.WishSubmitted
import fieldpair.FieldName
import app.keypad.KeyPress
import modal.ModalDialogBuilder
import onboarding.region.RegionSelectedState
import onboarding.region.RegionState
import onboarding.region.RegionUnselectedState
import onboarding.region.RegionsLoadedState
import onboarding.region.RegionsUnloaded
import permission.DismissListener
import phone.input.PhoneInputRib
import photopreview.EditedPhotoPayload
import photopreview.FileSelectorSelfieMenuEvent
import photopreview.FileSelectorSelfieToolbarEvent
import photopreview.PhotoPreviewRib
import pin3.PinRib
import pin.setup.PinHashCleared
import pin.setup.PinHashFailed
import pin.setup.PinHashFilled
import pin.setup.PinHashIdle
import pin.setup.PinHashResult
import pin.setup.PinHashed
import app.pinauth.EncryptedPinHashEffect
import pinauth.PinAuthCancelled
import app.pinauth.PinAuthEffect
import app.pinauth.PinAuthErrorEffect
import pinauth.PinAuthIdle
import pinauth.PinAuthRequested
import pinauth.PinAuthSucceeded
import pinauth.PinFieldReset
import app.pinauth.PinSecretEffect
import pinsetup.PinSetupView
import pushevent.PushPermissionAllowed
import pushevent.PushPermissionEvent
import pushpermission.PushPermissionNode
import region.FoundRegion
import region.MainRegionInputNode
import region.RegionsListResult
import region.RegionsNotLoaded
import regioninput.Command
import regioninput.RegionElement
import regioninput.view.RegionsView
import regionmodel.LoginRequest
import regionsearch.RegionFound
import regionsearch.RegionInputBuilder
import registration.confirmbysms.RibConfirmBySmsNode
import ru.selnotix.sol.R
import signing.SigningCleared
import signing.SigningStopped
import signing.SigningUser
import sms.input.SmsInputRib
import valueholder.ValueBase
import app.input2.ValueWrapper

/**
 * Handles news for one of several owners; [branch] selects the owner type and how the news is handled.
 */
internal class EventDispatcher(
    private val owner: Any,
    private val branch: Int,
) : NewsConsumer {
    /**
     * This method does no thread switching of its own; only the camera provider listeners are
     * posted to the main executor. Although the parameter is nullable, most arms cast with a
     * non-null type and so throw on null. The arms for selectors 2, 4, 22 and 23 use nullable
     * casts and silently ignore null news.
     */
    override fun accept(news: Any?) {
        // Any selector value outside 0 to 23, including negatives, reaches the final else arm and
        // is treated as a splash view.
        when (branch) {
            // This when is used as an expression piped into let, so the compiler requires Detail
            // and Browse to cover every ReducerAction. Detail becomes ShowDetail and Browse
            // becomes ShowBrowse, and the result goes to ribNewsConsumer.
            0 -> (owner as UnRegistrationNode).let { node -> when (news as ReducerAction) {
                is Detail -> ShowDetail
                is Browse -> ShowBrowse
            }.let { node.ribNewsConsumer.accept(it) } }
            // Only AddressEffect produces output here: its addressText is wrapped in an
            // AddressRoute for the interactor. Every other AddressEvent subtype falls through this
            // when statement with no effect.
            1 -> (owner as ManualAddressInputInteractor).let { interactor -> when (val state=news as AddressEvent) {
                is AddressEffect -> state.addressText.let { address -> interactor.newsConsumer.accept(AddressRoute(address)) } } }
            // Output needs two levels of matching: the news must be a ValueWrapper, and its
            // payload must be an AddressElement or AddressCleared. An AddressElement's address is
            // wrapped in AddressHolder; AddressCleared becomes ClearAddress. Null news, other
            // ValueBase kinds and other commands are dropped without any message.
            2 -> (owner as SearchAddressScreenBuilder).let { builder ->
                val value = news as ValueBase?
                if (value is ValueWrapper) {
                    // The nullable cast lets a null payload through to the type checks below,
                    // where it matches neither case. A non-null payload that is not an
                    // AddressCommand throws instead.
                    val address = value.value as AddressCommand?
                    if (address is AddressElement) address.address.let { builder.newsConsumer.accept(AddressHolder(it)) }
                    else if (address is AddressCleared) builder.newsConsumer.accept(ClearAddress)
                } }
            // Only ModelRecord has a visible effect: a ConfirmDialog built from four string
            // resources, resolved through the context ActivityProvider finds for the view. Its
            // onPositive callback runs a runnable stored on the view, and no other callback is
            // supplied. The other three results do nothing here.
            3 -> (owner as BankInputView).let { bankInput -> when (news as AccountResult) {
                is ModelRecord -> ActivityProvider.contextOf(bankInput).let { ctx ->
                    ConfirmDialog(ctx,
                        ctx.getString(R.string.bank_input_dialog_title),
                        ctx.getString(R.string.bank_input_dialog_message),
                        ctx.getString(R.string.bank_input_dialog_negative_button),
                        ctx.getString(R.string.bank_input_dialog_positive_button),
                        onPositive = { bankInput.onModalDialogNegativeButtonClick.run() },
                    ).show() }
                is LookupBankResult -> Unit
                is SetBankAccountResult -> Unit
                is ModelOpen -> Unit } }
            // This arm uses the same unwrap pattern as the address builder arm. A BankDataItem's
            // name and bic are packed, in that order, into a FieldName inside FoundBankItem. For
            // example, name "A" with bic "B" sends FoundBankItem(FieldName("A", "B")) to
            // bankSearchNewsConsumer.
            4 -> (owner as BankSearchBuilderFactory).let { factory ->
                val value = news as ValueBase?
                if (value is ValueWrapper) {
                    // A null payload passes the nullable cast and fails the BankDataItem check, so
                    // nothing is sent. A payload of another type throws.
                    val item = value.value as SettingsCallbacks?
                    if (item is BankDataItem) item.name.let { name -> item.bic.let { bic -> FoundBankItem(FieldName(name, bic)) } }.let { factory.bankSearchNewsConsumer.accept(it) }
                } }
            // For error cases, the screen node is fetched from screenNodeProvider on each event
            // rather than cached. ErrorState only reports its cause to that node. ShowError
            // reports the cause first and then sends CitizenshipFailed to the input consumer.
            // Blur, show and resize each map to one citizenship message, and FocusEvent is
            // ignored.
            5 -> (owner as CitizenshipInteractor).let { interactor -> when (val state=news as News) {
                is ErrorState -> interactor.screenNodeProvider.get().let { ChatHelpers.reportErrorToNode(state.cause, it) }
                is BlurEvent -> interactor.ribCitizenshipInputNewsConsumer.accept(CitizenshipBlurred)
                is ShowError -> interactor.screenNodeProvider.get().let { node -> ChatHelpers.reportErrorToNode(state.cause, node); interactor.ribCitizenshipInputNewsConsumer.accept(CitizenshipFailed) }
                is ShowCitizenship -> interactor.ribCitizenshipInputNewsConsumer.accept(CitizenshipHolder(state.citizenship))
                is ResizeEvent -> interactor.ribCitizenshipInputNewsConsumer.accept(CitizenshipResized)
                is FocusEvent -> Unit } }
            // This when is an expression, so the compiler accepts PushPermissionAllowed alone as
            // covering PushPermissionEvent. Every accepted event therefore forwards FocusState to
            // pushPermissionNewsConsumer.
            6 -> (owner as PushPermissionNode).let { pushNode -> when (news as PushPermissionEvent) {
                PushPermissionAllowed -> FocusState }.let { pushNode.pushPermissionNewsConsumer.accept(it) } }
            // Only three camera states become routes here: an opened image passes its uri along in
            // UriRoute, and capture and stop map to fixed route objects. Flip, initialization and
            // both error states are ignored in this arm; the camera view arm below handles them.
            7 -> (owner as CameraInteractor).let { interactor -> when (val state=news as CameraState) {
                is ImageOpenEffect -> interactor.newsConsumer.accept(UriRoute(state.uri))
                is CameraCaptured -> interactor.newsConsumer.accept(CameraCapturedRoute)
                is CameraStopped -> interactor.newsConsumer.accept(CameraStoppedRoute)
                is CameraFlipped -> Unit
                is CameraInitialized -> Unit
                is CameraInitError -> Unit
                is CameraTakeError -> Unit } }
            // Initialization and flipping both request the ProcessCameraProvider future and attach
            // a TaskRunnable with selector 9 that receives that future and the view.
            // CameraInitError shows an error view whose retry listener is CameraActionLambda(view,
            // 5). CameraTakeError shows a different title and has no retry listener. Stop, capture
            // and image-open are ignored.
            8 -> (owner as CameraView).let { view -> when (news as CameraState) {
                is CameraInitialized -> ProcessCameraProvider.getInstance(ActivityProvider.contextOf(view)).also {
                    // ListenableFuture.addListener runs the runnable once the future completes, or
                    // immediately if it already has. It runs on the given executor, here the main
                    // thread of the view's context.
                    it.addListener(TaskRunnable(9, it, view), ContextCompat.getMainExecutor(ActivityProvider.contextOf(view))) }
                is CameraFlipped -> {
                    // The toggle compares only against DEFAULT_BACK_CAMERA. Back becomes front,
                    // and any other selector, front or custom, becomes back. The selector is
                    // written before the provider is requested again, so anything the runnable
                    // reads from the view already holds the new value.
                    view.cameraSelector=if (view.cameraSelector==CameraSelector.DEFAULT_BACK_CAMERA) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
                    // A fresh provider future is requested on every flip, with the same
                    // main-executor listener pattern as initialization.
                    ProcessCameraProvider.getInstance(ActivityProvider.contextOf(view)).also {
                        it.addListener(TaskRunnable(9, it, view), ContextCompat.getMainExecutor(ActivityProvider.contextOf(view))) } }
                is CameraStopped -> Unit
                is ImageOpenEffect -> Unit
                is CameraCaptured -> Unit
                is CameraInitError -> VeldeZoErrorView(ActivityProvider.contextOf(view), R.string.photo_creating_error_init_camera_exception_title, retryClickListener = CameraActionLambda(view, 5)).show()
                is CameraTakeError -> VeldeZoErrorView(ActivityProvider.contextOf(view), R.string.photo_creating_error_take_photo_camera_exception_title).show() } }
            // Opening the picker asks the rib to open the file selector. A picked photo's uri is
            // wrapped in PhotoPicked and forwarded to the same ribNewsConsumer.
            9 -> (owner as ConfirmUploadingPhotoInteractor).let { interactor -> when (val message=news as PhotoUploadMessage) {
                is PickerOpened -> interactor.ribNewsConsumer.accept(OpenFileSelector)
                is PhotoUriNews -> message.photoUri.let { PhotoPicked(it) }.let { interactor.ribNewsConsumer.accept(it) } } }
            // Only Loading and Idle open dialogs, and the other seven DocumentsState kinds are
            // ignored. Loading shows the attach_docs_error header and message. Idle shows the
            // delete confirmation header and message. Both dialogs are cancelable and use the same
            // delete and cancel button labels. Each negative button gets a DialogConfirmListener
            // holding the rib, the current state and a distinct int, and each neutral button gets
            // its own DismissListener.
            10 -> (owner as UploadPhotoOfDocsRib).let { rib -> when (val state=news as DocumentsState) {
                is Loading -> ActivityProvider.contextOf(rib).let { context ->
                    ModalDialogBuilder(context)
                        .setHeader(R.string.attach_docs_error_title)
                        .setMainText(context.resources.getString(R.string.attach_docs_error_message))
                        .setButtonOrientation(true)
                        .setNegativeButton(R.string.attach_docs_delete_dialog_delete_button, DialogConfirmListener(rib, state, 0))
                        .setNeutralButton(R.string.attach_docs_delete_dialog_cancel_button, DismissListener(3))
                        .setCancelable(true)
                        .build()
                        .show() }
                is Idle -> ActivityProvider.contextOf(rib).let { context ->
                    ModalDialogBuilder(context)
                        .setHeader(R.string.attach_docs_delete_dialog_title)
                        .setMainText(context.resources.getString(R.string.attach_docs_delete_dialog_message))
                        .setButtonOrientation(true)
                        .setNegativeButton(R.string.attach_docs_delete_dialog_delete_button, DialogConfirmListener(rib, state, 1))
                        .setNeutralButton(R.string.attach_docs_delete_dialog_cancel_button, DismissListener(4))
                        .setCancelable(true)
                        .build()
                        .show() }
                is Empty -> Unit
                is Failure -> Unit
                is DocumentDetails -> Unit
                is FailureWithCause -> Unit
                is Success -> Unit
                is Uploaded -> Unit
                is Cancelled -> Unit } }
            // Menu and toolbar items map to fixed selfie file-selector events. A preview error is
            // reported to the node from screenNodeProvider, and nothing is forwarded. ShowPhoto is
            // repackaged as EditedPhotoPayload, carrying isSelfie and photoUri in that order.
            11 -> (owner as PhotoPreviewRib).let { node -> when (val event=news as ViewNode) {
                is MenuItem -> node.newsConsumer.accept(FileSelectorSelfieMenuEvent)
                is ToolbarItem -> node.newsConsumer.accept(FileSelectorSelfieToolbarEvent)
                is ShowPreviewError -> node.screenNodeProvider.get().let { ChatHelpers.reportErrorToNode(event.cause, it) }
                is ShowPhoto -> EditedPhotoPayload(event.isSelfie, event.photoUri)
                    .let { node.newsConsumer.accept(it) } } }
            // PinFieldReset only clears the field. An error effect branches on its recoverable
            // flag: recoverable errors stay on the pin screen, and other errors are reported to
            // the activity. The remaining six effects are listed with no effect to keep the when
            // over PinAuthEffect complete.
            12 -> (owner as PinRib).let { rib -> when (val effect=news as PinAuthEffect) {
                is PinFieldReset -> rib.binding.pinField.clear()
                is PinAuthErrorEffect -> if (effect.recoverable) {
                    // On the recoverable path, the field is first marked as errored and then
                    // cleared. The keyboard is updated only after both steps.
                    rib.binding.also { binding ->
                        binding.pinField.showError(); binding.pinField.clear(); with(binding.keyboard) {
                            // The keyboard update needs an attached keyboardListener; with none,
                            // touchIdMode and the clean button icon stay as they are. Otherwise
                            // touchIdMode is set to whatever the listener returns for NONE_KEY,
                            // and updateCleanButtonIcon runs after that assignment.
                            keyboardListener?.let { listener ->
                                touchIdMode = listener.onKey(KeyPress.NONE_KEY)
                                updateCleanButtonIcon() } } }
                } else {
                    // On the non-recoverable path, the rib's context is resolved to an activity
                    // holder through ContextUtils, and the cause is reported there.
                    ActivityProvider.contextOf(rib)
                        .let { ContextUtils.activityHolder(it) }
                        .let { ChatHelpers.reportToActivity(effect.cause, it) }
                }
                is EncryptedPinHashEffect, is PinAuthCancelled, is PinAuthRequested, is PinAuthSucceeded, is PinSecretEffect, is PinAuthIdle -> Unit } }
            // PinHashCleared empties the pin field and PinHashFilled shows the field's error
            // state. Idle, hashed and failed results leave the view untouched.
            13 -> (owner as PinSetupView).let { view -> when (news as PinHashResult) {
                PinHashCleared -> view.binding.pinField.clear()
                PinHashFilled -> view.binding.pinField.showError()
                PinHashIdle -> Unit
                is PinHashed -> Unit
                is PinHashFailed -> Unit } }
            // ClearAction sends SigningCleared, and ContentAction forwards its content inside
            // SigningUser. Five different actions, the two error causes plus offset, ping and
            // stop, all collapse into the same SigningStopped message. Limit, start, timeout and
            // duration are ignored by this node.
            14 -> (owner as RibConfirmBySmsNode).let { node -> when (val action=news as CauseFailure) {
                is ClearAction -> node.ribConfirmBySmsNewsConsumer.accept(SigningCleared)
                is ContentAction -> action.content.let { node.ribConfirmBySmsNewsConsumer.accept(SigningUser(it)) }
                is ErrorCauseAlt, is ErrorCause, is OffsetAction, is PingAction, is StopAction -> node.ribConfirmBySmsNewsConsumer.accept(SigningStopped)
                is LimitAction, is StartAction, is TimeoutAction, is DurationAction -> Unit } }
            // Both error cause types are reported to the rib itself rather than to a screen node.
            // The remaining arms write to the binding's smsField, smsCodeHint and smsCodeTimer.
            // StartAction, ClearAction and ContentAction leave the view unchanged.
            15 -> (owner as SmsInputRib).let { rib -> when (val action=news as CauseFailure) {
                is ErrorCauseAlt -> ChatHelpers.reportErrorToRib(action.cause, rib)
                is ErrorCause -> ChatHelpers.reportErrorToRib(action.cause, rib)
                is PingAction -> {
                    // For PingAction, the field is marked as errored and the hint text is replaced
                    // with the time-out message. The timer text is not touched.
                    rib.binding.smsField.showError()
                    // The string is resolved through the context ActivityProvider finds for the
                    // rib, just as in the timer arms.
                    ActivityProvider.contextOf(rib).getString(R.string.confirm_phone_time_out).let { rib.binding.smsCodeHint.setText(it) } }
                is TimeoutAction -> rib.binding.smsCodeTimer.setText(SmsInputRib.buildResendTimerText(ActivityProvider.contextOf(rib), R.string.confirm_phone_resend_timer, action.timeout))
                is DurationAction -> rib.binding.smsCodeTimer.setText(SmsInputRib.buildResendTimerText(ActivityProvider.contextOf(rib), R.string.confirm_phone_resend_timer, action.duration))
                is OffsetAction -> {
                    // Timeout and duration use the resend timer format. Offset and limit use the
                    // send-blocked format instead. Of those four, only OffsetAction also marks the
                    // field as errored.
                    rib.binding.smsField.showError()
                    // The third argument to buildResendTimerText is the action's own number:
                    // offset here, limit, timeout or duration in the neighbouring arms.
                    rib.binding.smsCodeTimer.setText(SmsInputRib.buildResendTimerText(ActivityProvider.contextOf(rib), R.string.confirm_phone_send_blocked_timer, action.offset)) }
                is LimitAction -> rib.binding.smsCodeTimer.setText(SmsInputRib.buildResendTimerText(ActivityProvider.contextOf(rib), R.string.confirm_phone_send_blocked_timer, action.limit))
                is StopAction -> rib.binding.smsField.showError()
                is StartAction -> Unit
                is ClearAction -> Unit
                is ContentAction -> Unit } }
            // PhoneErrorResult and FailedResult both end in MultiMode. FailedResult first reports
            // its cause to the node from screenNodeProvider. ConfirmPendingResult forwards
            // timeoutMillis, confirmToken and phone to PhoneConfirmation in that order.
            // PhoneChangedResult sends nothing.
            16 -> (owner as PhoneInputNode).let { node -> when (val command=news as RegistrationCommand) {
                is NoOpResult -> node.ribNewsConsumer.accept(SingleMode)
                is PhoneErrorResult -> node.ribNewsConsumer.accept(MultiMode)
                is OtpSentResult -> node.ribNewsConsumer.accept(OtpSentMode)
                is FailedResult -> node.screenNodeProvider.get().let { ChatHelpers.reportErrorToNode(command.cause, it); node.ribNewsConsumer.accept(MultiMode) }
                is ConfirmPendingResult -> node.ribNewsConsumer.accept(PhoneConfirmation(command.timeoutMillis, command.confirmToken, command.phone))
                is PhoneChangedResult -> Unit } }
            // These arms act only on view widgets. A phone change clears the layout error. A phone
            // error disables the next button, and nothing shown here enables it again. A pending
            // confirmation removes focus from the phone input. The other three results are
            // ignored.
            17 -> (owner as PhoneInputRib).let { rib -> when (news as RegistrationCommand) {
                is PhoneChangedResult -> { rib.binding.phoneLayout.error=null }
                is PhoneErrorResult -> { rib.binding.nextEventButton.isEnabled=false }
                is ConfirmPendingResult -> rib.binding.phoneEditText.clearFocus()
                is OtpSentResult -> Unit
                is NoOpResult -> Unit
                is FailedResult -> Unit } }
            // PromoFailureState is reported but sends no action. PromoErrorState is reported and
            // then also sends PromoErrorAction. Pending, submitted, retried and cleared each map
            // to one action, and PromoSuccess is ignored here; the view arm below shows the popup
            // for it.
            18 -> (owner as PromoCodeInteractor).let { interactor -> when (val state=news as PromoCodeState) {
                is PromoFailureState -> interactor.screenNodeProvider.get().let { ChatHelpers.reportErrorToNode(state.cause, it) }
                is PromoPending -> interactor.newsConsumer.accept(PromoPendingAction)
                is PromoSubmitted -> interactor.newsConsumer.accept(PromoSubmittedAction)
                is PromoErrorState -> interactor.screenNodeProvider.get().let { ChatHelpers.reportErrorToNode(state.cause, it); interactor.newsConsumer.accept(PromoErrorAction) }
                is PromoRetried -> interactor.newsConsumer.accept(PromoRetryAction)
                is PromoCleared -> interactor.newsConsumer.accept(PromoClearedAction)
                is PromoSuccess -> Unit } }
            // Only PromoSuccess has an effect here: a cancelable popup. Its action button uses
            // DialogButtonListener(view, 3), and its cancel button uses DismissListener(5). Every
            // other PromoCodeState is ignored.
            19 -> (owner as PromoCodeInputView).let { view -> when (news as PromoCodeState) {
                is PromoPending -> Unit
                is PromoFailureState -> Unit
                is PromoSubmitted -> Unit
                is PromoErrorState -> Unit
                is PromoRetried -> Unit
                is PromoSuccess -> ActivityProvider.contextOf(view).let { context ->
                    ModalDialogBuilder(context)
                        .setHeader(R.string.promocode_input_popup_title)
                        .setMainText(context.resources.getString(R.string.promocode_input_popup_message))
                        .setButtonOrientation(true)
                        .setNegativeButton(R.string.promocode_input_popup_action, DialogButtonListener(view, 3))
                        .setNeutralButton(R.string.promocode_input_popup_cancel, DismissListener(5))
                        .setCancelable(true)
                        .build()
                        .show() }
                is PromoCleared -> Unit } }
            // Loaded regions are forwarded as RegionsListResult with the state's regions list. A
            // selected region is wrapped in FoundRegion, and an unloaded list becomes
            // RegionsNotLoaded. RegionUnselectedState sends nothing here; the regions view arm
            // handles it.
            20 -> (owner as MainRegionInputNode).let { node -> when (val state=news as RegionState) {
                is RegionsLoadedState -> RegionsListResult(state.regions).let { node.newsConsumer.accept(it) }
                is RegionSelectedState -> state.region.let { FoundRegion(it) }.let { node.newsConsumer.accept(it) }
                is RegionsUnloaded -> node.newsConsumer.accept(RegionsNotLoaded)
                is RegionUnselectedState -> Unit } }
            // RegionUnselectedState opens a popup built with the view's own context and with the
            // state's region name as its main text. The neutral button's lambda ignores its dialog
            // and clicks arguments and runs a runnable stored on the view. The negative button
            // dismisses with DismissListener(6). The other states do nothing.
            21 -> (owner as RegionsView).let { view -> when (val state=news as RegionState) {
                is RegionUnselectedState -> view.context.let { context ->
                    ModalDialogBuilder(context)
                        .setHeader(R.string.region_input_popup_title)
                        .setMainText(state.region.name)
                        .setButtonOrientation(true)
                        .setNeutralButton(R.string.region_input_popup_action) { dialog, clicks -> view.onModalDialogPositiveButtonClick.run() }
                        .setNegativeButton(R.string.region_input_popup_cancel, DismissListener(6))
                        .setCancelable(true)
                        .build()
                        .show() }
                is RegionsLoadedState -> Unit
                is RegionSelectedState -> Unit
                is RegionsUnloaded -> Unit } }
            // This arm follows the same two-level unwrap as the address and bank builder arms.
            // Null news, non-wrapper values and commands other than RegionElement produce nothing.
            22 -> (owner as RegionInputBuilder).let { builder ->
                val value = news as ValueBase?
                if (value is ValueWrapper) {
                    // The element's name and oktmo are passed, in that order, into a LoginRequest,
                    // which is wrapped in RegionFound for the builder's consumer.
                    val command = value.value as Command?
                    if (command is RegionElement) command.name.let { name -> command.oktmo.let { oktmo -> LoginRequest(name, oktmo) }.let { builder.newsConsumer.accept(RegionFound(it)) } }
                } }
            // Selector 23 casts news as nullable, so null and WishRejected are both ignored, and
            // only WishSubmitted sends ReportDefault to the node. The else arm below uses a
            // non-null cast. There, WishRejected emits SplashClose on the view's events, and
            // WishSubmitted does nothing.
            23 -> (owner as SplashRibNode).let { node ->
                val event = news as WishEvent?
                if (event is WishSubmitted) node.newsConsumer.accept(ReportDefault) }
            else -> (owner as SplashView).let { view -> when (news as WishEvent) {
                is WishRejected -> view.events.emit(SplashClose)
                is WishSubmitted -> Unit } }
        }
    }
}
