package androidx.navigation

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import pin3.PinRib
import ribs.verification.VerificationByCodewordView
import ru.selnotix.design.pin.setOnPinInputListener

/**
 * The view-lifecycle observers that the first commit's merged `a_2` held, picked by [kind] for the
 * view [view] that the interactors hand it: 8 the PIN sign-in's view, whose PIN field stops taking
 * PINs when the view is destroyed, so no PIN reaches a feature whose view is gone; 4 the codeword
 * verification's view, whose codeword field stops reporting its text then; 2 the document signing
 * root's node, whose signing success dialog goes with it; 3 the password change's current-password
 * view, which takes down the keyboard it opened for its field; 6 the tax-service give-access screen's
 * view, which reports each resume (the user back from the tax-service app) as its retry event; 9 the
 * splash's view, whose screen report leaves the lifecycle the view was given (its parent's) with it.
 */
class a_2(private val view: Any, private val kind: Int) : DefaultLifecycleObserver {

    init {
        require(kind == 8 || kind == 4 || kind == 3 || kind == 2 || kind == 6 || kind == 9) { "No view observer number $kind" }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (kind == 6) (view as soldania.input.SoldaNiaInputRib).presenter.accept(soldania.input.TaxAccessUiEventRetry)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            6 -> Unit
            9 -> (view as splash.view.SplashView).run { lifecycle.removeObserver(screenObserver) }
            2 -> (view as app.edo.signing.EdoRibNode).signingDialog?.dismiss()
            3 -> (view as app.nav2.PasswordVerificationRibView).viewBinding.oldPassword.let { field ->
                (field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(field.windowToken, 0)
            }
            4 -> (view as VerificationByCodewordView).run { viewBinding.codewordEditText.removeTextChangedListener(codewordWatcher) }
            else -> (view as PinRib).viewBinding.pinField.setOnPinInputListener(null)
        }
    }
}
