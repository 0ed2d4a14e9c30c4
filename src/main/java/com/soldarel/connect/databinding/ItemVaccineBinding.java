/*
 * Gives typed access to the item_vaccine layout: a RelativeLayout root, a card, and four TextViews
 * for the title, due date, reminder date and the book-appointment control. Both inflate overloads
 * create the view tree and pass it to bind. bind looks up the five children in a fixed order and
 * builds the binding only when all are found. Otherwise it throws an exception naming the first id
 * it could not find.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ItemVaccineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is typed as TextView, so the lookup accepts any TextView under this id, including
   * subclasses such as Button.
   */
  @NonNull
  public final TextView buttonBookAnAppointment;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final TextView textViewVaccineDueDate;

  @NonNull
  public final TextView textViewVaccineReminderDate;

  @NonNull
  public final TextView textViewVaccineTitle;

  private ItemVaccineBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonBookAnAppointment, @NonNull CardView cardLayout,
      @NonNull TextView textViewVaccineDueDate, @NonNull TextView textViewVaccineReminderDate,
      @NonNull TextView textViewVaccineTitle) {
    this.rootView = rootView;
    this.buttonBookAnAppointment = buttonBookAnAppointment;
    this.cardLayout = cardLayout;
    this.textViewVaccineDueDate = textViewVaccineDueDate;
    this.textViewVaccineReminderDate = textViewVaccineReminderDate;
    this.textViewVaccineTitle = textViewVaccineTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVaccineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVaccineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters because attachToRoot is false. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_vaccine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVaccineBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The order of the lookups decides what the exception reports. For example, if cardLayout and
    // textViewVaccineTitle are both missing, the lookups stop at cardLayout and only that id is
    // named.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.buttonBookAnAppointment;
      TextView buttonBookAnAppointment = ViewBindings.findChildViewById(rootView, id);
      if (buttonBookAnAppointment == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.cardLayout;
      CardView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewVaccineDueDate;
      TextView textViewVaccineDueDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewVaccineDueDate == null) {
        break missingId;
      }

      // This id is the only one in this method read from this package's R class instead of
      // com.soldarel.connect.rxhpathy.R.
      id = R.id.textViewVaccineReminderDate;
      TextView textViewVaccineReminderDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewVaccineReminderDate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewVaccineTitle;
      TextView textViewVaccineTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewVaccineTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ItemVaccineBinding((RelativeLayout) rootView, buttonBookAnAppointment, cardLayout,
          textViewVaccineDueDate, textViewVaccineReminderDate, textViewVaccineTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the failure message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
