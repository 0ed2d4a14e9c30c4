/*
 * Gives typed access to the tree inflated from R.layout.activity_add_update_milestone, including
 * plain View separators, two labels, a SwitchCompat, a circular image and a nested toolbar
 * binding. Callers either inflate the layout or pass an existing tree to bind. bind resolves
 * nineteen child ids in a fixed order, wraps the header in a ToolbarBinding, and builds the
 * immutable binding only when all of them resolve. A missing view ends the process with a
 * NullPointerException carrying that view's resource name, and no partial binding is returned.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityAddUpdateMilestoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonClearMilestone;

  @NonNull
  public final Button buttonSaveMilestone;

  /**
   * The dividers are typed as plain View, so any view class with these ids satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final EditText editTextMonths;

  @NonNull
  public final EditText editTextYears;

  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final CircleImageView imageViewMilestonePic;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView label1;

  /**
   * Declared as the AppCompat SwitchCompat, so a tree that holds a different switch class under
   * this id fails the typed lookup in bind with a ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchMilestone;

  @NonNull
  public final TextView textViewMilestoneAge;

  @NonNull
  public final TextView textViewMilestoneDate;

  @NonNull
  public final TextView textViewMilestoneLabel;

  @NonNull
  public final TextView textViewMilestoneText;

  /**
   * Only reachable through bind, which has already confirmed that every argument is present.
   */
  private ActivityAddUpdateMilestoneBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonClearMilestone, @NonNull Button buttonSaveMilestone,
      @NonNull View divider, @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull EditText editTextMonths, @NonNull EditText editTextYears,
      @NonNull ToolbarBinding header, @NonNull CircleImageView imageViewMilestonePic,
      @NonNull TextView label, @NonNull TextView label1, @NonNull SwitchCompat switchMilestone,
      @NonNull TextView textViewMilestoneAge, @NonNull TextView textViewMilestoneDate,
      @NonNull TextView textViewMilestoneLabel, @NonNull TextView textViewMilestoneText) {
    this.rootView = rootView;
    this.buttonClearMilestone = buttonClearMilestone;
    this.buttonSaveMilestone = buttonSaveMilestone;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.editTextMonths = editTextMonths;
    this.editTextYears = editTextYears;
    this.header = header;
    this.imageViewMilestonePic = imageViewMilestonePic;
    this.label = label;
    this.label1 = label1;
    this.switchMilestone = switchMilestone;
    this.textViewMilestoneAge = textViewMilestoneAge;
    this.textViewMilestoneDate = textViewMilestoneDate;
    this.textViewMilestoneLabel = textViewMilestoneLabel;
    this.textViewMilestoneText = textViewMilestoneText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddUpdateMilestoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null; the inflater itself is never told to
   * attach, so the returned root is the layout's top view, not parent.
   */
  @NonNull
  public static ActivityAddUpdateMilestoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_update_milestone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search order decides which absent view is reported: a tree missing both divider2 and label
   * reports divider2, because divider2 is checked first.
   */
  @NonNull
  public static ActivityAddUpdateMilestoneBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // id doubles as the error cursor, since each assignment before a lookup leaves it pointing at
    // the view that failed.
    missingId: {
      id = R.id.buttonClearMilestone;
      Button buttonClearMilestone = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearMilestone == null) {
        break missingId;
      }

      id = R.id.buttonSaveMilestone;
      Button buttonSaveMilestone = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveMilestone == null) {
        break missingId;
      }

      // Each divider is checked like any other field, so one missing separator fails the whole
      // binding.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextMonths;
      EditText editTextMonths = ViewBindings.findChildViewById(rootView, id);
      if (editTextMonths == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextYears;
      EditText editTextYears = ViewBindings.findChildViewById(rootView, id);
      if (editTextYears == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's nested binding is created mid-sequence, only after the nine lookups before it
      // succeed.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = com.soldarel.connect.rxhpathy.R.id.imageViewMilestonePic;
      CircleImageView imageViewMilestonePic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMilestonePic == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.switchMilestone;
      // The assignment casts the found view to SwitchCompat, so a view of another class with this
      // id throws ClassCastException rather than taking the missing-view path.
      SwitchCompat switchMilestone = ViewBindings.findChildViewById(rootView, id);
      if (switchMilestone == null) {
        break missingId;
      }

      id = R.id.textViewMilestoneAge;
      TextView textViewMilestoneAge = ViewBindings.findChildViewById(rootView, id);
      if (textViewMilestoneAge == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewMilestoneDate;
      TextView textViewMilestoneDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewMilestoneDate == null) {
        break missingId;
      }

      id = R.id.textViewMilestoneLabel;
      TextView textViewMilestoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewMilestoneLabel == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewMilestoneText;
      TextView textViewMilestoneText = ViewBindings.findChildViewById(rootView, id);
      if (textViewMilestoneText == null) {
        break missingId;
      }

      // Runs only when no check broke out of the block, so all nineteen views plus the root are
      // non-null; the cast to RelativeLayout is the one remaining check on the tree's shape.
      return new ActivityAddUpdateMilestoneBinding((RelativeLayout) rootView, buttonClearMilestone,
          buttonSaveMilestone, divider, divider1, divider2, divider3, divider4, editTextMonths,
          editTextYears, binding_header, imageViewMilestonePic, label, label1, switchMilestone,
          textViewMilestoneAge, textViewMilestoneDate, textViewMilestoneLabel, textViewMilestoneText);
    }
    // getResourceName turns the stored id into its full resource name for the exception text, and
    // it throws Resources.NotFoundException if the id is not a defined resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
