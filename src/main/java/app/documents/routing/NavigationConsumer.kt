/*
 * Routes news from the onboarding screens to the owning OnboardingNode, either as changes to its
 * backstack or as wishes sent to its feature. The single accept method branches first on kind,
 * which is fixed at construction, and then on the runtime type of the news, so each instance
 * serves exactly one screen's news type. Navigation branches push a configuration, pop the top
 * entry, or pop and then report an error to the node the screen holder currently exposes. Other
 * branches turn news into a feature wish, often a ScreenShown that carries the screen's name
 * string.
 */
package app.documents.routing

import address2.AccessState as AddressEvent
import address2.DeleteState
import address2.ExecuteState
import address2.ReadState
import address2.WriteState
import app.backstack.popBackstack
import citizenship.CitizenshipBack
import citizenship.CitizenshipEvent
import citizenship.CitizenshipHolder
import citizenship.CitizenshipInit
import citizenship.CitizenshipOpen
import app.news.NewsConsumer
import errors.reportErrorToNode
import app.event3.Back.INSTANCE as Back
import app.event3.Help as CitizenshipChosen
import app.event3.CitizenshipDetails
import app.event3.CitizenshipDetailsState
import app.event3.CitizenshipState
import app.event3.Close.INSTANCE as Close
import app.event3.Command
import app.event3.Confirm
import app.event3.ConnectionErrorState
import app.event3.Copy
import app.event3.Dismiss.INSTANCE as Dismiss
import app.event3.Paste.INSTANCE as DoneLoadWish
import app.event3.Drag
import app.event3.Error
import app.event3.Exit.INSTANCE as Exit
import app.event3.FailureEvent
import app.event3.FailureState2 as FailureState
import app.event3.Load.INSTANCE as Load
import app.event3.Move
import app.event3.Next.INSTANCE as Next
import app.event3.Open.INSTANCE as Open
import app.event3.Pinch
import app.event3.Play
import app.event3.ProfileResult
import app.event3.ProfileUpdatedState
import app.event3.Redo.INSTANCE as Redo
import app.event3.RefusedState
import app.event3.Reset
import app.event3.Resize
import app.event3.Rotate
import app.event3.Save
import app.event3.Message2 as ScreenShown
import app.event3.Search
import app.event3.Stop.INSTANCE as Stop
import app.event3.Submit
import app.event3.Swipe
import app.event3.Undo
import app.load.BoolLoad
import app.load.DoneLoad
import app.load.IdleLoad
import app.load.LoadMessageType as LoadState
import app.load.LoadingLoad
import app.provider.ActivityProvider.navigate as saveConfigurationIfChanged
import news.NewsEvent
import news.NewsNext
import news.NewsRefusal
import app.rib.nodes.ScreenNode
import app.provider.ActivityProvider.navigate as pushConfiguration
import app.provider.ActivityProvider.openDismiss as setConfiguration
import app.view.BankAccount
import app.view.PlaceholderSlots as BankEvent
import app.view.ButtonPressed
import app.view.CenterAlign
import app.view.EmptyView
import app.view.SearchIcons as FocusEvent
import app.view.FocusState.instance as FocusState
import app.view.HiddenFlag
import app.view.LeftAlign
import app.view.ProfileWrapper
import app.view.RightAlign
import app.view.StretchAlign
import app.view.ViewBase
import app.view.DecorationContent as VisibilityEvent
import app.view.VisibleFlag
import app.documents.routing.AddressInput as PdfPayload
import app.documents.routing.MessageType as ProtocolCategory
import app.documents.routing.RefusedByBankScreen as LoadingLayoutConfiguration
import app.documents.routing.RefusedByFnsScreen as WaitingConfiguration

/**
 * Holds no state of its own besides owner and kind, and reads owner.backstack, owner.feature,
 * owner.screenHolder and owner.ribNewsConsumer afresh on each call.
 */
