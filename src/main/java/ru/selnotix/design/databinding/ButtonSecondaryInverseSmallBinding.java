/*
 * Inflates button_secondary_inverse_small and wraps its root in a typed binding; inflate passes
 * the inflated view to bind, which checks and casts it.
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
 * Binding for button_secondary_inverse_small. Its root must itself be a
 * ru.selnotix.design.buttons.Button, and it has no child views.
 */
@SuppressWarnings("javadoc")
public final class ButtonSecondaryInverseSmallBinding implements ViewBinding {
    @NonNull
    private final Button rootView;

    public ButtonSecondaryInverseSmallBinding(@NonNull Button rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonSecondaryInverseSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonSecondaryInverseSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the layout params, but attaching stays off so the inflater returns the
        // layout root itself, which bind then casts.
        View root = inflater.inflate(R.layout.button_secondary_inverse_small, parent, false);
        // Adding the view by hand requires a non-null parent whenever attachToParent is true; the
        // one-argument inflate passes null and false, so it never gets here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonSecondaryInverseSmallBinding bind(@NonNull View rootView) {
        // Null input throws a NullPointerException naming rootView, and a root that is not a
        // Button throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ButtonSecondaryInverseSmallBinding((Button) rootView);
    }
}
