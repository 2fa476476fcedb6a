/*
 * Text watcher that acts only once an edit is done, choosing a target screen by kind. Kind 0
 * clears the error on the password layout. Every other kind passes the new text, as a String
 * wrapped in a screen-specific message, to c() on a field of that screen. The target must be the
 * screen type that matches kind, or the cast throws ClassCastException.
 */
package app.passwordui;

import android.text.Editable;
import android.text.TextWatcher;

import app.feature2.PasswordEnterView;
import app.feature2.PasswordText;
import app.nav2.PasswordTextEntered;
import app.nav2.PasswordVerificationRibView;
import app.state4.PromoCodeInputView;
import app.state4.TextChanged;

import binding.BindingViewGroupHolder;

import phone.input.PhoneInputRib;
import phone.input.TextMessage;

import ribs.verification.CodewordInput;
import ribs.verification.CodewordView;

public final class TextChangeWatcher implements TextWatcher {

    /**
     * The kind is fixed for each watcher, so one class serves six different screens.
     */
    public final int kind;
    public final BindingViewGroupHolder target;

    public TextChangeWatcher(BindingViewGroupHolder target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Both earlier callbacks do nothing; all the work waits for afterTextChanged, where the edit
     * is already complete.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // kind selects the view that receives the edited text
        switch (kind) {
            case 0:
                PasswordRibView passwordView = (PasswordRibView) target;
                // Passing null clears any error shown, so the error goes away as soon as the user
                // types.
                passwordView.getBinding().passwordMainLayout.setError(null);
                return;
            case 1:
                PasswordEnterView enterView = (PasswordEnterView) target;
                // String.valueOf snapshots the Editable's current contents as an immutable String
                // before it is passed on.
                enterView.events.c(new PasswordText(String.valueOf(s)));
                return;
            case 2:
                PasswordVerificationRibView verificationView = (PasswordVerificationRibView) target;
                verificationView.router.c(new PasswordTextEntered(String.valueOf(s)));
                return;
            case 3:
                CodewordView codewordView = (CodewordView) target;
                codewordView.viewEvents.c(new CodewordInput(String.valueOf(s)));
                return;
            case 4:
                PhoneInputRib phoneInput = (PhoneInputRib) target;
                phoneInput.listener.c(new TextMessage(String.valueOf(s)));
                return;
            // The default branch covers kind 5 and any other value, so an unknown kind is treated
            // as the promo code screen.
            default:
                PromoCodeInputView promoCodeView = (PromoCodeInputView) target;
                promoCodeView.eventRelay.c(new TextChanged(String.valueOf(s)));
        }
    }
}
