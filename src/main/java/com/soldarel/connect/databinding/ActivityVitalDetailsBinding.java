/*
 * Holds typed references to the views of the activity_vital_details layout, so callers reach them
 * without repeated lookups. Callers either call an inflate method, which builds the view tree and
 * hands its root to bind, or call bind directly on a root they already have. bind finds each
 * required child by id, wraps the nested toolbar in its own ToolbarBinding, and only then calls
 * the private constructor. So every public field is set whenever an instance exists. A missing
 * child stops binding with a NullPointerException naming the first id that was not found.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.soldarel.connect.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances never change: every field is final and is assigned once in the constructor, and all of
 * them point into the one view tree that bind received.
 */
public final class ActivityVitalDetailsBinding implements ViewBinding {
  /**
   * The layout's root is kept private and reached through getRoot, which the ViewBinding interface
   * declares.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonDown;

  @NonNull
  public final Button buttonEditRecord;

  @NonNull
  public final Button buttonFenton;

  @NonNull
  public final Button buttonUpdateRecord;

  @NonNull
  public final Button buttonWho;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final EditText editTextBMI;

  @NonNull
  public final EditText editTextBP;

  @NonNull
  public final EditText editTextHeight;

  @NonNull
  public final EditText editTextOXSat;

  @NonNull
  public final EditText editTextPluse;

  @NonNull
  public final EditText editTextRespRate;

  @NonNull
  public final EditText editTextTemperature;

  @NonNull
  public final EditText editTextWeight;

  @NonNull
  public final ImageButton imageBtnFullScreen;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final TabLayout tabIndicator;

  @NonNull
  public final TextView textViewBMIHeader;

  @NonNull
  public final TextView textViewBMIUnit;

  @NonNull
  public final TextView textViewRecordDate;

  /**
   * Holds the nested toolbar as a ToolbarBinding rather than as a plain View, so callers reach the
   * toolbar's contents through that binding type.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ViewPager viewPagerGraph;

  /**
   * Private, so bind is the only way to create an instance. It stores its arguments as given and
   * checks nothing itself, because bind has already rejected any null.
   */
  private ActivityVitalDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonDown, @NonNull Button buttonEditRecord, @NonNull Button buttonFenton,
      @NonNull Button buttonUpdateRecord, @NonNull Button buttonWho, @NonNull CardView cardLayout,
      @NonNull EditText editTextBMI, @NonNull EditText editTextBP, @NonNull EditText editTextHeight,
      @NonNull EditText editTextOXSat, @NonNull EditText editTextPluse,
      @NonNull EditText editTextRespRate, @NonNull EditText editTextTemperature,
      @NonNull EditText editTextWeight, @NonNull ImageButton imageBtnFullScreen,
      @NonNull LinearLayout recordLayout, @NonNull TabLayout tabIndicator,
      @NonNull TextView textViewBMIHeader, @NonNull TextView textViewBMIUnit,
      @NonNull TextView textViewRecordDate, @NonNull ToolbarBinding toolbarLayout,
      @NonNull ViewPager viewPagerGraph) {
    this.rootView = rootView;
    this.buttonDown = buttonDown;
    this.buttonEditRecord = buttonEditRecord;
    this.buttonFenton = buttonFenton;
    this.buttonUpdateRecord = buttonUpdateRecord;
    this.buttonWho = buttonWho;
    this.cardLayout = cardLayout;
    this.editTextBMI = editTextBMI;
    this.editTextBP = editTextBP;
    this.editTextHeight = editTextHeight;
    this.editTextOXSat = editTextOXSat;
    this.editTextPluse = editTextPluse;
    this.editTextRespRate = editTextRespRate;
    this.editTextTemperature = editTextTemperature;
    this.editTextWeight = editTextWeight;
    this.imageBtnFullScreen = imageBtnFullScreen;
    this.recordLayout = recordLayout;
    this.tabIndicator = tabIndicator;
    this.textViewBMIHeader = textViewBMIHeader;
    this.textViewBMIUnit = textViewBMIUnit;
    this.textViewRecordDate = textViewRecordDate;
    this.toolbarLayout = toolbarLayout;
    this.viewPagerGraph = viewPagerGraph;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVitalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container from which to build layout params for the
    // root. Use the three-argument form when the root will live inside a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVitalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can still size layout params
    // for the root from it. Adding the root to the parent is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_vital_details, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any root, whether inflated here or elsewhere. The lookups run in a fixed order, and
   * the first one that returns null decides the error.
   */
  @NonNull
  public static ActivityVitalDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before every lookup, so after a break it still holds the view that was not
    // found. For example, if editTextBP and editTextWeight are both absent, the break after
    // editTextBP fires first, and only editTextBP is reported.
    missingId: {
      id = R.id.buttonDown;
      // findChildViewById searches the views below rootView, so the root itself is never matched.
      // The result is cast to the variable's type on assignment, so a view with the right id but
      // another class throws ClassCastException instead of reaching the error below.
      Button buttonDown = ViewBindings.findChildViewById(rootView, id);
      if (buttonDown == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.buttonEditRecord;
      Button buttonEditRecord = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditRecord == null) {
        break missingId;
      }

      id = R.id.buttonFenton;
      Button buttonFenton = ViewBindings.findChildViewById(rootView, id);
      if (buttonFenton == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.buttonUpdateRecord;
      Button buttonUpdateRecord = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateRecord == null) {
        break missingId;
      }

      id = R.id.buttonWho;
      Button buttonWho = ViewBindings.findChildViewById(rootView, id);
      if (buttonWho == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.cardLayout;
      CardView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextBMI;
      EditText editTextBMI = ViewBindings.findChildViewById(rootView, id);
      if (editTextBMI == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextBP;
      EditText editTextBP = ViewBindings.findChildViewById(rootView, id);
      if (editTextBP == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextHeight;
      EditText editTextHeight = ViewBindings.findChildViewById(rootView, id);
      if (editTextHeight == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextOXSat;
      EditText editTextOXSat = ViewBindings.findChildViewById(rootView, id);
      if (editTextOXSat == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextPluse;
      EditText editTextPluse = ViewBindings.findChildViewById(rootView, id);
      if (editTextPluse == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextRespRate;
      EditText editTextRespRate = ViewBindings.findChildViewById(rootView, id);
      if (editTextRespRate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextTemperature;
      EditText editTextTemperature = ViewBindings.findChildViewById(rootView, id);
      if (editTextTemperature == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextWeight;
      EditText editTextWeight = ViewBindings.findChildViewById(rootView, id);
      if (editTextWeight == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageBtnFullScreen;
      ImageButton imageBtnFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnFullScreen == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.recordLayout;
      LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tabIndicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewBMIHeader;
      TextView textViewBMIHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewBMIHeader == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewBMIUnit;
      TextView textViewBMIUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewBMIUnit == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewRecordDate;
      TextView textViewRecordDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecordDate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
      // Looked up as a plain View, because the field stores the wrapping binding, not this view.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar view found above is handed to ToolbarBinding.bind, and the resulting binding
      // is what the constructor receives. This happens before viewPagerGraph is checked.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = com.soldarel.connect.rxhpathy.R.id.viewPagerGraph;
      ViewPager viewPagerGraph = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerGraph == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast needs rootView to be a
      // NestedScrollView; any other root type throws ClassCastException here, after all children
      // were found.
      return new ActivityVitalDetailsBinding((NestedScrollView) rootView, buttonDown,
          buttonEditRecord, buttonFenton, buttonUpdateRecord, buttonWho, cardLayout, editTextBMI,
          editTextBP, editTextHeight, editTextOXSat, editTextPluse, editTextRespRate,
          editTextTemperature, editTextWeight, imageBtnFullScreen, recordLayout, tabIndicator,
          textViewBMIHeader, textViewBMIUnit, textViewRecordDate, binding_toolbarLayout,
          viewPagerGraph);
    }
    // Turns the numeric id into its full resource name in package:type/entry form. If buttonFenton
    // is missing, for example, the name ends in id/buttonFenton.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch this exception find which view was absent from the resource name in its
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
