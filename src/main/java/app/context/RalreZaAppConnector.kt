package app.context

import android.content.Context

/**
 * Holds only a Context. No member here uses it.
 */
internal class RalreZaAppConnector(
    private val context: Context
)
