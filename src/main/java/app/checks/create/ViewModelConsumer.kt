package app.checks.create

import app.news.NewsConsumer
import ui.host.ChatEventSource

/**
 * The receipt form's view as its node binds it: it takes the form's view model
 * (CreateCheckViewModel) and, as an action source, gives what the person enters.
 */
interface ViewModelConsumer : ChatEventSource, NewsConsumer
