/*
 * Inflates layout_blanc_dialog and binds its brand image, content area, swipe-dismiss container
 * and swiper image. bind finds each of these under the ConstraintLayout root and throws, naming
 * the first id it cannot find.
 */
package ru.selnotix.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selnotix.design.dialog.SwipeDismissLayout;
import ru.selnotix.sol.R;

@SuppressWarnings("javadoc")
public final class LayoutBlancDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView brandImage;
    @NonNull
    public final ConstraintLayout dialogContent;
    /**
     * Here root is a SwipeDismissLayout found by id below the top-level view, so it is a different
     * object from the one getRoot returns.
     */
    @NonNull
    public final SwipeDismissLayout root;
    @NonNull
    public final ImageView swiper;

    public LayoutBlancDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView brandImage, @NonNull ConstraintLayout dialogContent, @NonNull SwipeDismissLayout root, @NonNull ImageView swiper) {
        this.rootView = rootView;
        this.brandImage = brandImage;
        this.dialogContent = dialogContent;
        this.root = root;
        this.swiper = swiper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBlancDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBlancDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the inflated root reaches bind directly; with
        // attachToParent true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.layout_blanc_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBlancDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order brand_image, dialog_content, root, swiper. The first null
        // result breaks out with id still set, so a layout that lacks both root and swiper reports
        // root.
        missingId: {
            id = R.id.brand_image;
            ImageView brandImage = ViewBindings.findChildViewById(rootView, id);
            if (brandImage == null) {
                break missingId;
            }

            id = R.id.dialog_content;
            ConstraintLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogContent == null) {
                break missingId;
            }

            id = R.id.root;
            SwipeDismissLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.swiper;
            ImageView swiper = ViewBindings.findChildViewById(rootView, id);
            if (swiper == null) {
                break missingId;
            }

            // The top-level view is cast to ConstraintLayout only after all four lookups succeed.
            return new LayoutBlancDialogBinding((ConstraintLayout) rootView, brandImage,
                    dialogContent, root, swiper);
        }
        // Reached only through a break; the numeric id is turned into its resource name so the
        // exception shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
