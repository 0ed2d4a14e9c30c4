/*
 * Wraps the view tree of activity_medical_history in an object whose 32 public final fields each
 * point at one named view: 31 are looked up among the root's children and one is the root
 * RelativeLayout itself. Callers either call inflate, which builds the tree and hands it to bind,
 * or call bind on a tree they already have. bind looks up the views in a fixed order and calls the
 * private constructor only after every lookup succeeds. If a view is not found, it throws and
 * names that view's id, so a binding object always has every field non-null. The fields are set
 * once in the constructor, and the class keeps no other state.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

/**
 * A view binding class for the layout file `activity_medical_history.xml`.
 *
 * This class provides easy access to the views in the corresponding layout file.
 */
public final class ActivityMedicalHistoryBinding implements ViewBinding {
  // The root view of the layout
  private final RelativeLayout rootView;

  // References to the views in the layout
  public final ImageView backButton;
  /**
   * Each field from here on is non-null once an instance exists, because bind reaches the
   * constructor only after every lookup has returned a view.
   */
  public final LinearLayout cardCasePaper;
  public final LinearLayout cardDetails;
  public final LinearLayout cardDiagnose;
  public final LinearLayout cardHistory;
  public final LinearLayout cardInstruct;
  public final LinearLayout cardPrescribe;
  public final LinearLayout cardSummary;
  public final LinearLayout containerCasePaperFragment;
  public final LinearLayout containerDetailsFragment;
  public final LinearLayout containerDiagnoseFragment;
  public final LinearLayout containerHistoryFragment;
  public final LinearLayout containerInstructFragment;
  public final LinearLayout containerPrescribeFragment;
  public final LinearLayout containerSummariseBillFragment;
  public final ImageView imageViewCloseButton;
  public final LinearLayout llCasePaper;
  public final LinearLayout llInstruct;
  public final LinearLayout llRecordsHistory;
  /**
   * This is the same object as rootView: bind assigns it by casting the root rather than by
   * searching for a child with this id.
   */
  public final RelativeLayout medicalHistory;
  public final LinearLayout rlDetails;
  public final LinearLayout rlDiagnose;
  /**
   * Unlike rlDetails, rlDiagnose and rlSummary, this one is typed RelativeLayout, so the layout
   * must use a RelativeLayout for this id.
   */
  public final RelativeLayout rlPrescribe;
  public final LinearLayout rlSummary;
  public final TextView textViewCasePaper;
  public final TextView textViewChildMobileNo;
  public final TextView textViewDetails;
  public final TextView textViewDiagnose;
  public final TextView textViewHistory;
  public final TextView textViewInstruct;
  public final TextView textViewPrescribe;
  public final TextView textViewSummaryBill;

