/*
 * Inflates button_outlined_small and wraps its root in a typed binding; inflate hands the inflated
 * view to bind, which checks and casts it.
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
 * Binding for button_outlined_small. Its root must itself be a ru.selnotix.design.buttons.Button, and
 * it has no child views.
 */
@SuppressWarnings("javadoc")
public final class ButtonOutlinedSmallBinding implements ViewBinding {
    @NonNull
    private final Button rootView;

    public ButtonOutlinedSmallBinding(@NonNull Button rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonOutlinedSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonOutlinedSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by hand below, so bind
        // gets the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.button_outlined_small, parent, false);
        // With attachToParent true, parent must be non-null; the single-argument inflate passes
        // null and false, so it never attaches.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonOutlinedSmallBinding bind(@NonNull View rootView) {
        // A null root throws a NullPointerException naming rootView, while a root that is not a
        // Button throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ButtonOutlinedSmallBinding((Button) rootView);
    }
}
