/*
 * Inflates button_primary_small and wraps its root in a typed binding; inflate always passes the
 * inflated view on to bind, which checks and casts it.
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
 * Binding for button_primary_small. The layout root must itself be a
 * ru.selnotix.design.buttons.Button, and no child views are bound.
 */
@SuppressWarnings("javadoc")
public final class ButtonPrimarySmallBinding implements ViewBinding {
    @NonNull
    private final Button rootView;

    public ButtonPrimarySmallBinding(@NonNull Button rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonPrimarySmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonPrimarySmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is off in this call so the parent only shapes the layout params and the
        // returned view is the layout root that bind needs.
        View root = inflater.inflate(R.layout.button_primary_small, parent, false);
        // When attachToParent is true the parent must not be null; the one-argument overload
        // passes null and false, so it never attaches.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonPrimarySmallBinding bind(@NonNull View rootView) {
        // The null check throws a NullPointerException naming rootView, while a root of the wrong
        // type throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ButtonPrimarySmallBinding((Button) rootView);
    }
}
