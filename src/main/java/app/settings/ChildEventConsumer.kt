/*
 * Turns events from the settings feature and its child screens into backstack moves, feature
 * wishes and messages for the parent and for the settings actions consumer. The router creates one
 * instance per source, and accept casts the event to that source's type, then switches on its
 * subtype. Many branches read the feature's isButtonEnabled and isRequestProgress flags to tell a
 * biometry-enabling flow from a PIN-changing flow, so the same PIN or biometry result leads to
 * different screens. Most branches throw NoWhenBranchMatchedException on subtypes they do not
 * list.
 */
package app.settings

import app.util3.ConfirmationOutcome as ActionItemClicked
import actions.ActionItem
import app.backstack.popBackstack
import command.CancelledResult as BiometryCancelled
import command.SuccessResult as BiometryConfirmed
import command.ErrorResult as BiometryFailed
import command.BiometricAction
import command.CommandResult as BiometryNews
import app.model2.AllPermissionsConfiguration as ChangePasswordNews
import app.model2.ItemState as PasswordChanged
import app.bytes.BytesParcel
import app.rib.nodes.ScreenNode as ErrorHost
import ru.selnotix.core.exceptions.UnauthorizedException as SessionException
import app.backstack.pushNew
import app.permissions.PermissionsList
import app.permissions.StartProcessOfReRegistration as WaitingScreenMode
import authbypin.PinStatusEvent as AuthBlocked
import authbypin.PinNews as AuthByPinNews
import authbypin.PinCancelled as AuthCancelled
import authbypin.PinReset as AuthClosed
import authbypin.PinAttemptsExceeded as AuthFailed
import authbypin.PinSecretEntered as PinConfirmed
import pin.PinSetUp
import pin.SetupPinClosed
import pin.SetupPinNews
import app.news.NewsConsumer
import app.model.RootActivityHolder as ActivityHolder
import errors.NodeErrors as RibExtensions
import app.chat.util.activeConfiguration
import ru.selnotix.sol.R
import app.payload.PayloadB as ExitSettings
import app.payload.RegistrationStatusPayload as RegistrationStatusChanged
import app.payload.ErrorPayload as RootError
import app.payload.PayloadA as SessionFinished
import app.payload.EncryptedReceiptPayload as SettingsRootAction
import app.profile.ProfileWithFlag as SettingsRootParams
import app.payload.CancelEvent as ShowPermissionsUpdating
import app.settings.rootsettings.CancelRequestWish as CancelChangingPin
import app.settings.rootsettings.ConstraintWish as CancelEnablingBiometric
import app.settings.rootsettings.CancelResult as CloseAndShowCompletion
import app.settings.rootsettings.ErrorResultTwo as CloseWithError
import app.settings.rootsettings.DisposeWish as DisableBiometric
import app.settings.rootsettings.ErrorResultOne as ErrorOccurred
import app.settings.rootsettings.RootSettingsResult as FeatureNews
import app.settings.rootsettings.SheetWish as FinishChangingPin
import app.settings.rootsettings.SearchResult as OpenPermissionsUpdating
import app.settings.rootsettings.ItemSelectedEvent as SelectUnRegistrationReason
import app.settings.rootsettings.NoneResult as ShowCompletion
import app.settings.rootsettings.ContentWish as StartChangingPin
import app.settings.rootsettings.DownloadPdfWish as StartEnablingBiometric
import app.settings.rootsettings.SubmitWish as StartUnbinding
import app.settings.rootsettings.RootSettingsState as State
import app.settings.rootsettings.ResetResult as UnRegistered
import app.settings.rootsettings.ErrorResultThree as UnbindingFailed
import app.settings.rootsettings.EmptyResult as UnbindingSucceeded
import app.settings2.EncryptedPinEvent as BiometryEnabled
import app.settings2.LoadEvent as BiometryEnablingCancelled
import settingsscreen.ChangePasswordClicked
import settingsscreen.ChangePinClicked
import settingsscreen.DisableBiometricClicked
import settingsscreen.EnableBiometricClicked
import settingsscreen.ExitClicked
import settingsscreen.FnsRegistrationPendingClicked
import app.settings2.PdfPayload as PasswordChangeFinished
import settingsscreen.PermissionsClicked
import app.settings2.ViewEvent as PinChangeFinished
import settingsscreen.SettingsScreenNews
import settingsscreen.UnRegistrationClicked
import settingsscreen.UnbindClicked
import app.settings2.RegistrationStatusEvent as UpdateRegistrationStatus
import app.unbinding.dialog.UnbindingSuccessDialog
import unregistration.ReasonsRequested
import unregistration.UnRegistrationClosed
import unregistration.UnRegistrationNews
import java.util.UUID