  /**
   * The constructor is private, so instances come only from bind. The argument order must match
   * the call at the end of bind, because most arguments share a type and a swapped pair would
   * still compile while pointing fields at the wrong views.
   */
  private ActivityMedicalHistoryBinding(RelativeLayout rootView, ImageView backButton,
      LinearLayout cardCasePaper, LinearLayout cardDetails, LinearLayout cardDiagnose,
      LinearLayout cardHistory, LinearLayout cardInstruct, LinearLayout cardPrescribe,
      LinearLayout cardSummary, LinearLayout containerCasePaperFragment,
      LinearLayout containerDetailsFragment, LinearLayout containerDiagnoseFragment,
      LinearLayout containerHistoryFragment, LinearLayout containerInstructFragment,
      LinearLayout containerPrescribeFragment, LinearLayout containerSummariseBillFragment,
      ImageView imageViewCloseButton, LinearLayout llCasePaper, LinearLayout llInstruct,
      LinearLayout llRecordsHistory, RelativeLayout medicalHistory, LinearLayout rlDetails,
      LinearLayout rlDiagnose, RelativeLayout rlPrescribe, LinearLayout rlSummary,
      TextView textViewCasePaper, TextView textViewChildMobileNo, TextView textViewDetails,
      TextView textViewDiagnose, TextView textViewHistory, TextView textViewInstruct,
      TextView textViewPrescribe, TextView textViewSummaryBill) {
    // These are plain stores with no null checks; bind has already guaranteed that every argument
    // is non-null before it calls here.
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardCasePaper = cardCasePaper;
    this.cardDetails = cardDetails;
    this.cardDiagnose = cardDiagnose;
    this.cardHistory = cardHistory;
    this.cardInstruct = cardInstruct;
    this.cardPrescribe = cardPrescribe;
    this.cardSummary = cardSummary;
    this.containerCasePaperFragment = containerCasePaperFragment;
    this.containerDetailsFragment = containerDetailsFragment;
    this.containerDiagnoseFragment = containerDiagnoseFragment;
    this.containerHistoryFragment = containerHistoryFragment;
    this.containerInstructFragment = containerInstructFragment;
    this.containerPrescribeFragment = containerPrescribeFragment;
    this.containerSummariseBillFragment = containerSummariseBillFragment;
    this.imageViewCloseButton = imageViewCloseButton;
    this.llCasePaper = llCasePaper;
    this.llInstruct = llInstruct;
    this.llRecordsHistory = llRecordsHistory;
    this.medicalHistory = medicalHistory;
    this.rlDetails = rlDetails;
    this.rlDiagnose = rlDiagnose;
    this.rlPrescribe = rlPrescribe;
    this.rlSummary = rlSummary;
    this.textViewCasePaper = textViewCasePaper;
    this.textViewChildMobileNo = textViewChildMobileNo;
    this.textViewDetails = textViewDetails;
    this.textViewDiagnose = textViewDiagnose;
    this.textViewHistory = textViewHistory;
    this.textViewInstruct = textViewInstruct;
    this.textViewPrescribe = textViewPrescribe;
    this.textViewSummaryBill = textViewSummaryBill;
  }

