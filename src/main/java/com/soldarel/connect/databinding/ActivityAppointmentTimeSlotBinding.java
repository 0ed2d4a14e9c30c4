/*
 * Binds the appointment time-slot screen's layout to typed fields so callers can reach its views
 * without looking up ids themselves. The inflate methods build the view tree from the layout
 * resource, optionally add it to a parent, and pass the new root to bind. bind then searches under
 * that root for each required view in a fixed order. The two included layouts, the no-internet
 * block and the toolbar, are wrapped in their own binding objects. If any lookup fails, bind
 * throws and no binding is created; otherwise the private constructor stores every view in a final
 * field, so a returned binding never has a null field.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityAppointmentTimeSlotBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonAvailableNextSlot;

    @NonNull
    public final Button buttonNext;

    @NonNull
    public final ImageView iconArrowDown;

    @NonNull
    public final ImageView iconArrowUp;

    @NonNull
    public final CircleImageView imageViewDocPic;

    /**
     * A nested binding rather than a view: the included layout's own children are reached through
     * this object, built by LayoutNoInternetBinding.bind on the view found under this id.
     */
    @NonNull
    public final LayoutNoInternetBinding layoutNoInternet;

    /**
     * The weekday TextViews below are separate fields, each found by its own id under the root,
     * not looked up through this layout.
     */
    @NonNull
    public final LinearLayout llWeekDays;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView recyclerViewTimeSlots;

    @NonNull
    public final TextView textViewDate;

    @NonNull
    public final TextView textViewDoctorInfo;

    @NonNull
    public final TextView textViewDoctorSpecialist;

    @NonNull
    public final TextView textViewDoctorsName;

    @NonNull
    public final TextView textViewErrorClinicStatus;

    @NonNull
    public final TextView textViewFri;

    @NonNull
    public final TextView textViewMon;

    @NonNull
    public final TextView textViewMoreSlot;

    @NonNull
    public final TextView textViewSat;

    @NonNull
    public final TextView textViewSlotLabel;

    @NonNull
    public final TextView textViewSun;

    @NonNull
    public final TextView textViewThu;

    @NonNull
    public final TextView textViewTime;

    @NonNull
    public final TextView textViewTue;

    @NonNull
    public final TextView textViewWes;

    /**
     * Like layoutNoInternet, a nested binding built by ToolbarBinding.bind from the view found
     * under the toolbar id.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * Private, so bind is the only way to build an instance, and it calls this only after all 25
     * lookups have returned non-null views.
     */
    private ActivityAppointmentTimeSlotBinding(@NonNull RelativeLayout rootView,
            @NonNull Button buttonAvailableNextSlot, @NonNull Button buttonNext,
            @NonNull ImageView iconArrowDown, @NonNull ImageView iconArrowUp,
            @NonNull CircleImageView imageViewDocPic, @NonNull LayoutNoInternetBinding layoutNoInternet,
            @NonNull LinearLayout llWeekDays, @NonNull NestedScrollView nestedScrollView,
            @NonNull RecyclerView recyclerViewTimeSlots, @NonNull TextView textViewDate,
            @NonNull TextView textViewDoctorInfo, @NonNull TextView textViewDoctorSpecialist,
            @NonNull TextView textViewDoctorsName, @NonNull TextView textViewErrorClinicStatus,
            @NonNull TextView textViewFri, @NonNull TextView textViewMon,
            @NonNull TextView textViewMoreSlot, @NonNull TextView textViewSat,
            @NonNull TextView textViewSlotLabel, @NonNull TextView textViewSun,
            @NonNull TextView textViewThu, @NonNull TextView textViewTime,
            @NonNull TextView textViewTue, @NonNull TextView textViewWes,
            @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.buttonAvailableNextSlot = buttonAvailableNextSlot;
        this.buttonNext = buttonNext;
        this.iconArrowDown = iconArrowDown;
        this.iconArrowUp = iconArrowUp;
        this.imageViewDocPic = imageViewDocPic;
        this.layoutNoInternet = layoutNoInternet;
        this.llWeekDays = llWeekDays;
        this.nestedScrollView = nestedScrollView;
        this.recyclerViewTimeSlots = recyclerViewTimeSlots;
        this.textViewDate = textViewDate;
        this.textViewDoctorInfo = textViewDoctorInfo;
        this.textViewDoctorSpecialist = textViewDoctorSpecialist;
        this.textViewDoctorsName = textViewDoctorsName;
        this.textViewErrorClinicStatus = textViewErrorClinicStatus;
        this.textViewFri = textViewFri;
        this.textViewMon = textViewMon;
        this.textViewMoreSlot = textViewMoreSlot;
        this.textViewSat = textViewSat;
        this.textViewSlotLabel = textViewSlotLabel;
        this.textViewSun = textViewSun;
        this.textViewThu = textViewThu;
        this.textViewTime = textViewTime;
        this.textViewTue = textViewTue;
        this.textViewWes = textViewWes;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppointmentTimeSlotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppointmentTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root instead
        // of the parent. Passing parent still lets LayoutInflater build layout params for that
        // root. Attaching is done by hand on the next lines.
        View root = inflater.inflate(R.layout.activity_appointment_time_slot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root, not on the parent, so the lookups only see this layout's
        // views.
        return bind(root);
    }

    @NonNull
    public static ActivityAppointmentTimeSlotBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds that view's id.
        int id;
        // A labeled block: each failed lookup breaks out of it, which skips the return and falls
        // through to the throw below. For example, if buttonAvailableNextSlot is found but
        // buttonNext is not, id holds buttonNext's id, the exception names buttonNext, and none of
        // the later lookups run.
        missingId: {
            id = com.soldarel.connect.rxhpathy.R.id.buttonAvailableNextSlot;
            // ViewBindings.findChildViewById searches the views below rootView and returns null
            // when no view has this id.
            Button buttonAvailableNextSlot = ViewBindings.findChildViewById(rootView, id);
            if (buttonAvailableNextSlot == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.buttonNext;
            Button buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.iconArrowDown;
            ImageView iconArrowDown = ViewBindings.findChildViewById(rootView, id);
            if (iconArrowDown == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.iconArrowUp;
            ImageView iconArrowUp = ViewBindings.findChildViewById(rootView, id);
            if (iconArrowUp == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.imageViewDocPic;
            CircleImageView imageViewDocPic = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDocPic == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
            // Kept as a plain View at first, because only its id is known here; it is wrapped in
            // its binding type just below.
            View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoInternet == null) {
                break missingId;
            }
            // Runs only after the null check, so LayoutNoInternetBinding.bind always gets an
            // existing view.
            LayoutNoInternetBinding binding_layoutNoInternet = LayoutNoInternetBinding.bind(layoutNoInternet);

            id = com.soldarel.connect.rxhpathy.R.id.llWeekDays;
            LinearLayout llWeekDays = ViewBindings.findChildViewById(rootView, id);
            if (llWeekDays == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.recyclerViewTimeSlots;
            RecyclerView recyclerViewTimeSlots = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewTimeSlots == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewDate;
            TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
            if (textViewDate == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewDoctorInfo;
            TextView textViewDoctorInfo = ViewBindings.findChildViewById(rootView, id);
            if (textViewDoctorInfo == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewDoctorSpecialist;
            TextView textViewDoctorSpecialist = ViewBindings.findChildViewById(rootView, id);
            if (textViewDoctorSpecialist == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewDoctorsName;
            TextView textViewDoctorsName = ViewBindings.findChildViewById(rootView, id);
            if (textViewDoctorsName == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewErrorClinicStatus;
            TextView textViewErrorClinicStatus = ViewBindings.findChildViewById(rootView, id);
            if (textViewErrorClinicStatus == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewFri;
            TextView textViewFri = ViewBindings.findChildViewById(rootView, id);
            if (textViewFri == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewMon;
            TextView textViewMon = ViewBindings.findChildViewById(rootView, id);
            if (textViewMon == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewMoreSlot;
            TextView textViewMoreSlot = ViewBindings.findChildViewById(rootView, id);
            if (textViewMoreSlot == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewSat;
            TextView textViewSat = ViewBindings.findChildViewById(rootView, id);
            if (textViewSat == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewSlotLabel;
            TextView textViewSlotLabel = ViewBindings.findChildViewById(rootView, id);
            if (textViewSlotLabel == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewSun;
            TextView textViewSun = ViewBindings.findChildViewById(rootView, id);
            if (textViewSun == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewThu;
            TextView textViewThu = ViewBindings.findChildViewById(rootView, id);
            if (textViewThu == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewTime;
            TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewTime == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewTue;
            TextView textViewTue = ViewBindings.findChildViewById(rootView, id);
            if (textViewTue == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewWes;
            TextView textViewWes = ViewBindings.findChildViewById(rootView, id);
            if (textViewWes == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.toolbar;
            // Found as a plain View and wrapped only after the null check, in the same way as
            // layoutNoInternet.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // Reached only when every lookup has succeeded. The cast to RelativeLayout is what
            // ties this binding to a layout whose root is a RelativeLayout.
            return new ActivityAppointmentTimeSlotBinding((RelativeLayout) rootView,
                    buttonAvailableNextSlot, buttonNext, iconArrowDown, iconArrowUp, imageViewDocPic,
                    binding_layoutNoInternet, llWeekDays, nestedScrollView, recyclerViewTimeSlots,
                    textViewDate, textViewDoctorInfo, textViewDoctorSpecialist, textViewDoctorsName,
                    textViewErrorClinicStatus, textViewFri, textViewMon, textViewMoreSlot,
                    textViewSat, textViewSlotLabel, textViewSun, textViewThu, textViewTime,
                    textViewTue, textViewWes, binding_toolbar);
        }
        // getResourceName gives the full resource name of the id that failed, so the message names
        // the missing view rather than showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
