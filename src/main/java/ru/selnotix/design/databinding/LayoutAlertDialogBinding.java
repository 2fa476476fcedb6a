/*
 * Inflates layout_alert_dialog, whose root is a NestedScrollView, and binds its title, support
 * text, button row and three buttons. inflate hands the inflated root to bind. bind looks up all
 * six views under that root and either returns a binding that holds them or throws with the id of
 * the first view it cannot find.
 */
package ru.selnotix.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selnotix.sol.R;

@SuppressWarnings("javadoc")
public final class LayoutAlertDialogBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final LinearLayout alertDialogButtons;
    /**
     * These are plain android.widget.Button views, not the design Button that the button bindings
     * cast their roots to.
     */
    @NonNull
    public final Button alertDialogNegativeButton;
    @NonNull
    public final Button alertDialogNeutralButton;
    @NonNull
    public final Button alertDialogPositiveButton;
    @NonNull
    public final TextView alertDialogSupportText;
    @NonNull
    public final TextView alertDialogTitle;

    public LayoutAlertDialogBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout alertDialogButtons, @NonNull Button alertDialogNegativeButton, @NonNull Button alertDialogNeutralButton, @NonNull Button alertDialogPositiveButton, @NonNull TextView alertDialogSupportText, @NonNull TextView alertDialogTitle) {
        this.rootView = rootView;
        this.alertDialogButtons = alertDialogButtons;
        this.alertDialogNegativeButton = alertDialogNegativeButton;
        this.alertDialogNeutralButton = alertDialogNeutralButton;
        this.alertDialogPositiveButton = alertDialogPositiveButton;
        this.alertDialogSupportText = alertDialogSupportText;
        this.alertDialogTitle = alertDialogTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; the view is added by hand next, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_alert_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAlertDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order: button row, negative, neutral, positive, support text,
        // then title. Any null result breaks out with id left at that lookup, so if the neutral
        // button is missing the message names alert_dialog_neutral_button, even when later views
        // are also missing.
        missingId: {
            id = R.id.alert_dialog_buttons;
            LinearLayout alertDialogButtons = ViewBindings.findChildViewById(rootView, id);
            if (alertDialogButtons == null) {
                break missingId;
            }

            id = R.id.alert_dialog_negative_button;
            Button alertDialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
            if (alertDialogNegativeButton == null) {
                break missingId;
            }

            id = R.id.alert_dialog_neutral_button;
            Button alertDialogNeutralButton = ViewBindings.findChildViewById(rootView, id);
            if (alertDialogNeutralButton == null) {
                break missingId;
            }

            id = R.id.alert_dialog_positive_button;
            Button alertDialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
            if (alertDialogPositiveButton == null) {
                break missingId;
            }

            id = R.id.alert_dialog_support_text;
            TextView alertDialogSupportText = ViewBindings.findChildViewById(rootView, id);
            if (alertDialogSupportText == null) {
                break missingId;
            }

            id = R.id.alert_dialog_title;
            TextView alertDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (alertDialogTitle == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView only after all six views are found; a root of
            // another type throws ClassCastException here rather than the missing-view error.
            return new LayoutAlertDialogBinding((NestedScrollView) rootView, alertDialogButtons,
                    alertDialogNegativeButton, alertDialogNeutralButton, alertDialogPositiveButton,
                    alertDialogSupportText, alertDialogTitle);
        }
        // Reached only through a break, so id always holds the id of the lookup that came back
        // null; getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
