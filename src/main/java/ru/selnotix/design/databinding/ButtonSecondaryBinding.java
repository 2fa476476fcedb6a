/*
 * Inflates button_secondary and wraps its root in a typed binding; the inflate overloads funnel
 * into bind, which checks and casts the root.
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
 * Binding for button_secondary. The root view must be a ru.selnotix.design.buttons.Button, and there
 * are no child views to look up.
 */
@SuppressWarnings("javadoc")
public final class ButtonSecondaryBinding implements ViewBinding {
    @NonNull
    private final Button rootView;

    public ButtonSecondaryBinding(@NonNull Button rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonSecondaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params at this step; without attaching here, the
        // inflater returns the layout root that bind casts.
        View root = inflater.inflate(R.layout.button_secondary, parent, false);
        // Adding to the parent needs it to be non-null whenever attachToParent is true; the
        // one-argument inflate passes null and false, so it skips this.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonSecondaryBinding bind(@NonNull View rootView) {
        // A null root gives a NullPointerException naming rootView; a root that is not a Button
        // gives ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ButtonSecondaryBinding((Button) rootView);
    }
}
