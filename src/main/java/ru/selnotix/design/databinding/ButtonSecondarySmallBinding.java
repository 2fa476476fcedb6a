/*
 * Inflates button_secondary_small and wraps its root in a typed binding; both inflate overloads
 * end in bind, which checks and casts the root.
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
 * Binding for button_secondary_small. The layout root must be a ru.selnotix.design.buttons.Button,
 * and no child views are bound.
 */
@SuppressWarnings("javadoc")
public final class ButtonSecondarySmallBinding implements ViewBinding {
    @NonNull
    private final Button rootView;

    public ButtonSecondarySmallBinding(@NonNull Button rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonSecondarySmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonSecondarySmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching yields layout params from it while keeping the
        // returned view as the layout root that bind casts.
        View root = inflater.inflate(R.layout.button_secondary_small, parent, false);
        // This branch needs a non-null parent whenever attachToParent is true; the single-argument
        // inflate passes null and false, so it never attaches.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonSecondarySmallBinding bind(@NonNull View rootView) {
        // A null root throws a NullPointerException naming rootView; a root of another type throws
        // ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ButtonSecondarySmallBinding((Button) rootView);
    }
}