/**
 * Handles the news of the feature and of the child ribs of [router]; [kind] selects the source.
 */
class ChildEventConsumer(val router: SettingsRootRouter, val kind: Int) : NewsConsumer {
    /**
     * Each branch casts event without a check, so an event of another type than the one its kind
     * expects fails with ClassCastException.
     */
    override fun accept(event: Any) {
        when (kind) {
            // Kind 0 handles news from the settings feature itself.
            0 -> {
                val news = event as FeatureNews
                val contextHolder = router.contextHolder
                val backstack = router.backstack
                val settingsRootNewsConsumer = router.settingsRootNewsConsumer

                when (news) {
                    is ErrorOccurred -> {
                        // Here the context holder must be an ErrorHost for the cast to pass; the
                        // other error branches hand it to reportErrorToNode without that cast.
                        val holder = contextHolder.get() as ErrorHost
                        RibExtensions.reportErrorToNode(news.cause, holder)
                    }
                    is ShowCompletion -> {
                        // Pushes the completion screen over the current top without popping
                        // anything.
                        backstack.pushNew(SettingsScreenParams)
                    }
                    is UnbindingFailed -> {
                        // The top entry is popped first. A SessionException then goes up to the
                        // parent as RootError, and any other error is shown on this node.
                        popBackstack(backstack)
                        val error = news.cause
                        if (error is SessionException) {
                            settingsRootNewsConsumer.accept(RootError(error))
                        } else {
                            RibExtensions.reportErrorToNode(error, contextHolder.get())
                        }
                    }
                    is UnbindingSucceeded -> {
                        popBackstack(backstack)
                        // The activity holder is looked up through the build context's resolver;
                        // the !! throws NullPointerException if it resolves to null.
                        val instance = router.buildParams.buildContext.resolver.resolve(ActivityHolder::class)!! as ActivityHolder
                        val activity = instance.activity
                        UnbindingSuccessDialog(activity).show()
                    }
                    is CloseAndShowCompletion -> {
                        // Popping and then pushing replaces the top entry with the completion
                        // screen.
                        popBackstack(backstack)
                        backstack.pushNew(SettingsScreenParams)
                    }
                    is CloseWithError -> {
                        // Errors are routed the same way as for UnbindingFailed.
                        popBackstack(backstack)
                        val error = news.cause
                        if (error is SessionException) {
                            settingsRootNewsConsumer.accept(RootError(error))
                        } else {
                            RibExtensions.reportErrorToNode(error, contextHolder.get())
                        }
                    }
                    is UnRegistered -> {
                        // Two entries are popped before the parent is told the session finished.
                        popBackstack(backstack)
                        popBackstack(backstack)
                        settingsRootNewsConsumer.accept(SessionFinished)
                    }
                    is OpenPermissionsUpdating -> {
                        backstack.pushNew(PermissionsUpdating(PermissionsList))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Kind 1 handles clicks on the settings screen.
            1 -> {
                val news = event as SettingsScreenNews
                val backstack = router.backstack

                when (news) {
                    is PermissionsClicked -> {
                        backstack.pushNew(PermissionsUpdating(PermissionsList))
                    }
                    is EnableBiometricClicked -> {
                        // Later PIN and biometry news branch on the feature's isButtonEnabled
                        // and isRequestProgress flags, so the feature is told before the confirmation
                        // screen is pushed.
                        router.feature.accept(StartEnablingBiometric)
                        backstack.pushNew(
                            ConfirmByPin(
                                R.string.title_confirm_enabling_biometric,
                                R.string.subtitle_confirm_enabling_biometric
                            )
                        )
                    }
                    is DisableBiometricClicked -> {
                        router.feature.accept(DisableBiometric)
                    }
                    is ChangePinClicked -> {
                        // This follows the same order as enabling biometry: the feature gets the
                        // wish first, and then the PIN confirmation screen is pushed.
                        router.feature.accept(StartChangingPin)
                        backstack.pushNew(
                            ConfirmByPin(R.string.title_confirm_changing_pin, R.string.subtitle_confirm_changing_pin)
                        )
                    }
                    is ChangePasswordClicked -> {
                        // The build payload must be SettingsRootParams or the cast throws; the
                        // profile it holds goes into the new configuration.
                        val profile = (router.buildParams.payload as SettingsRootParams).profile
                        backstack.pushNew(ChangePassword(profile))
                    }
                    is UnbindClicked -> {
                        // Only the feature is told; no screen is pushed here.
                        router.feature.accept(StartUnbinding)
                    }
                    is ExitClicked -> {
                        router.settingsRootNewsConsumer.accept(ExitSettings)
                    }
                    is UnRegistrationClicked -> {
                        backstack.pushNew(ConfirmDialogParams)
                    }
                    is FnsRegistrationPendingClicked -> {
                        // Uses the waiting-for-registration title and subtitle in place of the
                        // plain PermissionsList mode.
                        val mode = WaitingScreenMode(
                            R.string.permissions_updating_waiting_screen_title_waiting_for_registration_in_fns,
                            R.string.permissions_updating_waiting_screen_subtitle_waiting_for_registration_in_fns,
                            true
                        )
                        backstack.pushNew(PermissionsUpdating(mode))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Kind 2 handles actions sent to the settings root.
            2 -> {
                val action = event as SettingsRootAction

                when (action) {
                    is ShowPermissionsUpdating -> {
                        val backstack = router.backstack
                        // Keeps a second permissions screen from stacking up. The check looks only
                        // at the configuration type, so an active PermissionsUpdating in any mode,
                        // including the waiting mode, blocks the push.
                        if (backstack.activeConfiguration() !is PermissionsUpdating) {
                            backstack.pushNew(PermissionsUpdating(PermissionsList))
                        }
                    }
                    is RegistrationStatusChanged -> {
                        // Passes the new registration status on to the settings actions consumer
                        // unchanged.
                        router.settingsActionsConsumer.accept(UpdateRegistrationStatus(action.registrationStatus))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Kind 3 handles results of the biometry prompt.
            3 -> {
                val news = event as BiometryNews
                val settingsActionsConsumer = router.settingsActionsConsumer
                val backstack = router.backstack

                when (news) {
                    is BiometryConfirmed -> {
                        // A result is acted on only while isButtonEnabled is set. A DECRYPT result
                        // is ignored. An ENCRYPT result pops the top entry and forwards its result
                        // to the actions consumer. Any other action throws.
                        if ((router.feature.state as State).isButtonEnabled) {
                            when (news.action) {
                                BiometricAction.DECRYPT -> {}
                                BiometricAction.ENCRYPT -> {
                                    popBackstack(backstack)
                                    settingsActionsConsumer.accept(BiometryEnabled(news.result))
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        } else {
                            router.feature.state
                        }
                    }
                    is BiometryCancelled -> {
                        // Cancellation and failure are handled alike. With isButtonEnabled set,
                        // the top entry is popped and enabling is cancelled on both the feature
                        // and the actions consumer. Otherwise, with isRequestProgress set, only
                        // the PIN change is cancelled and the backstack stays as it is.
                        // isButtonEnabled is checked first, so it wins when both flags are set.
                        if ((router.feature.state as State).isButtonEnabled) {
                            popBackstack(backstack)
                            router.feature.accept(CancelEnablingBiometric)
                            settingsActionsConsumer.accept(BiometryEnablingCancelled)
                        } else if ((router.feature.state as State).isRequestProgress) {
                            router.feature.accept(CancelChangingPin)
                        }
                    }
                    is BiometryFailed -> {
                        if ((router.feature.state as State).isButtonEnabled) {
                            popBackstack(backstack)
                            router.feature.accept(CancelEnablingBiometric)
                            settingsActionsConsumer.accept(BiometryEnablingCancelled)
                        } else if ((router.feature.state as State).isRequestProgress) {
                            router.feature.accept(CancelChangingPin)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Kind 4 handles change-password news; only PasswordChanged is accepted, and any other
            // subtype throws.
            4 -> {
                val news = event as ChangePasswordNews
                if (news !is PasswordChanged) {
                    throw NoWhenBranchMatchedException()
                }
                // Pops the top entry, then tells the actions consumer the password change is
                // finished.
                popBackstack(router.backstack)
                router.settingsActionsConsumer.accept(PasswordChangeFinished)
            }
            // Kind 5 handles news from the PIN confirmation.
            5 -> {
                val news = event as AuthByPinNews

                // A closed PIN screen exits settings whatever the feature flags are.
                if (news is AuthClosed) {
                    router.settingsRootNewsConsumer.accept(ExitSettings)
                } else {
                    val backstack = router.backstack
                    when (news) {
                        is AuthCancelled -> {
                            // Handled the same way as a cancelled or failed biometry prompt in
                            // kind 3.
                            if ((router.feature.state as State).isButtonEnabled) {
                                popBackstack(backstack)
                                router.feature.accept(CancelEnablingBiometric)
                                router.settingsActionsConsumer.accept(BiometryEnablingCancelled)
                            } else if ((router.feature.state as State).isRequestProgress) {
                                router.feature.accept(CancelChangingPin)
                            }
                        }
                        is PinConfirmed -> {
                            // Popping and then pushing replaces the top entry. With
                            // isButtonEnabled set, the PIN hash is wrapped in BytesParcel for
                            // biometric encryption. With isRequestProgress set, the secret goes to
                            // the new-PIN setup. With neither flag set, nothing changes.
                            if ((router.feature.state as State).isButtonEnabled) {
                                popBackstack(backstack)
                                backstack.pushNew(EncryptPinHashByBiometry(BytesParcel(news.pinHash)))
                            } else if ((router.feature.state as State).isRequestProgress) {
                                popBackstack(backstack)
                                backstack.pushNew(SetupNewPin(BytesParcel(news.secret)))
                            }
                        }
                        is AuthFailed, is AuthBlocked -> {}
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            // Kind 6 handles news from the new-PIN setup; SetupPinClosed is ignored.
            6 -> {
                when (event as SetupPinNews) {
                    is PinSetUp -> {
                        // Pops the top entry and ends the PIN change on both the feature and the
                        // actions consumer.
                        popBackstack(router.backstack)
                        router.feature.accept(FinishChangingPin)
                        router.settingsActionsConsumer.accept(PinChangeFinished)
                    }
                    is SetupPinClosed -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Kind 7 handles news from the unregistration confirmation.
            7 -> {
                val news = event as UnRegistrationNews
                val backstack = router.backstack

                when (news) {
                    is UnRegistrationClosed -> {
                        popBackstack(backstack)
                    }
                    is ReasonsRequested -> {
                        // Nothing is pushed while the feature state holds no reasons list.
                        val reasons = (router.feature.state as State).unRegistrationReasonsListModel
                        if (reasons != null) {
                            // Each reason becomes an item titled by its description, with an icon
                            // chosen by code: REFUSE gets ic_block_sm, RIGHTS_LOST gets
                            // ic_cross_sm, and any other code gets ic_dots_sm.
                            val items = reasons.cancelReasons.mapTo(ArrayList<ActionItem>()) { reason ->
                                val icon = when (reason.code) {
                                    "REFUSE" -> R.drawable.ic_block_sm
                                    "RIGHTS_LOST" -> R.drawable.ic_cross_sm
                                    else -> R.drawable.ic_dots_sm
                                }
                                ActionItem(title = reason.description, iconRes = icon)
                            }
                            // A fresh random id is made on every request, so two models built from
                            // the same reasons do not compare equal, because ActionItemsListModel
                            // equality uses only the id.
                            val model = ActionItemsListModel(items, UUID.randomUUID())
                            backstack.pushNew(UnRegistrationReasons(model))
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // Every kind other than 0 to 7 lands here; the router uses 8, for clicks on a
                // reason, and passes the clicked item to the feature.
                val clicked = event as ActionItemClicked
                router.feature.accept(SelectUnRegistrationReason(clicked.item))
            }
        }
    }
}
