/*
 * Binds a CardView-rooted dialog layout with a button and two text views, one for a note and one
 * for a title. inflate turns the layout into a root view and calls bind. bind resolves the three
 * children by ID and builds an instance, or throws naming the first missing ID.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class DialogCallMessageBinding implements ViewBinding {
  /**
   * Held as CardView because bind casts the root to that type before construction.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final TextView textViewNote;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Receives only views that bind has already checked for null.
   */
  private DialogCallMessageBinding(@NonNull CardView rootView, @NonNull Button buttonDone,
      @NonNull TextView textViewNote, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.textViewNote = textViewNote;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout params for the root. The root is added to that
   * parent only when attachToParent is true, which then requires the parent to be non-null.
   */
  @NonNull
  public static DialogCallMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_call_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallMessageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    // Lookups run in order: button, note, then title. id always holds the ID of the one just
    // attempted.
    missingId: {
      id = R.id.buttonDone;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      // buttonDone and textViewNote take their IDs from the app's R class; only textViewTitle
      // below uses com.soldarel.connect.rxhpathy.R.
      id = R.id.textViewNote;
      TextView textViewNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewNote == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw ClassCastException.
      return new DialogCallMessageBinding((CardView) rootView, buttonDone, textViewNote,
          textViewTitle);
    }
    // For example, if buttonDone is found but textViewNote is not, id still holds textViewNote's
    // ID and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
