package app.acts

import androidx.compose.runtime.Composable
import app.gardato.ui.ListItemScope

/** Draws one row of the acts list: its index and act. */
typealias ComposableSlot = @Composable ListItemScope.(Int, ActSummary) -> Unit
