/*
 * Routes news from three streams of a DashboardNode into the owner's outward news consumer, its
 * backstack or its store. Store news either goes outward as an error, closed or link result, or
 * sets the backstack to a company search or service configuration. Search and service results pop
 * the backstack first and then reach the store as an action. DashboardNode makes one instance per
 * stream and binds each one to its source. The cast at the top of each branch throws
 * ClassCastException if a stream delivers another type.
 */
package app.booking

import java.math.BigDecimal

import kotlin.NoWhenBranchMatchedException

import companysearch.CompanyItem
import companysearch.SearchListItem
import companysearch.SubnameItem
import app.createcheck.BankSearchResult
import app.createcheck.CheckResult
import app.createcheck.DisposableClosedCommand
import app.createcheck.EncryptedLinkResult
import app.createcheck.ErrorCommand
import app.createcheck.ResultAction
import app.booking.LoadingResult as ClosedResult
import app.createcheck.ServiceAction
import app.createcheck.ServiceAddedResult
import app.createcheck.ServiceIndexCommand
import app.createcheck.RemoveServiceAction as ServiceRemoveAction
import app.transfer.TransferBase as PaymentNews
import app.transfer.PaymentRecord
import app.transfer.PaymentRemoval
import bindings.Sources
import app.news.NewsConsumer
import app.booking.ServiceCheck as LoadingLayoutConfiguration
import payment.copy.ClientInfo

class ActionConsumer(
    val owner: DashboardNode,
    val argCount: Int
) : NewsConsumer {
    override fun accept(o: Any?) {
        // argCount selects the stream: 0 feature news, 1 company search news, 2 service news
        when(argCount) {
            0 -> {
                // A CheckResult subtype that no branch below matches throws
                // NoWhenBranchMatchedException instead of being dropped.
                val news = o as CheckResult
                with(owner) {
                    when {
                        news is ErrorCommand -> ribNewsConsumer.accept(ErrorResult(news.cause))
                        news is DisposableClosedCommand -> ribNewsConsumer.accept(ClosedResult)
                        news is EncryptedLinkResult -> ribNewsConsumer.accept(LinkResult(news.encryptedLink))
                        news is BankSearchResult -> backstack.setConfiguration(CompanySearch(news.nameOrBic))
                        // An index alone opens the service configuration with the flag false, an
                        // empty name and a zero amount. An added service passes its id, name and
                        // amount with the flag true.
                        news is ServiceIndexCommand -> backstack.setConfiguration(
                            LoadingLayoutConfiguration(
                                false,
                                news.index, "", BigDecimal.ZERO
                            )
                        )
                        news is ServiceAddedResult -> backstack.setConfiguration(
                            LoadingLayoutConfiguration(
                                true,
                                news.id,
                                news.name,
                                news.amount
                            )
                        )
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            1 -> {
                val news = o as SearchListItem
                // A subname becomes client info with an empty second field and false. A company
                // keeps its name and inn and gets true.
                val type = when(news) {
                    is SubnameItem -> ClientInfo(news.subname, "", false)
                    is CompanyItem -> ClientInfo(news.name, news.inn, true)
                }
                with(owner) {
                    // The backstack is popped before the store sees the choice, so the
                    // configuration on top is removed first.
                    Sources.popBackstack(backstack)
                    feature.accept(ResultAction(type))
                }
            }
            else -> {
                val news = o as PaymentNews
                // A record becomes an add action with count, name and amount. A removal carries
                // only the index.
                val command = when(news) {
                    is PaymentRecord -> ServiceAction(news.count, news.name, news.amount)
                    is PaymentRemoval -> ServiceRemoveAction(news.index)
                }
                with(owner) {
                    Sources.popBackstack(backstack)
                    feature.accept(command)
                }
            }
        }
    }

}
