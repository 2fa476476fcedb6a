/*
 * Progress block state: the bar value out of STEP_COUNT, the tint colour, the hint text and
 * visibility.
 */
package app.passwordui

data class ProgressBarViewModel(
    val progress: Int,
    val color: Int,
    val description: String,
    val isVisible: Boolean,
)
