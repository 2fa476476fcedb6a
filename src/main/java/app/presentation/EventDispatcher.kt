/*
 * Routes values from reactive streams to the screen or component object that should react to them:
 * one consumer class serves many subscribers, and the integer kind picks the branch that runs on
 * each call to accept. Each branch casts target and the incoming value to the types it expects, so
 * a kind must always be paired with a matching target and stream, or the first value fails with
 * ClassCastException. Most branches map a domain news or outcome object onto an output event of
 * the owning node; others show dialogs, pickers, share sheets or the biometric prompt. Kind 0
 * instead binds stream connections to a lifecycle, and kinds 1 to 4 are plain adapters that
 * forward or collect values. Any kind outside 0 to 28, negative ones included, falls through to
 * the settings-view handler at the end.
 */
package app.presentation

import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

import com.google.android.gms.measurement.internal.x7_2

import java.util.Calendar

import ru.selnotix.sol.R
import ru.mirorio.app.RootActivity
import ru.mirorio.design.databinding.LayoutModalDialogBinding
import ru.mirorio.network.exceptions.fns.FnsInternalException
import ru.mirorio.network.exceptions.fns.FnsPartnerDenyException
import ru.mirorio.network.exceptions.fns.PermissionNotGrantedException
import ru.mirorio.network.exceptions.fns.TaxpayerUnregisteredException
import ru.mirorio.network.exceptions.fns.ValidationErrorException
import ru.mirorio.onboarding.repository.exception.FnsDuplicateCheckException
import ru.mirorio.onboarding.repository.exception.FnsInvalidCustomerDescriptionCheckException
import ru.mirorio.onboarding.repository.exception.FnsInvalidHashCheckException
import ru.mirorio.onboarding.repository.exception.FnsOtherUnregistrationException
import ru.mirorio.onboarding.repository.exception.FnsTaxpayerAlreadyUnregistredException
import ru.mirorio.onboarding.repository.exception.FnsTempRegistrationException