  /**
   * getRoot narrows the ViewBinding return type to RelativeLayout, so callers get the concrete
   * root type without a cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  // Inflate the layout and return the binding instance
  public static ActivityMedicalHistoryBinding inflate(LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to generate layout params from, so the
    // root's own layout_ attributes are ignored and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it; with
   * false, a null parent is accepted.
   */
  public static ActivityMedicalHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false even when the caller wants the view attached, because with
    // true LayoutInflater returns the parent rather than the inflated root, and bind would then
    // search the wrong view. The parent is still used here to generate layout params for the root.
    View root = inflater.inflate(R.layout.activity_medical_history, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout's own top view, while
      // the view still ends up inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  // Bind the views in the layout and return the binding instance
  public static ActivityMedicalHistoryBinding bind(View rootView) {
    // id holds the resource id of the lookup in progress; after a break it still names the view
    // that was not found, and the throw below uses it for its message.
    int id;

    // Any failed lookup breaks out of this labeled block straight to the throw after it, which
    // skips the constructor call; only a pass through every lookup reaches the return inside.
    // Example: if backButton and cardCasePaper are found but cardDetails is not, id equals the
    // cardDetails id when control leaves the block, so the message names cardDetails.
    missingId: {
      // Find views by ID and assign them to their respective fields
      id = com.soldarel.connect.rxhpathy.R.id.backButton;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // rather than throwing when no view has the id.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.cardCasePaper;
      LinearLayout cardCasePaper = ViewBindings.findChildViewById(rootView, id);
      if (cardCasePaper == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.cardDetails;
      LinearLayout cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.cardDiagnose;
      LinearLayout cardDiagnose = ViewBindings.findChildViewById(rootView, id);
      if (cardDiagnose == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.cardHistory;
      LinearLayout cardHistory = ViewBindings.findChildViewById(rootView, id);
      if (cardHistory == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.cardInstruct;
      LinearLayout cardInstruct = ViewBindings.findChildViewById(rootView, id);
      if (cardInstruct == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.cardPrescribe;
      LinearLayout cardPrescribe = ViewBindings.findChildViewById(rootView, id);
      if (cardPrescribe == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.cardSummary;
      LinearLayout cardSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardSummary == null) {
        break missingId;
      }

      id = R.id.containerCasePaperFragment;
      LinearLayout containerCasePaperFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerCasePaperFragment == null) {
        break missingId;
      }

      id = R.id.containerDetailsFragment;
      LinearLayout containerDetailsFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerDetailsFragment == null) {
        break missingId;
      }

      id = R.id.containerDiagnoseFragment;
      LinearLayout containerDiagnoseFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerDiagnoseFragment == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.containerHistoryFragment;
      LinearLayout containerHistoryFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerHistoryFragment == null) {
        break missingId;
      }

      id = R.id.containerInstructFragment;
      LinearLayout containerInstructFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerInstructFragment == null) {
        break missingId;
      }

      id = R.id.containerPrescribeFragment;
      LinearLayout containerPrescribeFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerPrescribeFragment == null) {
        break missingId;
      }

      id = R.id.containerSummariseBillFragment;
      LinearLayout containerSummariseBillFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerSummariseBillFragment == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewCloseButton;
      ImageView imageViewCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseButton == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llCasePaper;
      LinearLayout llCasePaper = ViewBindings.findChildViewById(rootView, id);
      if (llCasePaper == null) {
        break missingId;
      }

      id = R.id.llInstruct;
      LinearLayout llInstruct = ViewBindings.findChildViewById(rootView, id);
      if (llInstruct == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llRecordsHistory;
      LinearLayout llRecordsHistory = ViewBindings.findChildViewById(rootView, id);
      if (llRecordsHistory == null) {
        break missingId;
      }

      // The root is not looked up, because findChildViewById searches only below it; the root view
      // is taken by casting rootView instead. If the root is not a RelativeLayout, this line
      // throws ClassCastException, and only after the earlier lookups have already run.
      RelativeLayout medicalHistory = (RelativeLayout) rootView;

      id = R.id.rlDetails;
      LinearLayout rlDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlDetails == null) {
        break missingId;
      }

      id = R.id.rlDiagnose;
      LinearLayout rlDiagnose = ViewBindings.findChildViewById(rootView, id);
      if (rlDiagnose == null) {
        break missingId;
      }

      id = R.id.rlPrescribe;
      // The generic lookup result is cast on assignment, so a view of another class under this id
      // fails with ClassCastException rather than with the missing-view exception.
      RelativeLayout rlPrescribe = ViewBindings.findChildViewById(rootView, id);
      if (rlPrescribe == null) {
        break missingId;
      }

      id = R.id.rlSummary;
      LinearLayout rlSummary = ViewBindings.findChildViewById(rootView, id);
      if (rlSummary == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewCasePaper;
      TextView textViewCasePaper = ViewBindings.findChildViewById(rootView, id);
      if (textViewCasePaper == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewChildMobileNo;
      TextView textViewChildMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewChildMobileNo == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDetails;
      TextView textViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetails == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDiagnose;
      TextView textViewDiagnose = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiagnose == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewHistory;
      TextView textViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistory == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewInstruct;
      TextView textViewInstruct = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstruct == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewPrescribe;
      TextView textViewPrescribe = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrescribe == null) {
        break missingId;
      }

      // This is the last lookup: getting past its check means all 31 child views were found and
      // the constructor will run.
      id = com.soldarel.connect.rxhpathy.R.id.textViewSummaryBill;
      TextView textViewSummaryBill = ViewBindings.findChildViewById(rootView, id);
      if (textViewSummaryBill == null) {
        break missingId;
      }

      // Return a new instance of the ActivityMedicalHistoryBinding class with the bound views
      return new ActivityMedicalHistoryBinding((RelativeLayout) rootView, backButton, cardCasePaper,
          cardDetails, cardDiagnose, cardHistory, cardInstruct, cardPrescribe, cardSummary,
          containerCasePaperFragment, containerDetailsFragment, containerDiagnoseFragment,
          containerHistoryFragment, containerInstructFragment, containerPrescribeFragment,
          containerSummariseBillFragment, imageViewCloseButton, llCasePaper, llInstruct,
          llRecordsHistory, medicalHistory, rlDetails, rlDiagnose, rlPrescribe, rlSummary,
          textViewCasePaper, textViewChildMobileNo, textViewDetails, textViewDiagnose, textViewHistory,
          textViewInstruct, textViewPrescribe, textViewSummaryBill);
    }

    // Throw an exception if a required view ID is missing
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
