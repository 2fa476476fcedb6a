package citizenship

import app.citizenship.flow.BlurEvent
import app.citizenship.flow.DecorationUpdateScope as News
import app.citizenship.flow.ErrorState
import app.citizenship.flow.FocusEvent
import app.citizenship.flow.ResizeEvent
import app.citizenship.flow.ShowCitizenship
import app.citizenship.flow.ShowError
import app.news.NewsConsumer
import errors.NodeErrors

/**
 * Takes the citizenship feature's news for its [CitizenshipInteractor] (the first commit's shared
 * news consumer's kind 5) and tells the onboarding root: saving started ([CitizenshipInit], the
 * root shows its loading screen), the save failed (reported, then [CitizenshipBack]), the choice
 * was saved ([CitizenshipHolder]), the user asked for the chat ([CitizenshipOpen]). A failed load
 * is only reported; a finished load tells nothing.
 */
internal class CitizenshipNewsConsumer(private val interactor: CitizenshipInteractor) : NewsConsumer {

    override fun accept(news: Any?) {
        val consumer = interactor.ribCitizenshipInputNewsConsumer
        when (val state = news as News) {
            is ErrorState -> NodeErrors.reportErrorToNode(state.cause, interactor.nodeProvider.get())
            is BlurEvent -> consumer.accept(CitizenshipInit)
            is ShowError -> {
                NodeErrors.reportErrorToNode(state.cause, interactor.nodeProvider.get())
                consumer.accept(CitizenshipBack)
            }
            is ShowCitizenship -> consumer.accept(CitizenshipHolder(state.citizenship))
            is ResizeEvent -> consumer.accept(CitizenshipOpen)
            is FocusEvent -> Unit
        }
    }
}