import app.dialog.ButtonInfo
import alert.ConfirmDialog
import amount.AmountInteractor
import app.transfer.PaymentRemoval as ItemSelected
import app.transfer.PaymentRecord
import amountnews.AmountCommand
import app.amount.LoadItemCommand
import app.amount.SaveItemCommand
import app.amount.ShowRoundedAmountCommand
import amountview.ChooseAmountRibView
import biometric.BiometricCallback
import app.biometric3.BiometricRib
import biometric.auth.ActionFailed
import biometric.auth.ActionStarted
import biometric.auth.ActionSucceeded
import biometricnews.BiometricNews
import biometric.auth.CipherForAction
import biometricoutput.BiometricErrorResult
import biometricoutput.BiometricStartedOutput
import biometricoutput.BiometricSuccessResult
import biometricoutput.Command
import callbacks.ReceiptCallback
import checkslist.ChecksListView
import checkslistnews.ChecksEmpty
import checkslistnews.ChecksFailed
import checkslistnews.ChecksListNews
import checkslistnews.ChecksLoaded
import checkslistnews.ChecksLoading
import checkslistnews.PeriodChanged
import checkslistnews.ShowEndDatePicker
import checkslistnews.ShowStartDatePicker
import app.receipt.ReceiptView
import checkviewernews.ConfirmDelete
import checkviewernews.Outcome
import checkviewernews.ReceiptCancelled
import checkviewernews.ReceiptClosed
import checkviewernews.ReceiptDeleteFailed
import checkviewernews.ReceiptDeleted
import checkviewernews.ReceiptDeleting
import checkviewernews.ReceiptDownloadFailed
import checkviewernews.ReceiptDownloaded
import checkviewernews.ReceiptDownloading
import checkviewernews.ReceiptLoadFailed
import checkviewernews.ReceiptLoaded
import checkviewernews.ReceiptLoading
import checkviewernews.ReceiptRefreshed
import checkviewernews.ReceiptSharing
import checkviewernews.ShareText
import codeword.CodewordFailureOutput
import codeword.CodewordSavedOutput
import lantanor.LantaNorNode
import codewordnews.CodewordSaved
import codewordnews.CodewordSuccess
import codeword.ErrorOutcome
import codeword.FailureResult
import codeword.SubmitOutcome
import app.state7.CodewordClickAction
import app.state7.CodewordView
import common.CommonExtensions
import companysearch.CompanyItem
import companysearch.CompanyListItem
import companysearch.CompanySearchComponent
import companysearch.SearchListItem
import companysearch.SubnameItem
import companysearch.SubnameListItem
import confirmnews.ConfirmAccepted
import confirmnews.ConfirmDeclined
import confirmnews.ConfirmError
import confirmnews.ConfirmNews
import io.reactivex.functions.Consumer as NewsConsumer
import app.checks.create.DateSetListener
import dialog.MessageDialog
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import io.reactivex.disposables.Disposable as DisposableResource
import app.docs.DocsListView
import docs.flow.DocsNews
import docsnews.DownloadCompleteNews
import docs.flow.OpenUrlNews
import docs.flow.ShowDocTypeNews
import emailnews.EmailConfirmedNews
import emailnews.EmailNews
import emailnews.EmailResentNews
import emailnews.EmailSavedNews
import emailnews.EmailSkippedNews
import emailconfirm.ErrorNews
import emailoutput.EmailConfirmed
import emailoutput.EmailResent
import emailoutput.EmailSkipped
import app.email2.EmailClickCallback
import emailview.EmailRibView
import errorview.ErrorDisplay
import app.node.FeatureNode
import feature.FeatureOutput
import filenews.FileClosedEvent
import filenews.FileNews
import app.fileselect.FileUriEvent
import app.event4.DashboardRibView
import app.event4.DashboardSelectHandler
import dialogs.ActionClickListener
import dialogs.ViewStateHolder
import fnserrors.FnsException
import fnsnews.ErrorEffect
import fnsnews.FnsClosed
import fnsnews.FnsErrorNews
import fnsnews.FnsLoaded
import fnsnews.FnsLoading
import fnsnews.FnsRefreshing
import fnsnews.FnsRegistered
import fnsnews.FnsUnregistered
import app.registration2.NullValue
import fnsnews.OpenProductUrl
import app.registration2.StringValue
import formatting.TimeFormatter
import lifecycle.LifecycleEvent
import listeners.DismissListener
import modal.ModalDialog
import modal.ModalDialogModel
import app.dashboard.notifications.ErrorNotificationEvent
import notifications.FlingOutput
import app.dashboard.notifications.NotificationEvent
import app.dashboard.notifications.RibListNotificationsInteractor
import notifications.ScrollOutput
import notifications.ZoomOutput
import app.event2.FlingEvent
import notificationsnews.NotificationsNews
import app.event2.ScrollEvent
import app.event2.ShowErrorAction
import app.event2.ShowNotificationAction
import app.event2.ZoomEvent
import passwordcheck.CurrentPasswordOutput
import passwordcheck.PasswordTextField
import passwordcheck.QuitOutput
import passwordchecknews.BiometricResultHandler
import app.callbacks.CurrentPasswordEffect
import app.callbacks.OpenState
import passwordchecknews.PasswordCheckError
import passwordchecknews.PasswordCheckNews
import app.callbacks.PendingState
import app.callbacks.QuitState
import app.callbacks.ReadyState
import app.nav2.PasswordVerificationRibView
import passwordnews.FocusMainPassword
import passwordnews.FocusSecondaryPassword
import passwordnews.PasswordCancelled
import passwordnews.PasswordChecking
import passwordnews.PasswordNews
import passwordnews.PasswordSaveFailed
import passwordnews.PasswordSaved
import passwordnews.PasswordsMatch
import passwordnews.PasswordsMismatch
import app.auth.model.FailedResult
import passwordoutput.PasswordCancelledOutput
import passwordoutput.PasswordSavedOutput
import app.passwordui.PasswordRibView
import pdfviewer.PdfViewerRib
import profile.Logout
import profile.OpenAbout
import profile.OpenProfile
import profile.OpenSettings
import profile.OpenSupport
import profile.ProfileInteractor
import profilenews.LogoutNews
import profilenews.OpenAboutNews
import profilenews.OpenProfileNews
import profilenews.OpenSettingsNews
import profilenews.OpenSupportNews
import profilenews.ProfileNews
import reactive.EventSink
import io.reactivex.Observable as RxObservable
import root.ErrorHost
import search.SearchOutput
import app.input2.SearchRibNode
import app.input2.ValueWrapper
import app.search.ErrorPagingResult
import app.search.ValueHolder
import searchresult.ValueResult
import settings.SettingsRibView
import settingsnews.BiometryDisableFailed
import settingsnews.BiometryDisabled
import settingsnews.BiometryEnableFailed
import settingsnews.BiometryEnabled
import settingsnews.LogoutFailed
import settingsnews.LogoutStarted
import settingsnews.PasswordChangeStarted
import settingsnews.PasswordChanged
import settingsnews.PinChangeStarted
import settingsnews.PinChanged
import settingsnews.SettingsClosed
import settingsnews.SettingsError
import settingsnews.SettingsLoaded
import settingsnews.SettingsNews
import app.signing.DocumentSigningStarted
import app.signing.FileUriResult
import signing.OpenSigningDocument
import app.signing.RibSigningConfirmationInteractor
import signing.SigningCancelled
import signing.SigningClosed
import signing.SigningCompleted
import app.signing.SigningFailed
import signing.SigningFailure
import app.signing.SigningPayload
import signingnews.OpenDocumentNews
import signingnews.SigningCancelledNews
import signingnews.SigningClosedNews
import signingnews.SigningCompletedNews
import signingnews.SigningErrorNews
import signingnews.SigningFailedNews
import signingnews.SigningFailureNews
import signingnews.SigningFileNews
import signingnews.SigningNews
import signingnews.SigningStartedNews
import store.StateActionConsumer
import store.StateStore
import strings.StringExtensions
import app.input.TextFieldUtils
import actions2.UiUtils
import app.model2.CodewordAuth
import verification.ConfirmDeclinedOutput
import app.model2.TokenAuth
import verification.VerificationPassedOutput
import verification.VerificationSkippedOutput
import app.profile.VerificationNode
import app.timeout.CodewordResult
import app.timeout.TokenResult
import verificationnews.VerificationError
import verificationnews.VerificationNews
import verificationnews.VerificationPassed
import verificationnews.VerificationSkipped
import app.provider.ActivityProvider

/**
 * Consumer shared by many screens: [kind] selects the handler and [target] is the object it works on.
 */
class EventDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : NewsConsumer<Any?> {
    /**
     * The target cast happens inside each branch, not at construction, so a wrong target and kind
     * pair goes unnoticed until a value arrives. Many branches end in else -> throw
     * NoWhenBranchMatchedException, so a new subtype of the handled news type crashes the
     * subscriber until it is listed. The branches that end in else -> Unit skip it instead.
     */
    override fun accept(value: Any?) {
        when (kind) {
            // Lifecycle binding: the target is a ConnectionBinder whose stored connections are
            // subscribed while the lifecycle is ACTIVE and dropped when it turns PASSIVE.
            0 -> {
                val binder = target as ConnectionBinder
                // The value is cast as nullable, so null and any other LifecycleEvent constants
                // reach the else branch and leave the binder as it is.
                when (value as LifecycleEvent?) {
                    LifecycleEvent.ACTIVE -> {
                        // The flag is set before the loop, so code that checks isActive while the
                        // subscriptions are being made already sees the binder as active.
                        binder.isActive = true
                        // Every stored connection is subscribed again on each ACTIVE event.
                        // Subscriptions from an earlier ACTIVE period must already have been
                        // cleared by PASSIVE, or both sets would stay alive.
                        for ((rawConnection, connector) in binder.connections) {
                            // This unchecked cast erases the connection's own type parameters, so
                            // a single generic subscribe call can take connections of any input
                            // and output types.
                            val connection = rawConnection as BinderConnection<Any, Any>
                            // RxObservable.wrap turns the connection's source into an Observable
                            // so that ConnectionBinder.subscribe can apply Rx operators to it. The
                            // connector is passed along with the connection.
                            val disposable = ConnectionBinder.subscribe(
                                RxObservable.wrap(connection.from),
                                connection,
                                connector,
                            )
                            x7_2.D(binder.disposables, disposable)
                        }
                    }
                    LifecycleEvent.PASSIVE -> {
                        // The flag is cleared before the subscriptions are torn down, in the
                        // reverse order of the ACTIVE branch.
                        binder.isActive = false
                        // CompositeDisposable.clear disposes every held subscription but keeps the
                        // container usable. The next ACTIVE event can therefore add new
                        // disposables, which would not be possible after dispose().
                        binder.disposables.clear()
                    }
                    else -> Unit
                }
            }
            // Plain adapter: the value, null included, is pushed unchanged into the EventSink.
            1 -> {
                (target as EventSink<Any?>).push(value)
            }
            2 -> {
                // Pairs the current state with the action unless the store is already disposed
                val store = target as StateStore
                // The state is read before the disposed check. The pair handed on always carries
                // the state as it was when this action arrived, not a later one.
                val latest = store.state()
                if (!store.disposable.isDisposed) {
                    val consumer = store.output
                    // An output that implements StateActionConsumer gets state and action as two
                    // arguments. Any other consumer gets one Pair built with to: state S and
                    // action A arrive as Pair(S, A).
                    if (consumer is StateActionConsumer) consumer.accept(latest, value) else consumer.accept(latest to value)
                }
            }
            // Plain forwarding to another consumer. This lets a stream feed an existing consumer
            // through the same dispatcher class.
            3 -> (target as NewsConsumer<Any?>).accept(value)
            4 -> {
                (target as DisposableBag).add(value as DisposableResource)
            }
            // Document-signing news is mapped onto the signing interactor's output events. Error
            // news is shown on the interactor's view instead of being emitted.
            5 -> {
                val rib = target as RibSigningConfirmationInteractor
                // The failed and started cases read the interactor's current state and cast it to
                // SigningPayload to attach the document. The state must hold a payload when those
                // news arrive, or the cast throws.
                when (val news = value as SigningNews) {
                    is SigningCompletedNews -> rib.output.accept(SigningCompleted)
                    is OpenDocumentNews -> rib.output.accept(OpenSigningDocument(news.value))
                    is SigningCancelledNews -> rib.output.accept(SigningCancelled)
                    is SigningClosedNews -> rib.output.accept(SigningClosed)
                    is SigningErrorNews -> UiUtils.showError(news.cause, rib.viewProvider.get() as ErrorDisplay)
                    is SigningFileNews -> rib.output.accept(FileUriResult(news.value))
                    is SigningFailedNews -> rib.output.accept(
                        SigningFailed(
                            (rib.stateHolder.state as SigningPayload).document,
                            news.errorType,
                            news.message,
                            news.code,
                        ),
                    )
                    is SigningFailureNews -> rib.output.accept(SigningFailure(news.value))
                    is SigningStartedNews -> rib.output.accept(
                        DocumentSigningStarted(
                            (rib.stateHolder.state as SigningPayload).document,
                            news.oldPassword,
                            news.newPassword,
                        ),
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // File news for a feature node: a ready file URI becomes the FILE_READY output and a
            // closed file closes the node through its router. Other FileNews subtypes are ignored.
            6 -> {
                val rib = target as FeatureNode
                when (value as FileNews) {
                    is FileUriEvent -> rib.output.accept(FeatureOutput.FILE_READY)
                    is FileClosedEvent -> rib.router().close()
                    else -> Unit
                }
            }
            7 -> {
                // Shares the PDF, naming the chooser after the file's display name or last path segment
                val rib = target as PdfViewerRib
                // Only FileUriEvent is acted on here; every other FileNews value passes through
                // with no effect.
                val news = value as FileNews
                if (news is FileUriEvent) {
                    val uri = news.uri
                    // A standard ACTION_SEND intent carries the PDF as EXTRA_STREAM with MIME type
                    // application/pdf, so the chooser lists only apps that accept PDF attachments.
                    val share = Intent()
                    share.action = "android.intent.action.SEND"
                    share.putExtra("android.intent.extra.STREAM", uri)
                    share.type = "application/pdf"

                    var fileName: String? = null
                    // Only content URIs are looked up through the ContentResolver. For a file URI
                    // or any other scheme, no cursor is made and the name comes from the path.
                    // Kotlin's nullable equals also makes a null scheme count as not matching.
                    val cursor = if (uri.scheme.equals("content", false)) {
                        ActivityProvider.contextOf(rib).contentResolver.query(uri, null, null, null, null)
                    } else {
                        null
                    }
                    // use closes the cursor on every exit path, including when getString throws.
                    cursor?.use {
                        // _display_name is the OpenableColumns.DISPLAY_NAME column. getColumnIndex
                        // returns -1 when the provider does not expose it.
                        val nameIndex = it.getColumnIndex("_display_name")
                        // moveToFirst returns false on an empty cursor. Both this check and the
                        // index check must pass before a row is read.
                        if (it.moveToFirst() && nameIndex != -1) {
                            fileName = it.getString(nameIndex)
                        }
                    }
                    // Path fallback: for a path like /storage/docs/receipt.pdf the last slash is
                    // at index 13, so the name becomes receipt.pdf. A path without a slash is used
                    // whole, and a null path leaves the name null.
                    if (fileName == null) {
                        fileName = uri.path
                        val slash = fileName?.lastIndexOf('/') ?: -1
                        if (slash != -1) {
                            fileName = fileName?.substring(slash + 1)
                        }
                    }

                    // The chooser title may be null when no name was found. createChooser accepts
                    // that and shows no title.
                    val chooser = Intent.createChooser(share, fileName)
                    // startActivity throws ActivityNotFoundException when no app can handle the
                    // intent. This check skips sharing in that case, silently and with no message
                    // to the user.
                    if (chooser.resolveActivity(ActivityProvider.contextOf(rib).packageManager) != null) {
                        ActivityProvider.contextOf(rib).startActivity(chooser)
                    }
                }
            }
            // Search results: paging errors go to the hosting activity's error handler, and found
            // values are wrapped and emitted from the node's output.
            8 -> {
                val rib = target as SearchRibNode
                when (val result = value as ValueHolder) {
                    is ErrorPagingResult -> {
                        // The activity is found from the context of the router's view, and both
                        // non-null assertions require that view to be attached to an activity. The
                        // double cast then requires the activity to be both an ErrorHost and a
                        // RootActivity.
                        val activity = CommonExtensions.findActivity(
                            rib.router().viewHolder().view!!.context,
                        )!!
                        (activity as ErrorHost as RootActivity).handleError(result.cause)
                    }
                    is ValueResult -> rib.output.accept(ValueWrapper(result.value))
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Codeword submit outcomes seen by the node: errors are shown on its view, and failure
            // or saved become output events. Success is ignored here because kind 10 shows the
            // success dialog on the view.
            9 -> {
                val rib = target as LantaNorNode
                when (val outcome = value as SubmitOutcome) {
                    is ErrorOutcome -> UiUtils.showError(outcome.throwable, rib.viewProvider.get() as ErrorDisplay)
                    is FailureResult -> rib.output.accept(CodewordFailureOutput)
                    is CodewordSaved -> rib.output.accept(CodewordSavedOutput)
                    is CodewordSuccess -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // View side of the same SubmitOutcome stream: only success is acted on, by showing a
            // confirmation dialog. The other outcomes are handled by kind 9.
            10 -> {
                val view = target as CodewordView
                when (val outcome = value as SubmitOutcome) {
                    is CodewordSuccess -> {
                        // The success message is a format resource filled with the submitted
                        // codeword and its hint, in that order.
                        val messageDialog = MessageDialog(
                            context = ActivityProvider.contextOf(view),
                            title = ActivityProvider.contextOf(view).getString(R.string.codeword_success_title),
                            message = ActivityProvider.contextOf(view).getString(
                                R.string.codeword_success_message,
                                outcome.codeword,
                                outcome.hint,
                            ),
                            positiveButtonText = ActivityProvider.contextOf(view).getString(R.string.codeword_success_button),
                            positiveCallback = CodewordClickAction(view, 1),
                        )
                        // The dialog is made non-cancelable before show(), so back presses and
                        // outside taps cannot dismiss it. It can only be left through its positive
                        // button callback.
                        messageDialog.dialog.setCancelable(false)
                        messageDialog.show()
                    }
                    is ErrorOutcome, is FailureResult, is CodewordSaved -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Email news for the node: an error is shown on the node's view, and confirmed, resent
            // and skipped become output events. The saved case is left to kind 12, which shows its
            // dialog.
            11 -> {
                val holder = target as FeatureNode
                when (val news = value as EmailNews) {
                    is ErrorNews -> UiUtils.showError(news.cause, holder.viewProvider.get() as ErrorDisplay)
                    is EmailConfirmedNews -> holder.output.accept(EmailConfirmed)
                    is EmailResentNews -> holder.output.accept(EmailResent)
                    is EmailSkippedNews -> holder.output.accept(EmailSkipped)
                    is EmailSavedNews -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // View side of the email stream: only the saved case shows a success dialog, whose
            // positive button runs EmailClickCallback. The other subtypes are handled by kind 11.
            12 -> {
                val view = target as EmailRibView
                when (value as EmailNews) {
                    is EmailSavedNews -> MessageDialog(
                        context = ActivityProvider.contextOf(view),
                        title = ActivityProvider.contextOf(view).getString(R.string.email_success_title),
                        message = ActivityProvider.contextOf(view).getString(R.string.email_success_message),
                        positiveButtonText = ActivityProvider.contextOf(view).getString(R.string.email_success_button),
                        positiveCallback = EmailClickCallback(view, 1),
                    ).show()
                    is ErrorNews, is EmailConfirmedNews, is EmailResentNews, is EmailSkippedNews -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Password news for the node. The value is cast as nullable, and unlike most branches,
            // null and unlisted subtypes fall into else -> Unit instead of throwing.
            13 -> {
                val rib = target as FeatureNode
                when (val state = value as PasswordNews?) {
                    is PasswordSaved -> rib.output.accept(PasswordSavedOutput)
                    is PasswordSaveFailed -> rib.output.accept(FailedResult(state.cause))
                    is PasswordCancelled -> rib.output.accept(PasswordCancelledOutput)
                    else -> Unit
                }
            }
            // View reaction to password news: the confirmation field and the next button follow
            // whether the two entered passwords match, and focus news moves the cursor between the
            // fields.
            14 -> {
                val view = target as PasswordRibView
                when (value as PasswordNews) {
                    is PasswordsMismatch -> {
                        val binding = view.binding()
                        // On a mismatch the next button is disabled first, so the user cannot
                        // proceed while the error is shown.
                        binding.nextEventButton.setEnabled(false)
                        // Visibility 0 is View.VISIBLE. The secondary layout is made visible here
                        // so the mismatch error can be seen even if the field was hidden.
                        binding.passwordSecondaryLayout.setVisibility(0)
                        binding.passwordSecondaryLayout.setError(ActivityProvider.contextOf(view).getString(R.string.passwords_not_match))
                    }
                    is PasswordsMatch -> {
                        // On a match the button is enabled again, and setting the error to null
                        // removes the mismatch message.
                        view.binding().nextEventButton.setEnabled(true)
                        view.binding().passwordSecondaryLayout.setError(null)
                    }
                    is FocusSecondaryPassword -> TextFieldUtils.focus(view.binding().passwordSecondaryEditText)
                    is FocusMainPassword -> TextFieldUtils.focus(view.binding().passwordMainEditText)
                    is PasswordChecking, is PasswordSaveFailed, is PasswordSaved, is PasswordCancelled -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Confirmation news: acceptance calls the node's onResult callback with true, and
            // declining emits ConfirmDeclinedOutput. This branch never calls onResult with false.
            15 -> {
                val rib = target as FeatureNode
                when (val state = value as ConfirmNews) {
                    is ConfirmAccepted -> (rib.onResult as (Boolean) -> Unit).invoke(true)
                    is ConfirmError -> UiUtils.showError(state.cause, rib.viewProvider.get() as ErrorDisplay)
                    is ConfirmDeclined -> rib.output.accept(ConfirmDeclinedOutput)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Password-check news for the text-field component: quit and the confirmed current
            // password become outputs, and errors are shown on its view. The open, pending and
            // ready states are left to kind 17.
            16 -> {
                val field = target as PasswordTextField
                when (val effect = value as PasswordCheckNews) {
                    is QuitState -> field.output.accept(QuitOutput)
                    is CurrentPasswordEffect -> field.output.accept(CurrentPasswordOutput(effect.currentPassword))
                    is PasswordCheckError -> UiUtils.showError(effect.throwable, field.viewProvider.get() as ErrorDisplay)
                    is OpenState, is PendingState, is ReadyState -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // View reaction to password-check states: pending shows a lockout countdown, open
            // restores input, and ready resets the description text.
            17 -> {
                val view = target as PasswordVerificationRibView
                when (val state = value as PasswordCheckNews) {
                    is PendingState -> {
                        val binding = view.binding()
                        // The layout is marked as being in error without showing error text,
                        // because the explanation goes into the timer line below.
                        binding.oldPasswordLayout.setErrorWithoutText(true)
                        // The timer text is the description string, a space, then the remaining
                        // time formatted by TimeFormatter.formatTimer. Only the time part is
                        // colored.
                        binding.passwordVerificationTimer.setText(
                            SpannableStringBuilder().append(
                                ActivityProvider.contextOf(view).getString(R.string.password_validation_description_error_with_timer),
                            ).append(" ").append(
                                SpannableString(TimeFormatter.formatTimer(state.value)).apply {
                                    // The span covers 0 until the length of the formatted time, so
                                    // the whole time is drawn in the theme's textDisabled color.
                                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
                                    // uncolored.
                                    setSpan(
                                        ForegroundColorSpan(
                                            UiUtils.resolveColor(R.attr.textDisabled, ActivityProvider.contextOf(view))
                                        ),
                                        0,
                                        length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                                    )
                                },
                            ),
                        )
                        // The button stays disabled for the whole pending period, whatever the
                        // field contains.
                        binding.nextEventButton.setEnabled(false)
                    }
                    is OpenState -> {
                        val binding = view.binding()
                        binding.oldPasswordLayout.setErrorWithoutText(false)
                        // On OpenState the button is enabled only if the old-password field
                        // already holds text. Null or empty text keeps it disabled.
                        binding.nextEventButton.setEnabled(!binding.oldPassword.getText().isNullOrEmpty())
                    }
                    is ReadyState -> {
                        view.binding().passwordChangeDescription.setText(R.string.password_validation_description)
                    }
                    is QuitState, is PasswordCheckError, is CurrentPasswordEffect -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Verification results: passed and skipped become plain outputs, codeword and token
            // results are wrapped with their values, and errors are shown on the node's view.
            18 -> {
                val node = target as VerificationNode
                when (val result = value as VerificationNews) {
                    is VerificationPassed -> node.output.accept(VerificationPassedOutput)
                    is CodewordResult -> node.output.accept(CodewordAuth(result.codeword))
                    is VerificationSkipped -> node.output.accept(VerificationSkippedOutput)
                    is VerificationError -> UiUtils.showError(result.cause, node.viewProvider.get() as ErrorDisplay)
                    is TokenResult -> node.output.accept(TokenAuth(result.token))
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Biometric news: lifecycle events are mapped to outputs, and CipherForAction opens a
            // system BiometricPrompt bound to the supplied cipher.
            19 -> {
                val rib = target as BiometricRib
                when (val action = value as BiometricNews) {
                    is ActionStarted -> rib.output.accept(BiometricStartedOutput())
                    is ActionFailed -> rib.output.accept(BiometricErrorResult(action.action, action.error))
                    is ActionSucceeded -> rib.output.accept(BiometricSuccessResult(action.action, action.data))
                    is CipherForAction -> {
                        // A new BiometricPrompt is built for each CipherForAction, tied to the
                        // rib's activity. Its results come back through BiometricCallback.
                        val activity = rib.activity
                        // The main executor delivers authentication callbacks on the main thread,
                        // so the result handler may touch views.
                        val mainExecutor = ContextCompat.getMainExecutor(activity.applicationContext)
                        val biometricPrompt = BiometricPrompt(
                            activity,
                            mainExecutor,
                            BiometricCallback(BiometricResultHandler(rib, 6)),
                        )
                        // Mode 0 is sign-in, mode 1 asks to allow biometrics
                        val promptInfo = when (action.mode.ordinal) {
                            // Sign-in prompt: a title and a negative button only.
                            // PromptInfo.Builder.build throws when the negative text is missing
                            // and device credentials are not allowed.
                            0 -> BiometricPrompt.PromptInfo.Builder()
                                .setTitle("Вход с использованием биометрии")
                                .setNegativeButtonText("Отмена")
                                .build()
                            // Permission prompt: besides title and subtitle, it can show a step
                            // counter taken from the rib's current state.
                            1 -> {
                                val builder = BiometricPrompt.PromptInfo.Builder()
                                    .setTitle("Разрешить использовать биометрию")
                                    .setSubtitle("Это нужно для быстрого входа в приложение")
                                // The rib's state must be a Command while this prompt is built, or
                                // the cast throws.
                                val command = rib.stateHolder.state as Command
                                val step = command.currentStep
                                // The step line is added only when both currentStep and totalSteps
                                // are non-null; step 2 with 3 total steps produces "шаг 2 из 3".
                                // If either is missing, no description is set.
                                if (step != null) {
                                    val totalSteps = command.totalSteps
                                    if (totalSteps != null) {
                                        builder.setDescription("шаг $step из $totalSteps")
                                    }
                                }
                                builder.setNegativeButtonText("Запретить").build()
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                        CommonExtensions.logDebug(rib, "Запуск окна биометрии")
                        // Wrapping the cipher in a CryptoObject means that a successful
                        // authentication unlocks that cipher for the requested action. Any mode
                        // ordinal other than 0 or 1 has already thrown above.
                        biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(action.cipher))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Company search selection: only ValueWrapper outputs are considered, and the wrapped
            // list item becomes a company or subname output.
            20 -> {
                val component = target as CompanySearchComponent
                // The output is cast as nullable. Null, and any output that is not a ValueWrapper,
                // is dropped by the check below.
                val conductor = value as SearchOutput?
                if (conductor is ValueWrapper) {
                    // The wrapped value must be a SearchListItem. Item kinds other than company
                    // and subname rows are ignored.
                    when (val item = conductor.value as SearchListItem) {
                        is CompanyListItem -> component.output.accept(CompanyItem(item.title, item.subtitle))
                        is SubnameListItem -> component.output.accept(SubnameItem(item.title))
                        else -> Unit
                    }
                }
            }
            // Receipts list: only the start-date request opens a picker here, and the other list
            // news are ignored by this view handler.
            21 -> {
                val view = target as ChecksListView
                when (value as ChecksListNews) {
                    is ShowStartDatePicker -> {
                        // The picker opens on today's date, taken from the default time zone and
                        // locale.
                        val calendar = Calendar.getInstance()
                        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, and the
                        // month is zero-based just as DatePickerDialog expects. The chosen date
                        // goes to DateSetListener.
                        val dialog = DatePickerDialog(
                            ActivityProvider.contextOf(view),
                            DateSetListener(view, 1),
                            calendar.get(1),
                            calendar.get(2),
                            calendar.get(5),
                        )
                        dialog.setTitle(ActivityProvider.contextOf(view).getString(R.string.checks_list_date_dialog_start_title))
                        dialog.show()
                        // Dialog buttons exist only after show(), so this call must come after it.
                        // -2 is DialogInterface.BUTTON_NEGATIVE and 8 is View.GONE, which hides
                        // the cancel button.
                        dialog.getButton(-2).setVisibility(8)
                    }
                    is ShowEndDatePicker, is ChecksLoaded, is ChecksLoading, is ChecksEmpty, is ChecksFailed,
                    is PeriodChanged -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Amount commands for the interactor: load emits the removal event for the item index,
            // and save emits a record with index, title and amount. The rounded-amount command is
            // left to kind 23.
            22 -> {
                val rib = target as AmountInteractor
                when (val action = value as AmountCommand) {
                    is LoadItemCommand -> rib.output.accept(ItemSelected(action.index))
                    is SaveItemCommand -> rib.output.accept(PaymentRecord(action.index, action.title, action.amount))
                    is ShowRoundedAmountCommand -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // View side of amount commands: only the rounded amount is written into the input
            // field.
            23 -> {
                val rib = target as ChooseAmountRibView
                when (val action = value as AmountCommand) {
                    is ShowRoundedAmountCommand -> TextFieldUtils.setTextWithWatcher(
                        rib.binding().amountEditText,
                        action.amount.replace(".", ","),
                        rib.amountWatcher,
                        true,
                    )
                    is SaveItemCommand, is LoadItemCommand -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Receipt viewer outcomes: text sharing opens a share chooser and delete confirmation
            // opens a dialog. All the loading and status outcomes are ignored by this view
            // handler.
            24 -> {
                val rib = target as ReceiptView
                when (val action = value as Outcome) {
                    is ShareText -> {
                        val context = ActivityProvider.contextOf(rib)
                        // Plain-text ACTION_SEND with EXTRA_TEXT and no chooser title. As in the
                        // PDF case, nothing starts when no app resolves the intent.
                        val share = Intent()
                        share.action = "android.intent.action.SEND"
                        share.putExtra("android.intent.extra.TEXT", action.text)
                        share.type = "text/plain"
                        val chooser = Intent.createChooser(share, null)
                        if (chooser.resolveActivity(context.packageManager) != null) {
                            context.startActivity(chooser)
                        }
                    }
                    is ConfirmDelete -> MessageDialog(
                        context = ActivityProvider.contextOf(rib),
                        title = ActivityProvider.contextOf(rib).getString(R.string.check_viewer_delete_title),
                        message = ActivityProvider.contextOf(rib).getString(R.string.check_viewer_delete_message),
                        negativeButtonText = ActivityProvider.contextOf(rib).getString(R.string.check_viewer_delete_action),
                        positiveButtonText = ActivityProvider.contextOf(rib).getString(R.string.check_viewer_delete_done),
                        negativeCallback = ReceiptCallback(3, rib, action),
                    ).show()
                    is ReceiptLoading, is ReceiptLoaded, is ReceiptLoadFailed, is ReceiptClosed, is ReceiptDeleted,
                    is ReceiptDeleteFailed, is ReceiptDownloaded, is ReceiptDeleting, is ReceiptDownloading,
                    is ReceiptDownloadFailed, is ReceiptSharing, is ReceiptRefreshed, is ReceiptCancelled -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Dashboard news: tax-service errors open a modal dialog built from the exception
            // type, and product links open in a custom tab.
            25 -> {
                val rib = target as DashboardRibView
                when (val action = value as StringValue) {
                    is FnsErrorNews -> {
                        // The dialog is anchored to the view held by the error-state holder. Its
                        // context supplies all the strings used below.
                        val holder = rib.errorStateHolder.value as ViewStateHolder
                        val solveAction = DashboardSelectHandler(rib, 0)
                        val cause = action.cause
                        val anchorView = holder.view
                        // The close button starts with the cancel wording. Only the
                        // unregistered-taxpayer and missing-permission cases replace it with the
                        // close wording.
                        var closeButtonText: String = anchorView.context.getString(R.string.fns_error_cancel_button)
                        // Errors that are not FnsException get no dialog and are shown against the
                        // anchor view instead.
                        if (cause !is FnsException) {
                            UiUtils.showViewError(cause, anchorView)
                        } else {
                            val title: String
                            val message: String
                            val solveButtonText: String?
                            var closeAfterSolve = false
                            // Unregistered taxpayer: title and message from the exception, a solve
                            // button, and closeAfterSolve set so the solve action also closes the
                            // dialog.
                            if (cause is TaxpayerUnregisteredException) {
                                title = StringExtensions.orEmptyText(cause.title)
                                message = StringExtensions.orEmptyText(cause.message)
                                solveButtonText = anchorView.context.getString(R.string.fns_error_solve_button_selfwork)
                                closeButtonText = anchorView.context.getString(R.string.fns_error_close_button)
                                closeAfterSolve = true
                            } else if (cause is PermissionNotGrantedException) {
                                title = StringExtensions.orEmptyText(cause.title)
                                message = StringExtensions.orEmptyText(cause.message)
                                solveButtonText = anchorView.context.getString(R.string.fns_error_solve_button_rights)
                                closeButtonText = anchorView.context.getString(R.string.fns_error_close_button)
                            } else if (cause is FnsInternalException || cause is ValidationErrorException
                                || cause is FnsInvalidHashCheckException
                                || cause is FnsDuplicateCheckException
                                || cause is FnsInvalidCustomerDescriptionCheckException
                                || cause is FnsPartnerDenyException
                                || cause is FnsTempRegistrationException
                                || cause is FnsTaxpayerAlreadyUnregistredException
                                || cause is FnsOtherUnregistrationException
                            ) {
                                // The listed validation, duplicate and registration errors show
                                // only title and message, with no solve button and the default
                                // cancel text on close.
                                title = StringExtensions.orEmptyText(cause.title)
                                message = StringExtensions.orEmptyText(cause.message)
                                solveButtonText = null
                            } else {
                                // Any other FnsException ends up with empty texts, which become a
                                // dialog with neither title nor message.
                                message = ""
                                solveButtonText = null
                                title = ""
                            }
                            val context = anchorView.context
                            // Empty strings become null, so the dialog model hides those parts
                            // instead of showing blank text.
                            val shownTitle: String? = if (title.length == 0) null else title
                            val shownMessage: String? = if (message.length == 0) null else message
                            val closeClickListener = DismissListener(1)
                            val shownCloseText: String? =
                                if (closeButtonText != null && closeButtonText.length != 0) closeButtonText else null
                            val solveClickListener: ActionClickListener?
                            val shownSolveText: String?
                            if (solveButtonText != null) {
                                // The solve listener runs DashboardSelectHandler and receives
                                // closeAfterSolve. Without solve text there is no listener and no
                                // primary button.
                                solveClickListener = ActionClickListener(solveAction, closeAfterSolve)
                                shownSolveText = if (solveButtonText.length != 0) solveButtonText else null
                            } else {
                                shownSolveText = null
                                solveClickListener = null
                            }
                            // Only primary and close buttons are used, and the dialog can always
                            // be cancelled by back press or an outside tap.
                            val model = ModalDialogModel(
                                title = shownTitle,
                                message = shownMessage,
                                primaryButtonText = shownSolveText,
                                primaryActionListener = solveClickListener,
                                secondaryButtonText = null,
                                secondaryActionListener = null,
                                closeButtonText = shownCloseText,
                                closeActionListener = closeClickListener,
                                isCancelable = true,
                                isCanceledOnTouchOutside = true,
                            )
                            val dialog = ModalDialog(context)
                            // The binding is inflated from the dialog's own context and set before
                            // the model and before show().
                            dialog.binding = LayoutModalDialogBinding.inflate(LayoutInflater.from(context))
                            dialog.model = model
                            dialog.show()
                        }
                    }
                    is OpenProductUrl -> {
                        try {
                            // The product URL is parsed from the news text and opened in the rib's
                            // custom tab. Any exception from parsing or launching is caught and
                            // logged, and the screen stays as it is.
                            rib.customTabsIntent.launchUrl(ActivityProvider.contextOf(rib), Uri.parse(action.text))
                        } catch (error: Exception) {
                            CommonExtensions.logError(rib, error, "Ошибка при открытии продукта")
                        }
                    }
                    is FnsLoading, is NullValue, is FnsLoaded, is ErrorEffect, is FnsRefreshing, is FnsClosed,
                    is FnsRegistered, is FnsUnregistered -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Personal documents: links open in a custom tab, and a finished download shows a
            // confirmation dialog. The document-type news is ignored here.
            26 -> {
                val view = target as DocsListView
                when (val news = value as DocsNews) {
                    is OpenUrlNews -> {
                        val context = ActivityProvider.contextOf(view)
                        // Uri.parse does not validate the address, so whatever docUrl holds is
                        // passed on to launchUrl unchanged.
                        val uri = Uri.parse(news.docUrl)
                        view.customTabsIntent.launchUrl(context, uri)
                    }
                    is ShowDocTypeNews -> Unit
                    is DownloadCompleteNews -> {
                        // The confirmation dialog gets its title at construction, then its button,
                        // message and brand checkmark icon, before show().
                        val dialog = ConfirmDialog(
                            ActivityProvider.contextOf(view),
                            ActivityProvider.contextOf(view).getString(R.string.personal_docs_download_alert_title),
                        )
                        dialog.button = ButtonInfo(
                            ActivityProvider.contextOf(view).getString(R.string.personal_docs_download_alert_button_text),
                            null,
                            false,
                        )
                        dialog.message = ActivityProvider.contextOf(view).getString(R.string.personal_docs_download_alert_message)
                        dialog.icon = ContextCompat.getDrawable(ActivityProvider.contextOf(view), R.drawable.brand_checkmark)
                        // It can be closed with its own close control or by tapping outside.
                        dialog.isClosable = true
                        dialog.setCanceledOnTouchOutside(true)
                        dialog.show()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Notification news is mapped one to one onto the interactor's output events, with the
            // notification or the error cause carried along.
            27 -> {
                val interactor = target as RibListNotificationsInteractor
                when (val action = value as NotificationsNews) {
                    is ShowNotificationAction -> interactor.output.accept(NotificationEvent(action.notification))
                    is ShowErrorAction -> interactor.output.accept(ErrorNotificationEvent(action.cause))
                    is ScrollEvent -> interactor.output.accept(ScrollOutput)
                    is ZoomEvent -> interactor.output.accept(ZoomOutput)
                    is FlingEvent -> interactor.output.accept(FlingOutput)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Profile navigation news becomes the matching output event. OpenProfile is the only
            // one constructed anew on each call.
            28 -> {
                val interactor = target as ProfileInteractor
                when (value as ProfileNews) {
                    is OpenSettingsNews -> interactor.output.accept(OpenSettings)
                    is OpenAboutNews -> interactor.output.accept(OpenAbout)
                    is OpenProfileNews -> interactor.output.accept(OpenProfile())
                    is OpenSupportNews -> interactor.output.accept(OpenSupport)
                    is LogoutNews -> interactor.output.accept(Logout)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // Settings view, reached for every kind not matched above.
                val view = target as SettingsRibView
                when (value as SettingsNews) {
                    is BiometryEnableFailed, is BiometryDisableFailed -> {
                        // A failed attempt to turn biometry on or off leaves the switch unchecked,
                        // whichever way it was being switched.
                        view.binding().biometrySwitch.setChecked(false)
                    }
                    is PasswordChanged -> MessageDialog(
                        context = ActivityProvider.contextOf(view),
                        title = ActivityProvider.contextOf(view).getString(R.string.settings_password_change_popup_title),
                        message = "",
                        positiveButtonText = ActivityProvider.contextOf(view).getString(R.string.settings_pin_change_popup_button),
                    ).show()
                    is PinChanged -> MessageDialog(
                        context = ActivityProvider.contextOf(view),
                        title = ActivityProvider.contextOf(view).getString(R.string.settings_pin_change_popup_title),
                        message = "",
                        positiveButtonText = ActivityProvider.contextOf(view).getString(R.string.settings_pin_change_popup_button),
                    ).show()
                    is BiometryEnabled, is BiometryDisabled, is PinChangeStarted, is PasswordChangeStarted,
                    is LogoutStarted, is LogoutFailed, is SettingsLoaded, is SettingsError, is SettingsClosed -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
