/*
 * Binds a testimonial card row: two text views and a circular image from the hdodenhof
 * CircleImageView library, under a CardView root. inflate inflates the card detached, attaches it
 * if asked, then passes the root to bind. bind checks the three ids in order and either returns a
 * complete binding or throws a NullPointerException naming the first missing id.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowPatientTestimonialsBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textViewFeedback;

  @NonNull
  public final TextView textViewPatientName;

  /**
   * The lookup result is assigned as a CircleImageView, so a plain ImageView under this id would
   * fail with ClassCastException in bind.
   */
  @NonNull
  public final CircleImageView userImgToolbarChatAct;

  private RowPatientTestimonialsBinding(@NonNull CardView rootView,
      @NonNull TextView textViewFeedback, @NonNull TextView textViewPatientName,
      @NonNull CircleImageView userImgToolbarChatAct) {
    this.rootView = rootView;
    this.textViewFeedback = textViewFeedback;
    this.textViewPatientName = textViewPatientName;
    this.userImgToolbarChatAct = userImgToolbarChatAct;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPatientTestimonialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPatientTestimonialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the card itself, which bind can cast to CardView.
    View root = inflater.inflate(R.layout.row_patient_testimonials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPatientTestimonialsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found.
      id = com.soldarel.connect.rxhpathy.R.id.textViewFeedback;
      TextView textViewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeedback == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewPatientName;
      TextView textViewPatientName = ViewBindings.findChildViewById(rootView, id);
      if (textViewPatientName == null) {
        break missingId;
      }

      // Unlike the two ids above, this one is taken from the other R class; the lookup compares
      // only the number.
      id = R.id.user_img_toolbar_chat_act;
      CircleImageView userImgToolbarChatAct = ViewBindings.findChildViewById(rootView, id);
      if (userImgToolbarChatAct == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root cast throws ClassCastException if the
      // card's top view is not a CardView.
      return new RowPatientTestimonialsBinding((CardView) rootView, textViewFeedback,
          textViewPatientName, userImgToolbarChatAct);
    }
    // For example, if both text views are found but the image is missing, the message shows the
    // user_img_toolbar_chat_act entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
