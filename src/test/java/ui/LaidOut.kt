package ui

import android.view.View

/**
 * Test helper: measures and lays this view out on a 1080 x 1920 screen, so that a list binds and
 * shows its rows (Robolectric draws nothing by itself); returns the view.
 */
fun <T : View> T.laidOut(): T {
    measure(
        View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
    )
    layout(0, 0, 1080, 1920)
    return this
}
