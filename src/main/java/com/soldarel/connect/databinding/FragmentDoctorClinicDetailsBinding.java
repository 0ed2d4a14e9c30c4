/*
 * Binds the clinic details layout's 34 views to typed fields, so callers reach them without
 * repeated lookups. inflate loads R.layout.fragment_doctor_clinic_details, optionally attaches it
 * to a parent, and passes the root to bind. bind finds each required child in a fixed order and
 * either builds the binding or throws an exception naming the first absent id. Most ids come from
 * the rxhpathy R class, but llWorkingDays, textViewMessageBothSlot and view1 to view3 use the
 * app's own R, so renaming an id means checking which R class it is read from. The root must be a
 * RelativeLayout.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field is final and set once by the private constructor, which only bind calls, and
 * only after each view was found non-null, so readers need no null checks.
 */
public final class FragmentDoctorClinicDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it by casting the view it was given to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardViewDoctor;

    @NonNull
    public final TextView clinicLandline;

    @NonNull
    public final LinearLayout clinicLayout;

    @NonNull
    public final TextView clinicMobile;

    /**
     * Typed as a CircleImageView from the hdodenhof library, so the layout must declare that class
     * at this id or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final CircleImageView imageViewClinicPic;

    /**
     * layoutBothSlot, layoutEveningSlot and layoutMorningSlot are LinearLayouts. The slot views
     * below are searched from the root, not from these containers, so moving a child between them
     * leaves bind unchanged.
     */
    @NonNull
    public final LinearLayout layoutBothSlot;

    @NonNull
    public final LinearLayout layoutEveningSlot;

    @NonNull
    public final LinearLayout layoutMorningSlot;

    @NonNull
    public final LinearLayout llMobile;

    /**
     * Read from the app's R, unlike its evening and morning siblings, which are read from rxhpathy
     * R.
     */
    @NonNull
    public final LinearLayout llWorkingDays;

    @NonNull
    public final LinearLayout llWorkingDaysSlotEvening;

    @NonNull
    public final LinearLayout llWorkingDaysSlotMorning;

    /**
     * rlTeleConsult and rlVideoConsult are RelativeLayouts, separate from the RelativeLayout root
     * held in rootView.
     */
    @NonNull
    public final RelativeLayout rlTeleConsult;

    @NonNull
    public final RelativeLayout rlVideoConsult;

    @NonNull
    public final TextView textViewAskQuery;

    @NonNull
    public final TextView textViewBookNowEveningSlot;

    @NonNull
    public final TextView textViewBookNowMorningSlot;

    @NonNull
    public final TextView textViewClinicName;

    @NonNull
    public final TextView textViewEveningClinicDetails;

    /**
     * A separate field from textViewEveningClinicDetails with its own id. Both are required, so
     * removing either one from the layout makes bind throw.
     */
    @NonNull
    public final TextView textViewEveningClinicDetails1;

    @NonNull
    public final TextView textViewEveningClinicNextTime;

    @NonNull
    public final TextView textViewEveningClinicTime;

    /**
     * Another id read from the app's own R class rather than rxhpathy R.
     */
    @NonNull
    public final TextView textViewMessageBothSlot;

    @NonNull
    public final TextView textViewMorningClinicDetails;

    @NonNull
    public final TextView textViewMorningClinicDetails1;

    @NonNull
    public final TextView textViewMorningClinicNextTime;

    @NonNull
    public final TextView textViewMorningClinicTime;

    /**
     * Both amount views are plain TextViews. The binding sets no text, so they show whatever the
     * layout declares until a caller changes them.
     */
    @NonNull
    public final TextView textViewTeleConsultationAmount;

    @NonNull
    public final TextView textViewVideoConsultationAmount;

    @NonNull
    public final TextView textViewWorkingDaysEvening;

    @NonNull
    public final TextView textViewWorkingDaysMorning;

    /**
     * view1, view2 and view3 are typed as TextView, so the views under these ids must be TextViews
     * or a subclass of TextView.
     */
    @NonNull
    public final TextView view1;

    @NonNull
    public final TextView view2;

    @NonNull
    public final TextView view3;

    /**
     * Takes the views in the same order bind finds them. Many parameters share a type, so swapping
     * two TextView arguments would still compile but would bind the wrong views to the fields.
     */
    private FragmentDoctorClinicDetailsBinding(@NonNull RelativeLayout rootView,
                                               @NonNull CardView cardViewDoctor, @NonNull TextView clinicLandline,
                                               @NonNull LinearLayout clinicLayout, @NonNull TextView clinicMobile,
                                               @NonNull CircleImageView imageViewClinicPic,
                                               @NonNull LinearLayout layoutBothSlot,
                                               @NonNull LinearLayout layoutEveningSlot,
                                               @NonNull LinearLayout layoutMorningSlot, @NonNull LinearLayout llMobile,
                                               @NonNull LinearLayout llWorkingDays,
                                               @NonNull LinearLayout llWorkingDaysSlotEvening,
                                               @NonNull LinearLayout llWorkingDaysSlotMorning,
                                               @NonNull RelativeLayout rlTeleConsult,
                                               @NonNull RelativeLayout rlVideoConsult,
                                               @NonNull TextView textViewAskQuery,
                                               @NonNull TextView textViewBookNowEveningSlot,
                                               @NonNull TextView textViewBookNowMorningSlot,
                                               @NonNull TextView textViewClinicName,
                                               @NonNull TextView textViewEveningClinicDetails,
                                               @NonNull TextView textViewEveningClinicDetails1,
                                               @NonNull TextView textViewEveningClinicNextTime,
                                               @NonNull TextView textViewEveningClinicTime,
                                               @NonNull TextView textViewMessageBothSlot,
                                               @NonNull TextView textViewMorningClinicDetails,
                                               @NonNull TextView textViewMorningClinicDetails1,
                                               @NonNull TextView textViewMorningClinicNextTime,
                                               @NonNull TextView textViewMorningClinicTime,
                                               @NonNull TextView textViewTeleConsultationAmount,
                                               @NonNull TextView textViewVideoConsultationAmount,
                                               @NonNull TextView textViewWorkingDaysEvening,
                                               @NonNull TextView textViewWorkingDaysMorning, @NonNull TextView view1,
                                               @NonNull TextView view2, @NonNull TextView view3) {
        // Plain assignments only: no view is checked or changed here, so all validation lives in
        // bind.
        this.rootView = rootView;
        this.cardViewDoctor = cardViewDoctor;
        this.clinicLandline = clinicLandline;
        this.clinicLayout = clinicLayout;
        this.clinicMobile = clinicMobile;
        this.imageViewClinicPic = imageViewClinicPic;
        this.layoutBothSlot = layoutBothSlot;
        this.layoutEveningSlot = layoutEveningSlot;
        this.layoutMorningSlot = layoutMorningSlot;
        this.llMobile = llMobile;
        this.llWorkingDays = llWorkingDays;
        this.llWorkingDaysSlotEvening = llWorkingDaysSlotEvening;
        this.llWorkingDaysSlotMorning = llWorkingDaysSlotMorning;
        this.rlTeleConsult = rlTeleConsult;
        this.rlVideoConsult = rlVideoConsult;
        this.textViewAskQuery = textViewAskQuery;
        this.textViewBookNowEveningSlot = textViewBookNowEveningSlot;
        this.textViewBookNowMorningSlot = textViewBookNowMorningSlot;
        this.textViewClinicName = textViewClinicName;
        this.textViewEveningClinicDetails = textViewEveningClinicDetails;
        this.textViewEveningClinicDetails1 = textViewEveningClinicDetails1;
        this.textViewEveningClinicNextTime = textViewEveningClinicNextTime;
        this.textViewEveningClinicTime = textViewEveningClinicTime;
        this.textViewMessageBothSlot = textViewMessageBothSlot;
        this.textViewMorningClinicDetails = textViewMorningClinicDetails;
        this.textViewMorningClinicDetails1 = textViewMorningClinicDetails1;
        this.textViewMorningClinicNextTime = textViewMorningClinicNextTime;
        this.textViewMorningClinicTime = textViewMorningClinicTime;
        this.textViewTeleConsultationAmount = textViewTeleConsultationAmount;
        this.textViewVideoConsultationAmount = textViewVideoConsultationAmount;
        this.textViewWorkingDaysEvening = textViewWorkingDaysEvening;
        this.textViewWorkingDaysMorning = textViewWorkingDaysMorning;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout instance that was passed to bind, which is the top of
        // the inflated tree.
        return rootView;
    }

    @NonNull
    public static FragmentDoctorClinicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Form with no parent: the root gets no layout params from a parent and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDoctorClinicDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout's own root
        // instead of the parent, and the parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_doctor_clinic_details, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, because addView is called on it
            // directly.
            parent.addView(root);
        }
        // Binding runs after attaching, so if a view is missing, the exception is thrown with the
        // root already added to the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentDoctorClinicDetailsBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id kept for the error message.
        int id;
        // Runs 34 lookups in field order, and each one stores its id before searching, so when a
        // search returns null, id names that view. Only the first absent view is reported: if
        // cardViewDoctor and view3 are both missing, the message names cardViewDoctor.
        missingId: {
            // findChildViewById searches the children of rootView and their descendants, so each
            // id must sit below the root rather than on the root itself.
            id = com.soldarel.connect.rxhpathy.R.id.cardViewDoctor;
            CardView cardViewDoctor = ViewBindings.findChildViewById(rootView, id);
            if (cardViewDoctor == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.clinicLandline;
            TextView clinicLandline = ViewBindings.findChildViewById(rootView, id);
            if (clinicLandline == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.clinicLayout;
            LinearLayout clinicLayout = ViewBindings.findChildViewById(rootView, id);
            if (clinicLayout == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.clinicMobile;
            TextView clinicMobile = ViewBindings.findChildViewById(rootView, id);
            if (clinicMobile == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.imageViewClinicPic;
            CircleImageView imageViewClinicPic = ViewBindings.findChildViewById(rootView, id);
            if (imageViewClinicPic == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.layoutBothSlot;
            LinearLayout layoutBothSlot = ViewBindings.findChildViewById(rootView, id);
            if (layoutBothSlot == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.layoutEveningSlot;
            LinearLayout layoutEveningSlot = ViewBindings.findChildViewById(rootView, id);
            if (layoutEveningSlot == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.layoutMorningSlot;
            LinearLayout layoutMorningSlot = ViewBindings.findChildViewById(rootView, id);
            if (layoutMorningSlot == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.llMobile;
            LinearLayout llMobile = ViewBindings.findChildViewById(rootView, id);
            if (llMobile == null) {
                break missingId;
            }

            // Switches to the app's R class for this one id, then returns to rxhpathy R for the
            // slot layouts that follow.
            id = R.id.llWorkingDays;
            LinearLayout llWorkingDays = ViewBindings.findChildViewById(rootView, id);
            if (llWorkingDays == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.llWorkingDaysSlotEvening;
            LinearLayout llWorkingDaysSlotEvening = ViewBindings.findChildViewById(rootView, id);
            if (llWorkingDaysSlotEvening == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.llWorkingDaysSlotMorning;
            LinearLayout llWorkingDaysSlotMorning = ViewBindings.findChildViewById(rootView, id);
            if (llWorkingDaysSlotMorning == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.rlTeleConsult;
            RelativeLayout rlTeleConsult = ViewBindings.findChildViewById(rootView, id);
            if (rlTeleConsult == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.rlVideoConsult;
            RelativeLayout rlVideoConsult = ViewBindings.findChildViewById(rootView, id);
            if (rlVideoConsult == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewAskQuery;
            TextView textViewAskQuery = ViewBindings.findChildViewById(rootView, id);
            if (textViewAskQuery == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewBookNowEveningSlot;
            TextView textViewBookNowEveningSlot = ViewBindings.findChildViewById(rootView, id);
            if (textViewBookNowEveningSlot == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewBookNowMorningSlot;
            TextView textViewBookNowMorningSlot = ViewBindings.findChildViewById(rootView, id);
            if (textViewBookNowMorningSlot == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewClinicName;
            TextView textViewClinicName = ViewBindings.findChildViewById(rootView, id);
            if (textViewClinicName == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewEveningClinicDetails;
            TextView textViewEveningClinicDetails = ViewBindings.findChildViewById(rootView, id);
            if (textViewEveningClinicDetails == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewEveningClinicDetails1;
            TextView textViewEveningClinicDetails1 = ViewBindings.findChildViewById(rootView, id);
            if (textViewEveningClinicDetails1 == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewEveningClinicNextTime;
            TextView textViewEveningClinicNextTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewEveningClinicNextTime == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewEveningClinicTime;
            TextView textViewEveningClinicTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewEveningClinicTime == null) {
                break missingId;
            }

            // App R again; the morning views after it go back to rxhpathy R.
            id = R.id.textViewMessageBothSlot;
            TextView textViewMessageBothSlot = ViewBindings.findChildViewById(rootView, id);
            if (textViewMessageBothSlot == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewMorningClinicDetails;
            TextView textViewMorningClinicDetails = ViewBindings.findChildViewById(rootView, id);
            if (textViewMorningClinicDetails == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewMorningClinicDetails1;
            TextView textViewMorningClinicDetails1 = ViewBindings.findChildViewById(rootView, id);
            if (textViewMorningClinicDetails1 == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewMorningClinicNextTime;
            TextView textViewMorningClinicNextTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewMorningClinicNextTime == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewMorningClinicTime;
            TextView textViewMorningClinicTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewMorningClinicTime == null) {
                break missingId;
            }

            // Their place in this sequence decides which id the message names when several views
            // are absent at once.
            id = com.soldarel.connect.rxhpathy.R.id.textViewTeleConsultationAmount;
            TextView textViewTeleConsultationAmount = ViewBindings.findChildViewById(rootView, id);
            if (textViewTeleConsultationAmount == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewVideoConsultationAmount;
            TextView textViewVideoConsultationAmount = ViewBindings.findChildViewById(rootView, id);
            if (textViewVideoConsultationAmount == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewWorkingDaysEvening;
            TextView textViewWorkingDaysEvening = ViewBindings.findChildViewById(rootView, id);
            if (textViewWorkingDaysEvening == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewWorkingDaysMorning;
            TextView textViewWorkingDaysMorning = ViewBindings.findChildViewById(rootView, id);
            if (textViewWorkingDaysMorning == null) {
                break missingId;
            }

            // The last three lookups all read their ids from the app's R class.
            id = R.id.view1;
            TextView view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            TextView view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view3;
            TextView view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            // Reached only when all 34 lookups succeed. The cast throws ClassCastException if the
            // root is not a RelativeLayout, even though every child was found.
            return new FragmentDoctorClinicDetailsBinding((RelativeLayout) rootView, cardViewDoctor, clinicLandline,
                    clinicLayout, clinicMobile, imageViewClinicPic, layoutBothSlot, layoutEveningSlot,
                    layoutMorningSlot, llMobile, llWorkingDays, llWorkingDaysSlotEvening, llWorkingDaysSlotMorning,
                    rlTeleConsult, rlVideoConsult, textViewAskQuery, textViewBookNowEveningSlot,
                    textViewBookNowMorningSlot, textViewClinicName, textViewEveningClinicDetails,
                    textViewEveningClinicDetails1, textViewEveningClinicNextTime, textViewEveningClinicTime,
                    textViewMessageBothSlot, textViewMorningClinicDetails, textViewMorningClinicDetails1,
                    textViewMorningClinicNextTime, textViewMorningClinicTime, textViewTeleConsultationAmount,
                    textViewVideoConsultationAmount, textViewWorkingDaysEvening, textViewWorkingDaysMorning, view1, view2,
                    view3);
        }
        // Maps the stored id back to its full package:type/name form for the message. It runs only
        // after a break, because success returns from inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required view fails here at bind time, instead of failing later
        // when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
