/*
 * Covers its area with a loader background and an inflated progress bar, takes every touch so
 * views beneath do not react, and keeps the progress bar's visibility equal to its own.
 */
package ru.selnotix.design

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import ru.selnotix.design.databinding.LayoutLoadingBinding
import ru.selnotix.sol.R

class LoadingLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var viewBinding: LayoutLoadingBinding

    init {
        setBackgroundResource(R.drawable.bg_loader)
        viewBinding = LayoutLoadingBinding.inflate(LayoutInflater.from(context), this)
        // Assigning visibility runs the override below, so the inflated progress bar starts with
        // the layout's visibility.
        visibility = visibility
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        requestDisallowInterceptTouchEvent(true)
        super.onTouchEvent(event)
        return true
    }

    override fun setVisibility(visibility: Int) {
        viewBinding.progressBar.setVisibility(visibility)
        super.setVisibility(visibility)
    }
}