internal class NavigationConsumer(
    val owner: OnboardingNode,
    // Selects which screen's news this consumer routes.
    val kind: Int
) : NewsConsumer {

    /**
     * Each kind casts news with an unchecked as, so news of the wrong type for this kind throws
     * ClassCastException. Inner when blocks are statements, so news of a subtype that matches no
     * branch is ignored.
     */
    override fun accept(news: Any) {
        // The Stop singleton, sent to the feature for Search, Undo and LoadingLoad news.
        val protocol = Stop
        // The MessageType object, used as the configuration for the Play, Swipe and Copy branches
        // of kind 0 and for the push branches of kinds 1, 3 and 4.
        val category = ProtocolCategory
        // Kinds 0 to 8 each handle their own news type, and any other value takes the else branch.
        when (kind) {
            0 -> {
                // The backstack is read once and shared by every branch of this kind.
                val nav = owner.backstack
                when (val event = news as Command) {
                    is Play -> {
                        // saveConfigurationIfChanged is an import alias for
                        // ActivityProvider.navigate, the same function aliased as
                        // pushConfiguration, so Play and Swipe call navigate with category.
                        saveConfigurationIfChanged(nav, category)
                    }
                    is FailureState -> {
                        // The pop runs before current() is read, so the error goes to whichever
                        // node the holder reports after the pop. The cast to ScreenNode throws if
                        // that node is of another type.
                        nav.popBackstack()
                        val holder = owner.screenHolder
                        reportErrorToNode(event.cause, holder.current() as ScreenNode)
                    }
                    is Save -> nav.popBackstack()
                    is Move -> {
                        // Event fields are copied straight into the new configuration. For
                        // example, Move(x = 3, y = 5, target = t) pushes ChooseCitizenship(3, 5,
                        // t).
                        pushConfiguration(nav, ChooseCitizenship(event.x, event.y, event.target))
                    }
                    is CitizenshipDetails -> {
                        // The step and total fields pass through in order, together with
                        // citizenship and the verified and pending values.
                        pushConfiguration(nav, UploadDocuments(event.step, event.total, event.citizenship, event.verified, event.pending))
                    }
                    is CitizenshipState -> {
                        pushConfiguration(nav, ReUploadDocuments(event.citizenship, event.verified, event.pending))
                    }
                    is ProfileResult -> {
                        pushConfiguration(nav, PdfPayload(event.profile, event.step, event.total))
                    }
                    is Resize -> {
                        pushConfiguration(nav, BankDataInput(event.width, event.height))
                    }
                    is CitizenshipDetailsState -> {
                        pushConfiguration(nav, WaitingScreen(event.step, event.total, event.stepsLeft, event.timeoutMillis, event.button))
                    }
                    is Reset -> {
                        pushConfiguration(nav, RalreZaConfiguration)
                    }
                    is Confirm -> {
                        pushConfiguration(nav, DecorationContent)
                    }
                    is RefusedState -> {
                        pushConfiguration(nav, LoadingLayoutConfiguration(event.refusedInfo))
                    }
                    is Submit -> {
                        pushConfiguration(nav, WaitingConfiguration(event.source, event.filter))
                    }
                    is Copy -> {
                        // setConfiguration aliases ActivityProvider.openDismiss, unlike the
                        // navigate calls above.
                        setConfiguration(nav, category)
                    }
                    is ConnectionErrorState -> {
                        // Follows the same pop-then-report order as FailureState, and reads the
                        // holder inline.
                        nav.popBackstack()
                        reportErrorToNode(event.cause, owner.screenHolder.current() as ScreenNode)
                    }
                    is Search -> {
                        // Search and Undo both send the same Stop wish and leave the backstack
                        // alone.
                        owner.feature.accept(protocol)
                    }
                    is Pinch -> {
                        pushConfiguration(nav, PlaceholderSlots)
                    }
                    is Swipe -> {
                        saveConfigurationIfChanged(nav, category)
                    }
                    is FailureEvent -> {
                        nav.popBackstack()
                        reportErrorToNode(event.cause, owner.screenHolder.current() as ScreenNode)
                    }
                    is Drag -> {
                        // Drag sends Dismiss rather than a navigation change.
                        owner.feature.accept(Dismiss)
                    }
                    is Undo -> {
                        owner.feature.accept(protocol)
                    }
                    is Rotate -> {
                        // Passes the backstack and AllPermissionsConfiguration to b.L.
                        com.bumptech.glide.b.L(nav, AllPermissionsConfiguration)
                    }
                    is ProfileUpdatedState -> {
                        // The profile is wrapped and forwarded to the owner's rib news consumer
                        // rather than to the feature.
                        owner.ribNewsConsumer.accept(ProfileWrapper(event.profile))
                    }
                }
            }
            1 -> {
                val nav = owner.backstack
                // Citizenship news follows the pattern shared by kinds 3 and 4: one subtype pushes
                // category, one pops, one sends a wish, and one reports the screen.
                when (news as CitizenshipEvent) {
                    is CitizenshipInit -> {
                        pushConfiguration(nav, category)
                    }
                    is CitizenshipBack -> {
                        nav.popBackstack()
                    }
                    is CitizenshipHolder -> {
                        owner.feature.accept(CitizenshipChosen())
                    }
                    is CitizenshipOpen -> {
                        owner.feature.accept(ScreenShown("citizenship_screen"))
                    }
                }
            }
            2 -> {
                // Loading news never touches the backstack, and every branch sends exactly one
                // feature wish.
                when (val event = news as LoadState) {
                    is IdleLoad -> {
                        owner.feature.accept(Load)
                    }
                    is DoneLoad -> {
                        // DoneLoadWish is the Paste singleton under an import alias.
                        owner.feature.accept(DoneLoadWish)
                    }
                    is LoadingLoad -> {
                        owner.feature.accept(protocol)
                    }
                    is BoolLoad -> {
                        // The flag picks the reported name: true gives "docs_reloading_screen" and
                        // false gives "docs_loading_screen".
                        if (event.flag) {
                            owner.feature.accept(ScreenShown("docs_reloading_screen"))
                        }
                        else {
                            owner.feature.accept(ScreenShown("docs_loading_screen"))
                        }
                    }
                }
            }
            3 -> {
                val nav = owner.backstack
                // The news is cast to PlaceholderSlots under its BankEvent alias.
                when (news as BankEvent) {
                    is CenterAlign -> {
                        // The loading screen goes over the bank step, which a failed save pops
                        // back to (RightAlign).
                        pushConfiguration(nav, category)
                    }
                    is RightAlign -> {
                        nav.popBackstack()
                    }
                    is StretchAlign -> {
                        // Redo is sent without changing the backstack.
                        owner.feature.accept(Redo)
                    }
                    is LeftAlign -> {
                        owner.feature.accept(ScreenShown("bank_requisites_screen"))
                    }
                    is BankAccount -> {}
                }
            }
            // Address news uses DeleteState to push, WriteState to pop and ExecuteState to send
            // Exit.
            4 -> {
                val nav = owner.backstack
                when (news as AddressEvent) {
                    is DeleteState -> {
                        pushConfiguration(nav, category)
                    }
                    is WriteState -> {
                        nav.popBackstack()
                    }
                    is ExecuteState -> {
                        owner.feature.accept(Exit)
                    }
                    is ReadState -> {
                        owner.feature.accept(ScreenShown("address_screen"))
                    }
                }
            }
            5 -> {
                // Only NewsNext and NewsRefusal are handled, and each sends one feature wish.
                when (news as NewsEvent) {
                    is NewsNext -> {
                        owner.feature.accept(Next)
                    }
                    is NewsRefusal -> {
                        owner.feature.accept(ScreenShown("fns_refusal_screen"))
                    }
                }
            }
            6 -> {
                // The event is bound as well as cast, because the ButtonPressed branch reads its
                // buttonType.
                when (val event = news as ViewBase) {
                    is EmptyView -> {
                        // The Error wish is built with a null argument.
                        owner.feature.accept(Error(null))
                    }
                    is ButtonPressed -> {
                        // Only the first button type reports the waiting screen; the second does nothing.
                        when (event.buttonType.ordinal) {
                            // Branches on the enum's ordinal, so a buttonType with ordinal 0 sends
                            // ScreenShown("waiting_screen"). Any ordinal above 1 throws
                            // NoWhenBranchMatchedException.
                            0 -> {
                                owner.feature.accept(ScreenShown("waiting_screen"))
                            }
                            1 -> {
                            }
                            else ->
                                throw kotlin.NoWhenBranchMatchedException()
                        }
                    }
                }
            }
            7 -> {
                // The news is cast to DecorationContent under its VisibilityEvent alias.
                when (val event = news as VisibilityEvent) {
                    is HiddenFlag -> {
                        // HiddenFlag sends the Open singleton.
                        owner.feature.accept(Open)
                    }
                    is VisibleFlag -> {
                        // The visible field picks the name: true reports
                        // "my_tax_give_installation_screen" and false reports
                        // "my_tax_give_access_screen".
                        if (event.visible) {
                            owner.feature.accept(ScreenShown("my_tax_give_installation_screen"))
                        }
                        else {
                            owner.feature.accept(ScreenShown("my_tax_give_access_screen"))
                        }
                    }
                }
            }
            8 -> {
                when (news as FocusEvent) {
                    // The branch matches by equality against the FocusState instance, so any other
                    // value of the cast type is ignored.
                    FocusState -> {
                        owner.feature.accept(Back)
                    }
                }
            }
            else ->
            {
                // Reached for any kind outside 0 to 8, such as 9 or -1. The news is never cast or
                // inspected, so every call sends Close.
                owner.feature.accept(Close)
            }
        }
    }
}
