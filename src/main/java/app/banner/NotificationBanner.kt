/*
 * Builds a banner from a BannerInfo and shows it at the top of a window's content frame. The init
 * block fills in the title, text, buttons, background and close button. show replaces any banner
 * already there, and attachTo adds this one with inset-aware margins and an entrance animation.
 * dismiss, reached by the close button, a swipe or animateOut, hides the banner and removes it
 * from the content frame.
 */
package app.banner

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.input.InsetsAttachListener
import app.input.InsetsListener
import ru.selnotix.design.ViewUtils.dpToPx
import theme.resolveThemeAttr
import ru.selnotix.design.databinding.LayoutNotificationBannerBinding
import ru.selnotix.sol.R

class NotificationBanner(context: Context, private val window: Window, info: BannerInfo) :
    SwipeBannerLayout(context) {

    /**
     * The binding inflates its layout straight into this banner, so those views become this
     * FrameLayout's children.
     */
    private val binding = LayoutNotificationBannerBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The threshold of 100 is compared with raw touch distances in pixels, and building the
        // listener also registers it as this view's touch listener.
        touchListener = SwipeDismissListener(this, 100)
        setTitle(info)
        setText(info)
        setOnDismissListener(info)
        setActions(info)
        setBackground(info)
        setExitButtonVisibility(info)
    }

    private fun setActions(info: BannerInfo) {
        if (info.actions.isEmpty()) {
            binding.buttonsLayout.isVisible = false
            return
        }
        // Every button's click goes to this one placeholderSlots instance, along with the clicked
        // action.
        val placeholderSlots = PlaceholderSlots(this)
        info.actions.forEach { action ->
            val button = when (action.actionType) {
                ButtonStyle.PRIMARY -> LayoutInflater.from(context)
                    .inflate(R.layout.notification_banner_action_primary, binding.buttonsLayout, false) as Button
                ButtonStyle.SECONDARY -> LayoutInflater.from(context)
                    .inflate(R.layout.notification_banner_action_secondary, binding.buttonsLayout, false) as Button
                ButtonStyle.TEXT -> LayoutInflater.from(context)
                    .inflate(R.layout.notification_banner_action_outlined, binding.buttonsLayout, false) as Button
            }.apply {
                text = action.text
                setOnClickListener {
                    placeholderSlots(action)
                }
            }
            binding.buttonsLayout.addView(button)
        }
        binding.buttonsLayout.isVisible = true
    }

    private fun setBackground(info: BannerInfo) {
        val backgroundColor = when (info.type) {
            BannerType.ERROR -> resolveThemeAttr(
                R.attr.elementsBackgroundError,
                context
            )
        }
        // On API 22 and lower the banner gets a flat colour drawable; newer versions use the
        // rounded drawable tinted with the same theme colour.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewCompat.setBackground(binding.root, ColorDrawable(backgroundColor))
        } else {
            ViewCompat.setBackground(binding.root, ContextCompat.getDrawable(context, R.drawable.bg_radiussmall_borderless))
            ViewCompat.setBackgroundTintList(binding.root, ColorStateList.valueOf(backgroundColor))
        }

    }

    private fun setExitButtonVisibility(info: BannerInfo) {
        // BannerInfo.visible only toggles the close button; the banner itself is shown either way.
        binding.close.visibility = if (info.visible) VISIBLE else GONE
    }

    private fun setOnDismissListener(info: BannerInfo) {
        setOnDismissListener {
            // Searches the content frame for a view with this banner's id, which attachTo sets;
            // the null check turns a repeat dismiss, or one before attaching, into a no-op.
            val content = window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
            val banner = content.findViewById<View>(id)
            if (banner != null) {
                content.removeView(banner)
            }
        }
        binding.close.setOnClickListener { dismiss() }
    }

    private fun setText(info: BannerInfo) {
        if (info.text.isEmpty()) {
            binding.text.isVisible = false
            return
        }
        binding.text.text = info.text
        binding.text.isVisible = true
    }

    private fun setTitle(info: BannerInfo) {
        if (info.title.isEmpty()) {
            binding.title.isVisible = false
            return
        }
        binding.title.text = info.title
        binding.title.isVisible = true
    }

    fun animateOut(endAction: () -> Unit) {
        // Fades and shrinks to half size over 100 ms, then dismisses (hiding and removing the
        // view) before running endAction, so the follow-up runs with the old banner already gone.
        animate()
            .alpha(0f)
            .scaleX(0.5f)
            .scaleY(0.5f)
            .setDuration(100)
            .setInterpolator(OvershootInterpolator(1.1f))
            .withEndAction {
                dismiss()
                endAction()
            }
            .start()
    }

    fun attachTo(parent: ViewGroup) {
        // The fixed id lets show and the dismiss listener find this banner in the content frame.
        id = R.id.NotificationBanner
        alpha = 0f
        scaleX = 0.5f
        scaleY = 0.5f
        clipToPadding = false
        // calculate margin
        val margin = dpToPx(4).toInt()
        // TopInsetsListener replaces the top margin with the status bar inset plus this margin: a
        // 24 px inset plus 4 dp at density 2 (8 px) gives 32 px.
        val listener = TopInsetsListener(margin)
        val padding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
        ViewCompat.setOnApplyWindowInsetsListener(this, InsetsListener(listener, padding, 0))
        // Insets are requested right away only when the view is already attached; otherwise an
        // InsetsAttachListener is registered for attach-state changes.
        if (isAttachedToWindow) {
            requestApplyInsets()
        } else {
            addOnAttachStateChangeListener(InsetsAttachListener(0))
        }
        parent.addView(
            this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                marginStart = margin
                marginEnd = margin
                topMargin = margin
            }
        )
        bringToFront()
        animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(200)
            .setInterpolator(OvershootInterpolator(1.1f))
            .start()
    }

    fun show() {
        val content = window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        // An existing NotificationBanner animates out first, and this one attaches only in its end
        // action; any other view with this id is removed at once.
        val current = content.findViewById<View>(R.id.NotificationBanner)
        if (current != null) {
            if (current is NotificationBanner) {
                current.animateOut { attachTo(content) }
                return
            }
            content.removeView(current)
        }
        attachTo(content)
    }

    companion object {

        const val DEFAULT_FLAGS = 0
    }
}
