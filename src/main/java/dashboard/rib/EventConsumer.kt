package dashboard.rib

import app.news.NewsConsumer
import app.registration2.BoolValue
import app.registration2.DepthKind
import app.registration2.DocumentSelectAction
import app.registration2.EmptyMarker
import app.registration2.EmptyValue
import app.registration2.ErrorAction
import app.registration2.ErrorEffect
import app.registration2.FalseValue
import app.registration2.JsonValue
import app.registration2.KeyKind
import app.registration2.ListValue
import app.registration2.MapKind
import app.registration2.NameValue
import app.registration2.NullValue
import app.registration2.NumberKind
import app.registration2.ObjectMarker
import app.registration2.RegistrationStatusAction
import app.registration2.StringValue
import app.registration2.TrueValue
import dashboard.ProfileOpened as DecorationContent
import dashboard.DocumentsSigningOpened as DecorationUpdateScope
import dashboard.DocumentOpened as AllPermissionsConfiguration
import dashboard.EdoOpened as DecorationColorProvider
import dashboard.ChecksOpened as LoadingLayoutConfiguration
import dashboard.PermissionsOpened as WaitingConfiguration
import dashboard.CheckChanged as RalreZaConfiguration
import dashboard.TextChanged as SnackbarType
import dashboard.IdEvent as PdfPayload
import dashboard.RetryDashboard as ConstraintContentLambda
import dashboard.DashboardStarted as ViewEvent
import dashboard.CloseEvent as NumberEvent
import dashboard.PositionChanged as PlaceholderSlots

/**
 * With eventKind 0, input is store news (JsonValue) and is sent on to the outer news consumer. Any
 * other eventKind means input is a DashboardEvent that becomes a store action. Input of the wrong
 * type throws ClassCastException.
 */
internal class EventConsumer(
    private val interactor: DashboardInteractor,
    private val eventKind: Int
) : NewsConsumer {

    override fun accept(o: Any) {
        when (eventKind) {
            0 -> {
                when (val news = o as JsonValue) {
                    is FalseValue -> interactor.run {
                        ribDashboardNewsConsumer.accept(DecorationContent)
                    }

                    is EmptyValue -> interactor.run {
                        ribDashboardNewsConsumer.accept(DecorationUpdateScope)
                    }

                    is NameValue -> interactor.run {
                        ribDashboardNewsConsumer.accept(AllPermissionsConfiguration(news.value))
                    }

                    is ListValue -> interactor.run {
                        ribDashboardNewsConsumer.accept(DecorationColorProvider)
                    }

                    is NullValue -> interactor.run {
                        ribDashboardNewsConsumer.accept(LoadingLayoutConfiguration)
                    }

                    is TrueValue -> interactor.run {
                        ribDashboardNewsConsumer.accept(WaitingConfiguration)
                    }

                    is BoolValue -> interactor.run {
                        ribDashboardNewsConsumer.accept(RalreZaConfiguration(news.value))
                    }

                    is EmptyMarker -> interactor.run {
                        ribDashboardNewsConsumer.accept(SnackbarType(""))
                    }

                    is ErrorEffect, is StringValue -> {
                        // Not handled here
                    }
                }
            }

            else -> {
                // Relay events mostly become store actions. PdfPayload is the exception: its text
                // goes straight to the news consumer as a snackbar.
                when (val event = o as DashboardEvent) {
                    is FailureEvent -> interactor.feature.accept(
                        ErrorAction(event.cause)
                    )
                    is PdfPayload -> interactor.ribDashboardNewsConsumer.accept(
                        SnackbarType(event.intent)
                    )
                    is ConstraintContentLambda -> interactor.run {
                        // Without a link the store gets ObjectMarker. Otherwise KeyKind carries
                        // the link that was found.
                        if (feature.state.findVskLink() == null) {
                            feature.accept(ObjectMarker.INSTANCE)
                        } else {
                            feature.accept(KeyKind(feature.state.findVskLink()))
                        }
                    }
                    is ViewEvent -> interactor.run {
                        feature.accept(MapKind.INSTANCE)
                    }
                    is DocumentIdEvent -> interactor.run {
                        feature.accept(DocumentSelectAction(event.documentId))
                    }
                    is NumberEvent -> interactor.run {
                        feature.accept(NumberKind.INSTANCE)
                    }
                    is PlaceholderSlots -> interactor.run {
                        // The count passes through unchanged as the DepthKind depth.
                        feature.accept(DepthKind(event.position))
                    }
                    is RegistrationStatusEvent -> interactor.run {
                        feature.accept(
                            RegistrationStatusAction(event.registrationStatus)
                        )
                    }
                }
            }
        }
    }
}
