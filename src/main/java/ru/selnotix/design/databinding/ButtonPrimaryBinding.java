/*
 * Inflates button_primary and exposes its root through a typed binding, with inflate always
 * finishing in bind, which checks and casts the root.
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
 * Binding for button_primary. The layout root must be a ru.selnotix.design.buttons.Button, and no
 * child views are bound.
 */
@SuppressWarnings("javadoc")
public final class ButtonPrimaryBinding implements ViewBinding {
    @NonNull
    private final Button rootView;

    public ButtonPrimaryBinding(@NonNull Button rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonPrimaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent for layout params but does not attach, so the returned view
        // is the layout root that bind expects.
        View root = inflater.inflate(R.layout.button_primary, parent, false);
        // Adding to the parent here needs a non-null parent; the short inflate overload passes
        // null and false, so it never reaches this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonPrimaryBinding bind(@NonNull View rootView) {
        // A null root is reported as a NullPointerException naming rootView; any non-Button root
        // fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ButtonPrimaryBinding((Button) rootView);
    }
}
