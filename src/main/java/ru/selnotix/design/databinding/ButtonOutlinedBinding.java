/*
 * Inflates button_outlined and wraps its root in a typed binding; both inflate overloads end in
 * bind, which checks and casts the root.
 */
package ru.selnotix.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.selnotix.design.buttons.Button;
import ru.selnotix.sol.R;

/**
 * Binding for button_outlined, whose root must itself be a ru.selnotix.design.buttons.Button; there
 * are no child views.
 */
@SuppressWarnings("javadoc")
public final class ButtonOutlinedBinding implements ViewBinding {
    @NonNull
    private final Button rootView;

    public ButtonOutlinedBinding(@NonNull Button rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonOutlinedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonOutlinedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while leaving attachment off lets the inflater build layout params from
        // the parent without adding the view, so bind always receives the inflated root itself.
        View root = inflater.inflate(R.layout.button_outlined, parent, false);
        // Attaching needs a non-null parent; the one-argument overload passes null and false, so
        // it never attaches.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonOutlinedBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException naming rootView; a root of any other
        // type fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ButtonOutlinedBinding((Button) rootView);
    }
}
