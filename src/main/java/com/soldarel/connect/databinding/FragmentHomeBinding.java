/*
 * Builds a typed holder for the views in the home fragment's layout, so callers can use named
 * fields instead of looking each view up by ID. The two inflate methods load the layout and then
 * hand its root to bind. bind looks up each required child by ID and builds the instance only if
 * every lookup succeeds. If any lookup fails, bind throws an error that names the first missing
 * ID. The root must be a SwipeRefreshLayout, because bind casts it to one twice. Instances hold
 * only final references, and nothing changes after construction.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.soldarel.connect.rxhpathy.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root of the bound hierarchy, returned by getRoot. It is the same object as the public
   * swipeRefreshLayout field, because bind passes one cast of the root view into both constructor
   * slots.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CardView cardViewCashback;

  @NonNull
  public final CardView cardViewCashbackPoint;

  @NonNull
  public final CardView cardViewLabTest;

  @NonNull
  public final CardView cardViewMedicine;

  @NonNull
  public final CardView cardViewPayBill;

  @NonNull
  public final CardView cardViewRecordLabTest;

  @NonNull
  public final CardView cardViewRecordVital;

  @NonNull
  public final CardView cardViewRecords;

  /**
   * Typed as a TextView, not a CardView, because bind fetches this ID as a TextView. Code that
   * treats it as a card container would fail to compile against this field.
   */
  @NonNull
  public final TextView cardViewSearchDoctor;

  @NonNull
  public final CardView cardViewShare;

  @NonNull
  public final CardView cardViewViewPrescription;

  /**
   * This field and the next two hold LottieAnimationView instances rather than plain images, so
   * callers can drive animation playback on them. The similarly named ImageView fields further
   * down are separate views with their own IDs.
   */
  @NonNull
  public final LottieAnimationView imageViewCashback;

  @NonNull
  public final LottieAnimationView imageViewCreditPoints;

  @NonNull
  public final LottieAnimationView imageViewPayBill;

  @NonNull
  public final ImageView imageViewShare;

  @NonNull
  public final ImageView ivCashbacks;

  @NonNull
  public final ImageView ivCreditPoints;

  @NonNull
  public final ImageView ivOrderLab;

  @NonNull
  public final ImageView ivOrderMedicine;

  @NonNull
  public final ImageView ivPayBills;

  @NonNull
  public final ImageView ivRecordTests;

  @NonNull
  public final ImageView ivRecordVitals;

  @NonNull
  public final ImageView ivUploadRecord;

  @NonNull
  public final ImageView ivViewPrescription;

  /**
   * A nested binding rather than a raw view. bind finds the included layout's root by ID and wraps
   * it, so its inner views are reached through this object's own fields.
   */
  @NonNull
  public final LayoutNoResultInternetBinding layoutNoInternet;

  @NonNull
  public final LinearLayout llAppointment;

  @NonNull
  public final LinearLayout llCashback;

  @NonNull
  public final LinearLayout llCashbackPoint;

  @NonNull
  public final LinearLayout llHandoutTitle;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final LinearLayout llPayBill;

  @NonNull
  public final LinearLayout llServiceTwo;

  @NonNull
  public final LinearLayout llServicesOne;

  @NonNull
  public final LinearLayout llServicesZero;

  @NonNull
  public final LinearLayout llUploadRecord;

  @NonNull
  public final LinearLayout llViewOrderLabTest;

  @NonNull
  public final LinearLayout llViewOrderMedicine;

  @NonNull
  public final LinearLayout llViewPrescription;

  @NonNull
  public final LinearLayout llViewRecordTest;

  @NonNull
  public final LinearLayout llViewRecordVital;

  @NonNull
  public final RecyclerView recyclerViewChildren;

  @NonNull
  public final RecyclerView recyclerViewDoctors;

  @NonNull
  public final RecyclerView recyclerViewHandouts;

  @NonNull
  public final RecyclerView recyclerViewStatus;

  @NonNull
  public final RecyclerView rvUpcomingAppointment;

  /**
   * Refers to the same instance as the private root. Listeners set here affect the view that
   * getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewCashback;

  @NonNull
  public final TextView textViewLabText;

  @NonNull
  public final TextView textViewMyFamily;

  @NonNull
  public final TextView textViewOrderMedicine;

  @NonNull
  public final TextView textViewOurService;

  @NonNull
  public final TextView textViewRecordTest;

  @NonNull
  public final TextView textViewShowAll;

  @NonNull
  public final TextView textViewStayInformed;

  @NonNull
  public final TextView textViewYourDoctor;

  @NonNull
  public final TextView tvCashback;

  @NonNull
  public final TextView tvCashbackPoint;

  @NonNull
  public final TextView tvInviteFriend;

  @NonNull
  public final TextView tvLabelCreditPoint;

  @NonNull
  public final TextView tvPayBills;

  @NonNull
  public final TextView tvRecordsAndVitals;

  @NonNull
  public final TextView tvUploadRecord;

  @NonNull
  public final TextView tvViewPrescription;

  /**
   * Declared as a plain View, so bind accepts any view type for this ID. Callers must cast it
   * themselves before using anything beyond the View API.
   */
  @NonNull
  public final View viewPatientList;

  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull CardView cardViewCashback,
      @NonNull CardView cardViewCashbackPoint, @NonNull CardView cardViewLabTest,
      @NonNull CardView cardViewMedicine, @NonNull CardView cardViewPayBill,
      @NonNull CardView cardViewRecordLabTest, @NonNull CardView cardViewRecordVital,
      @NonNull CardView cardViewRecords, @NonNull TextView cardViewSearchDoctor,
      @NonNull CardView cardViewShare, @NonNull CardView cardViewViewPrescription,
      @NonNull LottieAnimationView imageViewCashback,
      @NonNull LottieAnimationView imageViewCreditPoints,
      @NonNull LottieAnimationView imageViewPayBill, @NonNull ImageView imageViewShare,
      @NonNull ImageView ivCashbacks, @NonNull ImageView ivCreditPoints,
      @NonNull ImageView ivOrderLab, @NonNull ImageView ivOrderMedicine,
      @NonNull ImageView ivPayBills, @NonNull ImageView ivRecordTests,
      @NonNull ImageView ivRecordVitals, @NonNull ImageView ivUploadRecord,
      @NonNull ImageView ivViewPrescription,
      @NonNull LayoutNoResultInternetBinding layoutNoInternet, @NonNull LinearLayout llAppointment,
      @NonNull LinearLayout llCashback, @NonNull LinearLayout llCashbackPoint,
      @NonNull LinearLayout llHandoutTitle, @NonNull LinearLayout llInvite,
      @NonNull LinearLayout llPayBill, @NonNull LinearLayout llServiceTwo,
      @NonNull LinearLayout llServicesOne, @NonNull LinearLayout llServicesZero,
      @NonNull LinearLayout llUploadRecord, @NonNull LinearLayout llViewOrderLabTest,
      @NonNull LinearLayout llViewOrderMedicine, @NonNull LinearLayout llViewPrescription,
      @NonNull LinearLayout llViewRecordTest, @NonNull LinearLayout llViewRecordVital,
      @NonNull RecyclerView recyclerViewChildren, @NonNull RecyclerView recyclerViewDoctors,
      @NonNull RecyclerView recyclerViewHandouts, @NonNull RecyclerView recyclerViewStatus,
      @NonNull RecyclerView rvUpcomingAppointment,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textViewCashback,
      @NonNull TextView textViewLabText, @NonNull TextView textViewMyFamily,
      @NonNull TextView textViewOrderMedicine, @NonNull TextView textViewOurService,
      @NonNull TextView textViewRecordTest, @NonNull TextView textViewShowAll,
      @NonNull TextView textViewStayInformed, @NonNull TextView textViewYourDoctor,
      @NonNull TextView tvCashback, @NonNull TextView tvCashbackPoint,
      @NonNull TextView tvInviteFriend, @NonNull TextView tvLabelCreditPoint,
      @NonNull TextView tvPayBills, @NonNull TextView tvRecordsAndVitals,
      @NonNull TextView tvUploadRecord, @NonNull TextView tvViewPrescription,
      @NonNull View viewPatientList) {
    // Plain assignments with no checks or copies. Non-null values are ensured by bind before it
    // calls the constructor, not by this constructor.
    this.rootView = rootView;
    this.cardViewCashback = cardViewCashback;
    this.cardViewCashbackPoint = cardViewCashbackPoint;
    this.cardViewLabTest = cardViewLabTest;
    this.cardViewMedicine = cardViewMedicine;
    this.cardViewPayBill = cardViewPayBill;
    this.cardViewRecordLabTest = cardViewRecordLabTest;
    this.cardViewRecordVital = cardViewRecordVital;
    this.cardViewRecords = cardViewRecords;
    this.cardViewSearchDoctor = cardViewSearchDoctor;
    this.cardViewShare = cardViewShare;
    this.cardViewViewPrescription = cardViewViewPrescription;
    this.imageViewCashback = imageViewCashback;
    this.imageViewCreditPoints = imageViewCreditPoints;
    this.imageViewPayBill = imageViewPayBill;
    this.imageViewShare = imageViewShare;
    this.ivCashbacks = ivCashbacks;
    this.ivCreditPoints = ivCreditPoints;
    this.ivOrderLab = ivOrderLab;
    this.ivOrderMedicine = ivOrderMedicine;
    this.ivPayBills = ivPayBills;
    this.ivRecordTests = ivRecordTests;
    this.ivRecordVitals = ivRecordVitals;
    this.ivUploadRecord = ivUploadRecord;
    this.ivViewPrescription = ivViewPrescription;
    this.layoutNoInternet = layoutNoInternet;
    this.llAppointment = llAppointment;
    this.llCashback = llCashback;
    this.llCashbackPoint = llCashbackPoint;
    this.llHandoutTitle = llHandoutTitle;
    this.llInvite = llInvite;
    this.llPayBill = llPayBill;
    this.llServiceTwo = llServiceTwo;
    this.llServicesOne = llServicesOne;
    this.llServicesZero = llServicesZero;
    this.llUploadRecord = llUploadRecord;
    this.llViewOrderLabTest = llViewOrderLabTest;
    this.llViewOrderMedicine = llViewOrderMedicine;
    this.llViewPrescription = llViewPrescription;
    this.llViewRecordTest = llViewRecordTest;
    this.llViewRecordVital = llViewRecordVital;
    this.recyclerViewChildren = recyclerViewChildren;
    this.recyclerViewDoctors = recyclerViewDoctors;
    this.recyclerViewHandouts = recyclerViewHandouts;
    this.recyclerViewStatus = recyclerViewStatus;
    this.rvUpcomingAppointment = rvUpcomingAppointment;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewCashback = textViewCashback;
    this.textViewLabText = textViewLabText;
    this.textViewMyFamily = textViewMyFamily;
    this.textViewOrderMedicine = textViewOrderMedicine;
    this.textViewOurService = textViewOurService;
    this.textViewRecordTest = textViewRecordTest;
    this.textViewShowAll = textViewShowAll;
    this.textViewStayInformed = textViewStayInformed;
    this.textViewYourDoctor = textViewYourDoctor;
    this.tvCashback = tvCashback;
    this.tvCashbackPoint = tvCashbackPoint;
    this.tvInviteFriend = tvInviteFriend;
    this.tvLabelCreditPoint = tvLabelCreditPoint;
    this.tvPayBills = tvPayBills;
    this.tvRecordsAndVitals = tvRecordsAndVitals;
    this.tvUploadRecord = tvUploadRecord;
    this.tvViewPrescription = tvViewPrescription;
    this.viewPatientList = viewPatientList;
  }

  /**
   * Returns the SwipeRefreshLayout at the top of the layout, narrowing the ViewBinding return type
   * so callers can use refresh APIs without a cast. A fragment would typically return this from
   * its view-creation callback.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching. The layout is inflated with no parent
   * ViewGroup, so layout parameters on the root element are not resolved against a container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the home layout and binds it. When attachToParent is true the parent must be
   * non-null, since addView is then called on it. Passing null with true ends in a
   * NullPointerException at that call.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that it returns the layout's own root rather than
    // the parent. The parent argument still lets the inflater build layout parameters suited to
    // that container. The layout ID comes from the com.soldarel.connect R class, while bind reads
    // child IDs from the imported rxhpathy R class.
    View root = inflater.inflate(com.soldarel.connect.R.layout.fragment_home, parent, false);
    // Attaching is done here by hand, after inflation, so root still refers to the inflated layout
    // and can be passed to bind below.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view makes bind throw, so inflate either returns a fully populated
    // binding or propagates that exception.
    return bind(root);
  }

  /**
   * Works on a view that is already inflated, for example one a fragment received from elsewhere.
   * Each required ID is looked up in a fixed order, and the first ID not found stops the search.
   * The root must be a SwipeRefreshLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched for. It is declared outside the labeled block so the
    // error path below can still read the last ID tried.
    int id;
    // A labeled block used as a single exit for failures. Every "break missingId" jumps past the
    // return to the error code at the end of the method, skipping all later lookups.
    missingId: {
      // Each lookup has the same three steps: set id, search below the root with
      // ViewBindings.findChildViewById, and break if it returns null. The assignment must come
      // before the search so that id names the view being sought if the search fails.
      id = R.id.cardViewCashback;
      // findChildViewById is generic and infers its type from the variable being assigned, so the
      // cast to CardView is implicit. A view with this ID but a different class would fail the
      // cast when it is returned.
      CardView cardViewCashback = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCashback == null) {
        break missingId;
      }

      id = R.id.cardViewCashbackPoint;
      CardView cardViewCashbackPoint = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCashbackPoint == null) {
        break missingId;
      }

      id = R.id.cardViewLabTest;
      CardView cardViewLabTest = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLabTest == null) {
        break missingId;
      }

      id = R.id.cardViewMedicine;
      CardView cardViewMedicine = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMedicine == null) {
        break missingId;
      }

      id = R.id.cardViewPayBill;
      CardView cardViewPayBill = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPayBill == null) {
        break missingId;
      }

      id = R.id.cardViewRecordLabTest;
      CardView cardViewRecordLabTest = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRecordLabTest == null) {
        break missingId;
      }

      id = R.id.cardViewRecordVital;
      CardView cardViewRecordVital = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRecordVital == null) {
        break missingId;
      }

      id = R.id.cardViewRecords;
      CardView cardViewRecords = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRecords == null) {
        break missingId;
      }

      // Requested as a TextView, matching the field's type. Changing the layout element for this
      // ID to a CardView would make this line throw ClassCastException rather than a missing-ID
      // error.
      id = R.id.cardViewSearchDoctor;
      TextView cardViewSearchDoctor = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSearchDoctor == null) {
        break missingId;
      }

      id = R.id.cardViewShare;
      CardView cardViewShare = ViewBindings.findChildViewById(rootView, id);
      if (cardViewShare == null) {
        break missingId;
      }

      id = R.id.cardViewViewPrescription;
      CardView cardViewViewPrescription = ViewBindings.findChildViewById(rootView, id);
      if (cardViewViewPrescription == null) {
        break missingId;
      }

      // Requested as LottieAnimationView, so the layout must use that widget or a subclass of it
      // for this ID and the next two.
      id = R.id.imageViewCashback;
      LottieAnimationView imageViewCashback = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCashback == null) {
        break missingId;
      }

      id = R.id.imageViewCreditPoints;
      LottieAnimationView imageViewCreditPoints = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCreditPoints == null) {
        break missingId;
      }

      id = R.id.imageViewPayBill;
      LottieAnimationView imageViewPayBill = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPayBill == null) {
        break missingId;
      }

      id = R.id.imageViewShare;
      ImageView imageViewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare == null) {
        break missingId;
      }

      id = R.id.ivCashbacks;
      ImageView ivCashbacks = ViewBindings.findChildViewById(rootView, id);
      if (ivCashbacks == null) {
        break missingId;
      }

      id = R.id.ivCreditPoints;
      ImageView ivCreditPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditPoints == null) {
        break missingId;
      }

      id = R.id.ivOrderLab;
      ImageView ivOrderLab = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderLab == null) {
        break missingId;
      }

      id = R.id.ivOrderMedicine;
      ImageView ivOrderMedicine = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderMedicine == null) {
        break missingId;
      }

      id = R.id.ivPayBills;
      ImageView ivPayBills = ViewBindings.findChildViewById(rootView, id);
      if (ivPayBills == null) {
        break missingId;
      }

      id = R.id.ivRecordTests;
      ImageView ivRecordTests = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordTests == null) {
        break missingId;
      }

      id = R.id.ivRecordVitals;
      ImageView ivRecordVitals = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordVitals == null) {
        break missingId;
      }

      id = R.id.ivUploadRecord;
      ImageView ivUploadRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadRecord == null) {
        break missingId;
      }

      id = R.id.ivViewPrescription;
      ImageView ivViewPrescription = ViewBindings.findChildViewById(rootView, id);
      if (ivViewPrescription == null) {
        break missingId;
      }

      // The included layout is first located as a plain View. Only after the null check is it
      // passed to the nested binding's bind, so a missing include is reported with this layout's
      // ID.
      id = R.id.layoutNoInternet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // Turns the included view into its own binding object. Whatever checks that binding's bind
      // performs on its inner views happen here, in the middle of the outer lookup sequence.
      LayoutNoResultInternetBinding binding_layoutNoInternet = LayoutNoResultInternetBinding.bind(layoutNoInternet);

      id = R.id.llAppointment;
      LinearLayout llAppointment = ViewBindings.findChildViewById(rootView, id);
      if (llAppointment == null) {
        break missingId;
      }

      id = R.id.llCashback;
      LinearLayout llCashback = ViewBindings.findChildViewById(rootView, id);
      if (llCashback == null) {
        break missingId;
      }

      id = R.id.llCashbackPoint;
      LinearLayout llCashbackPoint = ViewBindings.findChildViewById(rootView, id);
      if (llCashbackPoint == null) {
        break missingId;
      }

      id = R.id.llHandoutTitle;
      LinearLayout llHandoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (llHandoutTitle == null) {
        break missingId;
      }

      id = R.id.llInvite;
      LinearLayout llInvite = ViewBindings.findChildViewById(rootView, id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.llPayBill;
      LinearLayout llPayBill = ViewBindings.findChildViewById(rootView, id);
      if (llPayBill == null) {
        break missingId;
      }

      id = R.id.llServiceTwo;
      LinearLayout llServiceTwo = ViewBindings.findChildViewById(rootView, id);
      if (llServiceTwo == null) {
        break missingId;
      }

      id = R.id.llServicesOne;
      LinearLayout llServicesOne = ViewBindings.findChildViewById(rootView, id);
      if (llServicesOne == null) {
        break missingId;
      }

      id = R.id.llServicesZero;
      LinearLayout llServicesZero = ViewBindings.findChildViewById(rootView, id);
      if (llServicesZero == null) {
        break missingId;
      }

      id = R.id.llUploadRecord;
      LinearLayout llUploadRecord = ViewBindings.findChildViewById(rootView, id);
      if (llUploadRecord == null) {
        break missingId;
      }

      id = R.id.llViewOrderLabTest;
      LinearLayout llViewOrderLabTest = ViewBindings.findChildViewById(rootView, id);
      if (llViewOrderLabTest == null) {
        break missingId;
      }

      id = R.id.llViewOrderMedicine;
      LinearLayout llViewOrderMedicine = ViewBindings.findChildViewById(rootView, id);
      if (llViewOrderMedicine == null) {
        break missingId;
      }

      id = R.id.llViewPrescription;
      LinearLayout llViewPrescription = ViewBindings.findChildViewById(rootView, id);
      if (llViewPrescription == null) {
        break missingId;
      }

      id = R.id.llViewRecordTest;
      LinearLayout llViewRecordTest = ViewBindings.findChildViewById(rootView, id);
      if (llViewRecordTest == null) {
        break missingId;
      }

      id = R.id.llViewRecordVital;
      LinearLayout llViewRecordVital = ViewBindings.findChildViewById(rootView, id);
      if (llViewRecordVital == null) {
        break missingId;
      }

      // All five list views are required. Adapters and layout managers are not set here and are
      // left to whoever uses the binding.
      id = R.id.recyclerViewChildren;
      RecyclerView recyclerViewChildren = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChildren == null) {
        break missingId;
      }

      id = R.id.recyclerViewDoctors;
      RecyclerView recyclerViewDoctors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDoctors == null) {
        break missingId;
      }

      id = R.id.recyclerViewHandouts;
      RecyclerView recyclerViewHandouts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHandouts == null) {
        break missingId;
      }

      id = R.id.recyclerViewStatus;
      RecyclerView recyclerViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStatus == null) {
        break missingId;
      }

      id = R.id.rvUpcomingAppointment;
      RecyclerView rvUpcomingAppointment = ViewBindings.findChildViewById(rootView, id);
      if (rvUpcomingAppointment == null) {
        break missingId;
      }

      // Not looked up by ID: the root itself is cast. If the root is some other class, this line
      // throws ClassCastException, but only after every earlier lookup has succeeded, so a missing
      // earlier ID is reported first.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // The text lookups follow the same pattern. A layout change that removes any one of them
      // makes the whole bind call fail.
      id = R.id.textViewCashback;
      TextView textViewCashback = ViewBindings.findChildViewById(rootView, id);
      if (textViewCashback == null) {
        break missingId;
      }

      id = R.id.textViewLabText;
      TextView textViewLabText = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabText == null) {
        break missingId;
      }

      id = R.id.textViewMyFamily;
      TextView textViewMyFamily = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyFamily == null) {
        break missingId;
      }

      id = R.id.textViewOrderMedicine;
      TextView textViewOrderMedicine = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderMedicine == null) {
        break missingId;
      }

      id = R.id.textViewOurService;
      TextView textViewOurService = ViewBindings.findChildViewById(rootView, id);
      if (textViewOurService == null) {
        break missingId;
      }

      id = R.id.textViewRecordTest;
      TextView textViewRecordTest = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecordTest == null) {
        break missingId;
      }

      id = R.id.textViewShowAll;
      TextView textViewShowAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowAll == null) {
        break missingId;
      }

      id = R.id.textViewStayInformed;
      TextView textViewStayInformed = ViewBindings.findChildViewById(rootView, id);
      if (textViewStayInformed == null) {
        break missingId;
      }

      id = R.id.textViewYourDoctor;
      TextView textViewYourDoctor = ViewBindings.findChildViewById(rootView, id);
      if (textViewYourDoctor == null) {
        break missingId;
      }

      id = R.id.tvCashback;
      TextView tvCashback = ViewBindings.findChildViewById(rootView, id);
      if (tvCashback == null) {
        break missingId;
      }

      id = R.id.tvCashbackPoint;
      TextView tvCashbackPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackPoint == null) {
        break missingId;
      }

      id = R.id.tvInviteFriend;
      TextView tvInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteFriend == null) {
        break missingId;
      }

      id = R.id.tvLabelCreditPoint;
      TextView tvLabelCreditPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCreditPoint == null) {
        break missingId;
      }

      id = R.id.tvPayBills;
      TextView tvPayBills = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBills == null) {
        break missingId;
      }

      id = R.id.tvRecordsAndVitals;
      TextView tvRecordsAndVitals = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordsAndVitals == null) {
        break missingId;
      }

      id = R.id.tvUploadRecord;
      TextView tvUploadRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadRecord == null) {
        break missingId;
      }

      id = R.id.tvViewPrescription;
      TextView tvViewPrescription = ViewBindings.findChildViewById(rootView, id);
      if (tvViewPrescription == null) {
        break missingId;
      }

      // Looked up with the plain View type, so any widget class is accepted for this ID. The only
      // requirement is that a view with the ID exists somewhere below the root.
      id = R.id.viewPatientList;
      View viewPatientList = ViewBindings.findChildViewById(rootView, id);
      if (viewPatientList == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument here is non-null. The root is cast
      // again for the first parameter. Argument order must match the constructor's parameter order
      // exactly, since many neighbouring parameters share a type and a swap would still compile.
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, cardViewCashback,
          cardViewCashbackPoint, cardViewLabTest, cardViewMedicine, cardViewPayBill,
          cardViewRecordLabTest, cardViewRecordVital, cardViewRecords, cardViewSearchDoctor,
          cardViewShare, cardViewViewPrescription, imageViewCashback, imageViewCreditPoints,
          imageViewPayBill, imageViewShare, ivCashbacks, ivCreditPoints, ivOrderLab, ivOrderMedicine,
          ivPayBills, ivRecordTests, ivRecordVitals, ivUploadRecord, ivViewPrescription,
          binding_layoutNoInternet, llAppointment, llCashback, llCashbackPoint, llHandoutTitle,
          llInvite, llPayBill, llServiceTwo, llServicesOne, llServicesZero, llUploadRecord,
          llViewOrderLabTest, llViewOrderMedicine, llViewPrescription, llViewRecordTest,
          llViewRecordVital, recyclerViewChildren, recyclerViewDoctors, recyclerViewHandouts,
          recyclerViewStatus, rvUpcomingAppointment, swipeRefreshLayout, textViewCashback,
          textViewLabText, textViewMyFamily, textViewOrderMedicine, textViewOurService,
          textViewRecordTest, textViewShowAll, textViewStayInformed, textViewYourDoctor,
          tvCashback, tvCashbackPoint, tvInviteFriend, tvLabelCreditPoint, tvPayBills,
          tvRecordsAndVitals, tvUploadRecord, tvViewPrescription, viewPatientList);
    }
    // Reached only through a break. id still holds the ID whose lookup just failed.
    // getResourceName turns it into the readable "package:type/entry" form, so the message names
    // the missing view rather than an integer. This call itself throws if the resources have no
    // entry for the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException with the resolved name, rather
    // than by returning null or a partly filled binding. Callers therefore never receive a binding
    // with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
