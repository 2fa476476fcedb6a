/*
 * Turns news from the address feature and the three address screens into feature inputs, backstack
 * changes or outward news on the node's newsConsumer. The index passed by RootAddressInputNode
 * picks the branch of accept, so each instance must be bound only to its matching stream.
 */
package address2

import address3.AddressHolder
import address3.AddressHolderDone
import address3.AddressHolderEvent
import addressinput.AddressConfirmed
import addressinput.AddressEntered
import addressinput.AddressEvent
import addressinput.AddressSelected
import addressinput.SearchAddress
import addressinput.SearchCancelled
import app.address2.AddressRoute
import app.address2.AddressInputResult as AddressRouteEvent
import errors.NodeErrors as ChatHelpers
import app.news.NewsConsumer
import app.backstack.popBackstack as popBack
import onboarding.address.mvi.AddressUpdate
import onboarding.address.mvi.NavigateBack
import onboarding.address.mvi.ScreenClose
import onboarding.address.mvi.ScreenNews
import onboarding.address.mvi.SetAddress
import onboarding.address.mvi.ShowError
import address2.DeleteState.INSTANCE as BackEvent
import address2.WriteState.INSTANCE as ShowErrorEvent
import address2.WriteState.INSTANCE as CloseEvent
import address2.ExecuteState.INSTANCE as PdfPayload
import address2.SearchAddressScreen as SearchAddressConfiguration
import address2.DefaultAddressScreen as ManualAddressConfiguration

// index selects the news source: 0 feature, 1 main screen, 2 search screen, 3 manual input screen
class ScreenNewsHandler(private val screen: RootAddressInputNode, private val index: Int) : NewsConsumer {
    /**
     * An event of a type other than the one its index expects throws ClassCastException here.
     */
    override fun accept(o: Any) {
        when (index) {
            // ShowErrorEvent and CloseEvent both alias WriteState.INSTANCE, so an error and a
            // cancelled search reach newsConsumer as the same object.
            0 -> when (val event = o as ScreenNews) {
                is NavigateBack -> screen.newsConsumer.accept(BackEvent)
                is ShowError -> {
                    // The error is reported against the node before the outward news is sent.
                    val screenNode = screen.node.get()
                    ChatHelpers.reportErrorToNode(event.cause, screenNode)
                    screen.newsConsumer.accept(ShowErrorEvent)
                }
                is ScreenClose -> screen.newsConsumer.accept(PdfPayload)
            }
            1 -> when (val event = o as AddressEvent) {
                is AddressConfirmed -> screen.feature.accept(AddressUpdate(event.address))
                is SearchAddress -> screen.backstack.setConfiguration(
                    SearchAddressConfiguration(event.query, event.filter)
                )
                is AddressSelected -> {
                    val address = event.address
                    // A selected address goes in with a false flag; null region, city, street,
                    // house and apartment become empty strings, while postId and streetId pass
                    // through unchanged.
                    screen.feature.accept(
                        SetAddress(
                            false,
                            address.postId,
                            address.fullAddress,
                            address.region ?: "",
                            address.city ?: "",
                            address.street ?: "",
                            address.house ?: "",
                            address.apartment ?: "",
                            address.streetId,
                        )
                    )
                }
                is SearchCancelled -> screen.newsConsumer.accept(CloseEvent)
            }
            // Every index other than 0, 1 and 2 falls to the last branch, where a manual address
            // becomes SetAddress with a true flag, the address text and all other fields null.
            2 -> when (val event = o as AddressHolderEvent) {
                is AddressHolderDone -> {
                    // Popping first leaves the search screen before the main screen receives the
                    // finished address.
                    screen.backstack.popBack()
                    screen.mainAddressInputScreenActionsConsumer.accept(AddressEntered(event.address))
                }
                is AddressHolder -> screen.backstack.setConfiguration(ManualAddressConfiguration)
            }
            else -> when (val event = o as AddressRouteEvent) {
                is AddressRoute -> screen.feature.accept(
                    SetAddress(true, null, event.address, null, null, null, null, null, null)
                )
            }
        }
    }
}
