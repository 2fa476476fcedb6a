/*
 * Holds typed references to the views of the rib_codeword layout: a code word field with its title
 * and description, a hint field, a help text, a loader, a next button and a chat button row. An
 * instance comes from inflate, which builds the layout and passes its root to bind, or from bind
 * called on a view inflated elsewhere. bind finds each of the eleven child views by id. It builds
 * the object only when all of them are present, and otherwise throws naming the first missing id.
 */
package ru.mirorio.account.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

import ru.selnotix.design.HelpTextView;
import ru.selnotix.design.LoadingLayout;
import ru.selnotix.design.TextInputLayout;
import ru.selnotix.sol.R;

public final class LantaNorBinding implements ViewBinding {
  /**
   * Top view of the layout; it is private and reached only through getRoot, which ViewBinding
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatButtonIcon;

  @NonNull
  public final LinearLayout chatButtonLayout;

  @NonNull
  public final TextView codewordDescription;

  @NonNull
  public final TextInputEditText codewordEditText;

  @NonNull
  public final AppBarLayout codewordInputTitle;

  @NonNull
  public final TextInputLayout codewordLayout;

  @NonNull
  public final HelpTextView hintAboutLetterE;

  @NonNull
  public final TextInputEditText hintEditText;

  @NonNull
  public final TextInputLayout hintLayout;

  @NonNull
  public final LoadingLayout loader;

  @NonNull
  public final Button nextEventButton;

  public LantaNorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chatButtonIcon,
      @NonNull LinearLayout chatButtonLayout, @NonNull TextView codewordDescription,
      @NonNull TextInputEditText codewordEditText, @NonNull AppBarLayout codewordInputTitle,
      @NonNull TextInputLayout codewordLayout, @NonNull HelpTextView hintAboutLetterE,
      @NonNull TextInputEditText hintEditText, @NonNull TextInputLayout hintLayout,
      @NonNull LoadingLayout loader, @NonNull Button nextEventButton) {
    this.rootView = rootView;
    this.chatButtonIcon = chatButtonIcon;
    this.chatButtonLayout = chatButtonLayout;
    this.codewordDescription = codewordDescription;
    this.codewordEditText = codewordEditText;
    this.codewordInputTitle = codewordInputTitle;
    this.codewordLayout = codewordLayout;
    this.hintAboutLetterE = hintAboutLetterE;
    this.hintEditText = hintEditText;
    this.hintLayout = hintLayout;
    this.loader = loader;
    this.nextEventButton = nextEventButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * the caller adds getRoot to a view tree.
   */
  @NonNull
  public static LantaNorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaNorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. Attach stays
    // false because an attaching inflate returns the parent rather than the new view, and bind
    // needs the inflated root.
    View root = inflater.inflate(R.layout.rib_codeword, parent, false);
    // Attaching by hand gives the same tree as an attaching inflate; with attachToParent true the
    // parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaNorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id into id before searching, so a break on a null result leaves the
    // block with id naming the view that was not found.
    missingId: {
      id = R.id.chatButtonIcon;
      ImageView chatButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatButtonIcon == null) {
        break missingId;
      }

      id = R.id.chatButtonLayout;
      LinearLayout chatButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatButtonLayout == null) {
        break missingId;
      }

      id = R.id.codewordDescription;
      TextView codewordDescription = ViewBindings.findChildViewById(rootView, id);
      if (codewordDescription == null) {
        break missingId;
      }

      id = R.id.codewordEditText;
      TextInputEditText codewordEditText = ViewBindings.findChildViewById(rootView, id);
      if (codewordEditText == null) {
        break missingId;
      }

      id = R.id.codewordInputTitle;
      AppBarLayout codewordInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (codewordInputTitle == null) {
        break missingId;
      }

      id = R.id.codewordLayout;
      TextInputLayout codewordLayout = ViewBindings.findChildViewById(rootView, id);
      if (codewordLayout == null) {
        break missingId;
      }

      id = R.id.hintAboutLetterE;
      HelpTextView hintAboutLetterE = ViewBindings.findChildViewById(rootView, id);
      if (hintAboutLetterE == null) {
        break missingId;
      }

      id = R.id.hintEditText;
      TextInputEditText hintEditText = ViewBindings.findChildViewById(rootView, id);
      if (hintEditText == null) {
        break missingId;
      }

      id = R.id.hintLayout;
      TextInputLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      LoadingLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.nextEventButton;
      Button nextEventButton = ViewBindings.findChildViewById(rootView, id);
      if (nextEventButton == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast needs the layout's top view to be
      // a ConstraintLayout.
      return new LantaNorBinding((ConstraintLayout) rootView, chatButtonIcon, chatButtonLayout,
          codewordDescription, codewordEditText, codewordInputTitle, codewordLayout,
          hintAboutLetterE, hintEditText, hintLayout, loader, nextEventButton);
    }
    // Lookups stop at the first miss, so when several views are absent only the earliest in the
    // order above is named; getResourceName gives its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
