package app.citizenship.flow

import app.model.ModelBase
import app.citizenship.Citizenship
import loading.state.LoadingResult

/**
 * <pre>
 * Всё состояние флоу выбора гражданства.
 */
data class CitizenshipState internal constructor(
        val stepNumber: Int,
        val stepsCount: Int,
        val chosenCitizenship: Citizenship?,
        val requestCitizenshipsLoadingResult: LoadingResult?,
) : ModelBase()
