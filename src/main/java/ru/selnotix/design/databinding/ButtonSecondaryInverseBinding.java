/*
 * Inflates button_secondary_inverse and wraps its root in a typed binding; each inflate path ends
 * in bind, which checks and casts the root.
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
 * Binding for button_secondary_inverse. The layout root must be a ru.selnotix.design.buttons.Button,
 * and it exposes no child views.
 */
@SuppressWarnings("javadoc")
public final class ButtonSecondaryInverseBinding implements ViewBinding {
    @NonNull
    private final Button rootView;

    public ButtonSecondaryInverseBinding(@NonNull Button rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonSecondaryInverseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonSecondaryInverseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the parent supply layout params while the returned view
        // stays the layout root, which is what bind casts.
        View root = inflater.inflate(R.layout.button_secondary_inverse, parent, false);
        // Manual attachment needs a non-null parent when attachToParent is true; the one-argument
        // overload passes null and false, so it never attaches.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonSecondaryInverseBinding bind(@NonNull View rootView) {
        // The explicit null check throws a NullPointerException naming rootView; a root of any
        // other type is rejected by the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ButtonSecondaryInverseBinding((Button) rootView);
    }
}
