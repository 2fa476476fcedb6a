package app.settings

import actionlist.ActionItemClicked
import actions.ActionItem
import backstackops.BackstackPop
import biometry.BiometryCancelled
import biometry.BiometryConfirmed
import biometry.BiometryFailed
import biometry.BiometryNews
import changepassword.ChangePasswordNews
import changepassword.PasswordChanged
import app.bytes.BytesParcel
import documents.injection.DependencyScope
import errors.ErrorHost
import exceptions.SessionException
import navigation.BackstackPush
import permissions.PermissionsScreenMode
import permissions.WaitingScreenMode
import pin.AuthBlocked
import pin.AuthByPinNews
import pin.AuthCancelled
import pin.AuthClosed
import pin.AuthFailed
import pin.PinConfirmed
import pin.PinSetUp
import pin.SetupPinClosed
import pin.SetupPinNews
import app.news.NewsConsumer
import rib.ActivityHolder
import ribext.RibExtensions
import routing.RoutingUtils
import ru.selnotix.sol.R
import settingsrootapi.ExitSettings
import settingsrootapi.RegistrationStatusChanged
import settingsrootapi.RootError
import settingsrootapi.SessionFinished
import settingsrootapi.SettingsRootAction
import settingsrootapi.SettingsRootParams
import settingsrootapi.ShowPermissionsUpdating
import settingsrootfeature.CancelChangingPin
import settingsrootfeature.CancelEnablingBiometric
import settingsrootfeature.CloseAndShowCompletion
import settingsrootfeature.CloseWithError
import settingsrootfeature.DisableBiometric
import settingsrootfeature.ErrorOccurred
import settingsrootfeature.FeatureNews
import settingsrootfeature.FinishChangingPin
import settingsrootfeature.OpenPermissionsUpdating
import settingsrootfeature.SelectUnRegistrationReason
import settingsrootfeature.ShowCompletion
import settingsrootfeature.StartChangingPin
import settingsrootfeature.StartEnablingBiometric
import settingsrootfeature.StartUnbinding
import settingsrootfeature.State
import settingsrootfeature.UnRegistered
import settingsrootfeature.UnbindingFailed
import settingsrootfeature.UnbindingSucceeded
import settingsscreen.BiometryEnabled
import settingsscreen.BiometryEnablingCancelled
import settingsscreen.ChangePasswordClicked
import settingsscreen.ChangePinClicked
import settingsscreen.DisableBiometricClicked
import settingsscreen.EnableBiometricClicked
import settingsscreen.ExitClicked
import settingsscreen.FnsRegistrationPendingClicked
import settingsscreen.PasswordChangeFinished
import settingsscreen.PermissionsClicked
import settingsscreen.PinChangeFinished
import settingsscreen.SettingsScreenNews
import settingsscreen.UnRegistrationClicked
import settingsscreen.UnbindClicked
import settingsscreen.UpdateRegistrationStatus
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
     * The kind picks the type the event is cast to, so a consumer bound to the wrong stream fails
     * with ClassCastException. Kinds 0 to 7 have their own branches, and any other value treats
     * the event as ActionItemClicked. A subtype a branch does not list throws
     * NoWhenBranchMatchedException.
     */
    override fun accept(event: Any) {
        when (kind) {
            0 -> {
                val news = event as FeatureNews
                val contextHolder = router.contextHolder
                val backstack = router.backstack
                val settingsRootNewsConsumer = router.settingsRootNewsConsumer

                when (news) {
                    is ErrorOccurred -> {
                        val holder = contextHolder.get() as ErrorHost
                        RibExtensions.showError(news.error, holder)
                    }
                    is ShowCompletion -> {
                        BackstackPush.push(backstack, CompletionScreen)
                    }
                    is UnbindingFailed -> {
                        // The top screen is popped before the error is reported. A
                        // SessionException goes up to the root as RootError, and any other error
                        // is shown on this rib's context.
                        BackstackPop.pop(backstack)
                        val error = news.error
                        if (error is SessionException) {
                            settingsRootNewsConsumer.accept(RootError(error))
                        } else {
                            RibExtensions.showError(error, contextHolder.get() as ErrorHost)
                        }
                    }
                    is UnbindingSucceeded -> {
                        BackstackPop.pop(backstack)
                        // The !! throws NullPointerException if the dependency scope holds no
                        // ActivityHolder.
                        val instance = (router.buildParams.dependencies as DependencyScope).instances
                            .find(ActivityHolder::class)!!
                        val activity = (instance as ActivityHolder).activity
                        UnbindingSuccessDialog(activity).show()
                    }
                    is CloseAndShowCompletion -> {
                        // Pop then push, so the completion screen replaces the top entry instead
                        // of stacking above it.
                        BackstackPop.pop(backstack)
                        BackstackPush.push(backstack, CompletionScreen)
                    }
                    is CloseWithError -> {
                        // Same error routing as UnbindingFailed: pop first, then send
                        // SessionException to the root or show the error locally.
                        BackstackPop.pop(backstack)
                        val error = news.error
                        if (error is SessionException) {
                            settingsRootNewsConsumer.accept(RootError(error))
                        } else {
                            RibExtensions.showError(error, contextHolder.get() as ErrorHost)
                        }
                    }
                    is UnRegistered -> {
                        // Removes the top two entries before the root is told the session is
                        // finished.
                        BackstackPop.pop(backstack)
                        BackstackPop.pop(backstack)
                        settingsRootNewsConsumer.accept(SessionFinished)
                    }
                    is OpenPermissionsUpdating -> {
                        BackstackPush.push(backstack, PermissionsUpdating(PermissionsScreenMode.DEFAULT))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                val news = event as SettingsScreenNews
                val backstack = router.backstack

                when (news) {
                    is PermissionsClicked -> {
                        BackstackPush.push(backstack, PermissionsUpdating(PermissionsScreenMode.DEFAULT))
                    }
                    is EnableBiometricClicked -> {
                        // Later PIN and biometry news branch on the feature's isEnablingBiometric
                        // and isChangingPin flags, so the feature is told before the confirmation
                        // screen is pushed.
                        router.feature.accept(StartEnablingBiometric)
                        BackstackPush.push(
                            backstack,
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
                        // Same order as enabling biometry: the feature starts the flow first, then
                        // the PIN confirmation screen is pushed.
                        router.feature.accept(StartChangingPin)
                        BackstackPush.push(
                            backstack,
                            ConfirmByPin(R.string.title_confirm_changing_pin, R.string.subtitle_confirm_changing_pin)
                        )
                    }
                    is ChangePasswordClicked -> {
                        val profile = (router.buildParams.payload as SettingsRootParams).profile
                        BackstackPush.push(backstack, ChangePassword(profile))
                    }
                    is UnbindClicked -> {
                        router.feature.accept(StartUnbinding)
                    }
                    is ExitClicked -> {
                        router.settingsRootNewsConsumer.accept(ExitSettings)
                    }
                    is UnRegistrationClicked -> {
                        BackstackPush.push(backstack, UnRegistration)
                    }
                    is FnsRegistrationPendingClicked -> {
                        val mode = WaitingScreenMode(
                            R.string.permissions_updating_waiting_screen_title_waiting_for_registration_in_fns,
                            R.string.permissions_updating_waiting_screen_subtitle_waiting_for_registration_in_fns,
                            true
                        )
                        BackstackPush.push(backstack, PermissionsUpdating(mode))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                val action = event as SettingsRootAction

                when (action) {
                    is ShowPermissionsUpdating -> {
                        val backstack = router.backstack
                        // Skips the push when PermissionsUpdating is already on top, so a repeated
                        // action does not stack a duplicate.
                        if (RoutingUtils.activeConfiguration(backstack) !is PermissionsUpdating) {
                            BackstackPush.push(backstack, PermissionsUpdating(PermissionsScreenMode.DEFAULT))
                        }
                    }
                    is RegistrationStatusChanged -> {
                        router.settingsActionsConsumer.accept(UpdateRegistrationStatus(action.status))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            3 -> {
                val news = event as BiometryNews
                val settingsActionsConsumer = router.settingsActionsConsumer
                val backstack = router.backstack

                when (news) {
                    is BiometryConfirmed -> {
                        // Acts only while biometry is being enabled. Mode ordinal 0 is a no-op,
                        // ordinal 1 pops the screen and forwards the data, and any other ordinal
                        // throws. Otherwise the news has no effect.
                        if ((router.feature.state as State).isEnablingBiometric) {
                            when (news.mode.ordinal) {
                                0 -> {}
                                1 -> {
                                    BackstackPop.pop(backstack)
                                    settingsActionsConsumer.accept(BiometryEnabled(news.data))
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        } else {
                            router.feature.state
                        }
                    }
                    is BiometryCancelled -> {
                        // Cancel and failure are handled the same way. While enabling, the screen
                        // is popped, the feature is reset and the settings screen is told. While
                        // changing the PIN, only the feature is reset, with no pop. With neither
                        // flag set, the news is ignored.
                        if ((router.feature.state as State).isEnablingBiometric) {
                            BackstackPop.pop(backstack)
                            router.feature.accept(CancelEnablingBiometric)
                            settingsActionsConsumer.accept(BiometryEnablingCancelled)
                        } else if ((router.feature.state as State).isChangingPin) {
                            router.feature.accept(CancelChangingPin)
                        }
                    }
                    is BiometryFailed -> {
                        if ((router.feature.state as State).isEnablingBiometric) {
                            BackstackPop.pop(backstack)
                            router.feature.accept(CancelEnablingBiometric)
                            settingsActionsConsumer.accept(BiometryEnablingCancelled)
                        } else if ((router.feature.state as State).isChangingPin) {
                            router.feature.accept(CancelChangingPin)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            4 -> {
                val news = event as ChangePasswordNews
                // Only PasswordChanged is expected here; any other news throws.
                if (news !is PasswordChanged) {
                    throw NoWhenBranchMatchedException()
                }
                BackstackPop.pop(router.backstack)
                router.settingsActionsConsumer.accept(PasswordChangeFinished)
            }
            5 -> {
                val news = event as AuthByPinNews

                // AuthClosed leaves the whole settings flow, whatever the feature state.
                if (news is AuthClosed) {
                    router.settingsRootNewsConsumer.accept(ExitSettings)
                } else {
                    val backstack = router.backstack
                    when (news) {
                        is AuthCancelled -> {
                            // Same handling as a biometry cancel. When neither flow is active,
                            // nothing happens.
                            if ((router.feature.state as State).isEnablingBiometric) {
                                BackstackPop.pop(backstack)
                                router.feature.accept(CancelEnablingBiometric)
                                router.settingsActionsConsumer.accept(BiometryEnablingCancelled)
                            } else if ((router.feature.state as State).isChangingPin) {
                                router.feature.accept(CancelChangingPin)
                            }
                        }
                        is PinConfirmed -> {
                            // The confirmation screen is replaced, not stacked. Enabling biometry
                            // passes on pinHash and changing the PIN passes on pinCode, both
                            // wrapped in BytesParcel so the configuration can be parcelled. With
                            // neither flag set, the screen stays.
                            if ((router.feature.state as State).isEnablingBiometric) {
                                BackstackPop.pop(backstack)
                                BackstackPush.push(backstack, EncryptPinHashByBiometry(BytesParcel(news.pinHash)))
                            } else if ((router.feature.state as State).isChangingPin) {
                                BackstackPop.pop(backstack)
                                BackstackPush.push(backstack, SetupNewPin(BytesParcel(news.pinCode)))
                            }
                        }
                        is AuthFailed, is AuthBlocked -> {}
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            6 -> {
                // PinSetUp pops the screen, ends the feature's PIN change and tells the settings
                // screen. SetupPinClosed changes nothing here.
                when (event as SetupPinNews) {
                    is PinSetUp -> {
                        BackstackPop.pop(router.backstack)
                        router.feature.accept(FinishChangingPin)
                        router.settingsActionsConsumer.accept(PinChangeFinished)
                    }
                    is SetupPinClosed -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            7 -> {
                val news = event as UnRegistrationNews
                val backstack = router.backstack

                when (news) {
                    is UnRegistrationClosed -> {
                        BackstackPop.pop(backstack)
                    }
                    is ReasonsRequested -> {
                        val reasons = (router.feature.state as State).unRegistrationReasons
                        // With no reasons in the feature state, nothing is pushed.
                        if (reasons != null) {
                            // Codes REFUSE and RIGHTS_LOST get their own icons; any other code
                            // gets the dots icon.
                            val items = reasons.items.mapTo(ArrayList<ActionItem>()) { reason ->
                                val icon = when (reason.code) {
                                    "REFUSE" -> R.drawable.ic_block_sm
                                    "RIGHTS_LOST" -> R.drawable.ic_cross_sm
                                    else -> R.drawable.ic_dots_sm
                                }
                                ActionItem(reason.title, icon, null, 54)
                            }
                            // A fresh random id each time makes every request a distinct
                            // configuration, because model equality looks only at the id.
                            val model = ActionItemsListModel(items, UUID.randomUUID())
                            BackstackPush.push(backstack, UnRegistrationReasons(model))
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // Reached for kind 8: a picked reason goes to the feature as
                // SelectUnRegistrationReason.
                val clicked = event as ActionItemClicked
                router.feature.accept(SelectUnRegistrationReason(clicked.item))
            }
        }
    }
}
