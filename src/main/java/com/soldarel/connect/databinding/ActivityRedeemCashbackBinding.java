/*
 * Binds the views of the activity_redeem_cashback layout to typed fields, so callers reach each
 * widget without repeated id lookups. A caller either uses inflate, which builds the tree from the
 * layout resource and hands its root to bind, or calls bind directly on a tree inflated elsewhere.
 * bind looks up every required child by id in a fixed order and fails on the first one it cannot
 * find, naming its resource. Two included layouts are wrapped in their own binding objects rather
 * than exposed as plain views. Every field is final and set once in the private constructor, so an
 * instance exists only with all its views present.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the constructor is
 * private, so instances come only from the static inflate and bind factories.
 */
public final class ActivityRedeemCashbackBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot with the narrower RelativeLayout type; bind casts
     * the incoming view to this type before storing it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnCTA;

    @NonNull
    public final CardView cardViewDoctor;

    /**
     * editTextOne to editTextFour are four independent EditText fields; they are declared, passed
     * and looked up in alphabetical order (Four, One, Three, Two), not numeric order, so keep that
     * order when adding or moving parameters.
     */
    @NonNull
    public final EditText editTextFour;

    @NonNull
    public final EditText editTextOne;

    @NonNull
    public final EditText editTextThree;

    @NonNull
    public final EditText editTextTwo;

    @NonNull
    public final EditText etCashback;

    /**
     * Not a View but the binding object of an included layout, built in bind from the include's
     * root; the views inside the include are reached through this object.
     */
    @NonNull
    public final LayoutNoResultInternetBinding layoutNoInternet;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llDegree;

    @NonNull
    public final LinearLayout llOtp;

    /**
     * Typed as RelativeLayout, as is llVisitAddress, whatever the prefix suggests; if the layout
     * changes the tag of either view, the typed assignment in bind fails with ClassCastException
     * instead of returning null.
     */
    @NonNull
    public final RelativeLayout llRedeemAmount;

    @NonNull
    public final LinearLayout llVerifyOTP;

    @NonNull
    public final RelativeLayout llVisitAddress;

    @NonNull
    public final TextView textViewDocDegree;

    @NonNull
    public final TextView textViewDocType;

    /**
     * Also a nested binding for an included layout, created the same way as layoutNoInternet.
     */
    @NonNull
    public final ToolbarBinding toolbarLayout;

    @NonNull
    public final TextView tvAmountLabel;

    @NonNull
    public final TextView tvCashbackBalance;

    @NonNull
    public final TextView tvCashbackMessage;

    @NonNull
    public final TextView tvDateTime;

    @NonNull
    public final TextView tvLabelEnterRedeemAmount;

    @NonNull
    public final TextView tvMyWallet;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRedeemCashbackError;

    @NonNull
    public final TextView tvRedeemMessage;

    @NonNull
    public final TextView tvTotalAmount;

    @NonNull
    public final TextView tvVisitType;

    @NonNull
    public final TextView tvfor;

    /**
     * viewRedeem and viewVerifyOTP are held as plain View, so only View methods are available on
     * them without a cast.
     */
    @NonNull
    public final View viewRedeem;

    @NonNull
    public final View viewVerifyOTP;

    /**
     * Stores the views exactly as bind found them, with no checks of its own; bind guarantees that
     * every argument is non-null before calling it.
     */
    private ActivityRedeemCashbackBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnCTA,
            @NonNull CardView cardViewDoctor, @NonNull EditText editTextFour, @NonNull EditText editTextOne,
            @NonNull EditText editTextThree, @NonNull EditText editTextTwo, @NonNull EditText etCashback,
            @NonNull LayoutNoResultInternetBinding layoutNoInternet, @NonNull LinearLayout llBottom,
            @NonNull LinearLayout llContent, @NonNull LinearLayout llDegree, @NonNull LinearLayout llOtp,
            @NonNull RelativeLayout llRedeemAmount, @NonNull LinearLayout llVerifyOTP,
            @NonNull RelativeLayout llVisitAddress, @NonNull TextView textViewDocDegree,
            @NonNull TextView textViewDocType, @NonNull ToolbarBinding toolbarLayout, @NonNull TextView tvAmountLabel,
            @NonNull TextView tvCashbackBalance, @NonNull TextView tvCashbackMessage, @NonNull TextView tvDateTime,
            @NonNull TextView tvLabelEnterRedeemAmount, @NonNull TextView tvMyWallet, @NonNull TextView tvName,
            @NonNull TextView tvRedeemCashbackError, @NonNull TextView tvRedeemMessage,
            @NonNull TextView tvTotalAmount, @NonNull TextView tvVisitType, @NonNull TextView tvfor,
            @NonNull View viewRedeem, @NonNull View viewVerifyOTP) {
        this.rootView = rootView;
        this.btnCTA = btnCTA;
        this.cardViewDoctor = cardViewDoctor;
        this.editTextFour = editTextFour;
        this.editTextOne = editTextOne;
        this.editTextThree = editTextThree;
        this.editTextTwo = editTextTwo;
        this.etCashback = etCashback;
        this.layoutNoInternet = layoutNoInternet;
        this.llBottom = llBottom;
        this.llContent = llContent;
        this.llDegree = llDegree;
        this.llOtp = llOtp;
        this.llRedeemAmount = llRedeemAmount;
        this.llVerifyOTP = llVerifyOTP;
        this.llVisitAddress = llVisitAddress;
        this.textViewDocDegree = textViewDocDegree;
        this.textViewDocType = textViewDocType;
        this.toolbarLayout = toolbarLayout;
        this.tvAmountLabel = tvAmountLabel;
        this.tvCashbackBalance = tvCashbackBalance;
        this.tvCashbackMessage = tvCashbackMessage;
        this.tvDateTime = tvDateTime;
        this.tvLabelEnterRedeemAmount = tvLabelEnterRedeemAmount;
        this.tvMyWallet = tvMyWallet;
        this.tvName = tvName;
        this.tvRedeemCashbackError = tvRedeemCashbackError;
        this.tvRedeemMessage = tvRedeemMessage;
        this.tvTotalAmount = tvTotalAmount;
        this.tvVisitType = tvVisitType;
        this.tvfor = tvfor;
        this.viewRedeem = viewRedeem;
        this.viewVerifyOTP = viewVerifyOTP;
    }

    /**
     * Returns the same view that was passed to bind, the top of the inflated tree.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root receives no layout params from a
     * parent container.
     */
    @NonNull
    public static ActivityRedeemCashbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent: parent.addView is called directly, and a null
     * parent makes it throw NullPointerException.
     */
    @NonNull
    public static ActivityRedeemCashbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false, even when a parent is given: the parent still
        // supplies layout params for the root, and the call returns the layout's own root rather
        // than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.activity_redeem_cashback, parent, false);
        // Attaching by hand after inflation adds the view to the parent while the value passed on
        // to bind stays the layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any inflated tree whose root is a RelativeLayout holding every id below, whether it
     * came from inflate or from a larger hierarchy built elsewhere.
     */
    @NonNull
    public static ActivityRedeemCashbackBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is assigned before each lookup, so a break leaves the block with id still holding the
        // id that failed; e.g. if btnCTA is found and cardViewDoctor is not, id equals the
        // cardViewDoctor id when the exception is built.
        missingId: {
            id = com.soldarel.connect.rxhpathy.R.id.btnCTA;
            // findChildViewById searches the views below rootView and returns null when the id is
            // absent; the result is cast to the declared type at the assignment.
            AppCompatButton btnCTA = ViewBindings.findChildViewById(rootView, id);
            if (btnCTA == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.cardViewDoctor;
            CardView cardViewDoctor = ViewBindings.findChildViewById(rootView, id);
            if (cardViewDoctor == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.editTextFour;
            EditText editTextFour = ViewBindings.findChildViewById(rootView, id);
            if (editTextFour == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.editTextOne;
            EditText editTextOne = ViewBindings.findChildViewById(rootView, id);
            if (editTextOne == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.editTextThree;
            EditText editTextThree = ViewBindings.findChildViewById(rootView, id);
            if (editTextThree == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.editTextTwo;
            EditText editTextTwo = ViewBindings.findChildViewById(rootView, id);
            if (editTextTwo == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.etCashback;
            EditText etCashback = ViewBindings.findChildViewById(rootView, id);
            if (etCashback == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
            // Only the presence of the include's root is checked here, so it is held as a plain
            // View before being wrapped.
            View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoInternet == null) {
                break missingId;
            }
            // The include's root goes to that layout's own binding class, which deals with the
            // views inside the include.
            LayoutNoResultInternetBinding binding_layoutNoInternet = LayoutNoResultInternetBinding.bind(layoutNoInternet);

            id = com.soldarel.connect.rxhpathy.R.id.llBottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            // This id, like ll_otp, ll_visit_address, tvAmountLabel, tv_label_enter_redeem_amount
            // and tvMyWallet, is read from the imported com.soldarel.connect.R; the others come
            // from com.soldarel.connect.rxhpathy.R, and each must resolve to an id present in the
            // bound tree.
            id = R.id.ll_degree;
            LinearLayout llDegree = ViewBindings.findChildViewById(rootView, id);
            if (llDegree == null) {
                break missingId;
            }

            id = R.id.ll_otp;
            LinearLayout llOtp = ViewBindings.findChildViewById(rootView, id);
            if (llOtp == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.llRedeemAmount;
            RelativeLayout llRedeemAmount = ViewBindings.findChildViewById(rootView, id);
            if (llRedeemAmount == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.llVerifyOTP;
            LinearLayout llVerifyOTP = ViewBindings.findChildViewById(rootView, id);
            if (llVerifyOTP == null) {
                break missingId;
            }

            id = R.id.ll_visit_address;
            RelativeLayout llVisitAddress = ViewBindings.findChildViewById(rootView, id);
            if (llVisitAddress == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewDocDegree;
            TextView textViewDocDegree = ViewBindings.findChildViewById(rootView, id);
            if (textViewDocDegree == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.textViewDocType;
            TextView textViewDocType = ViewBindings.findChildViewById(rootView, id);
            if (textViewDocType == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // Wrapped the same way as layoutNoInternet, once the include's root is known to exist.
            ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

            id = R.id.tvAmountLabel;
            TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountLabel == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.tvCashbackBalance;
            TextView tvCashbackBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvCashbackBalance == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.tvCashbackMessage;
            TextView tvCashbackMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvCashbackMessage == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.tvDateTime;
            TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDateTime == null) {
                break missingId;
            }

            // The snake_case resource id maps onto the camelCase field tvLabelEnterRedeemAmount.
            id = R.id.tv_label_enter_redeem_amount;
            TextView tvLabelEnterRedeemAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelEnterRedeemAmount == null) {
                break missingId;
            }

            id = R.id.tvMyWallet;
            TextView tvMyWallet = ViewBindings.findChildViewById(rootView, id);
            if (tvMyWallet == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.tvRedeemCashbackError;
            TextView tvRedeemCashbackError = ViewBindings.findChildViewById(rootView, id);
            if (tvRedeemCashbackError == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.tvRedeemMessage;
            TextView tvRedeemMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvRedeemMessage == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.tvTotalAmount;
            TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAmount == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.tvVisitType;
            TextView tvVisitType = ViewBindings.findChildViewById(rootView, id);
            if (tvVisitType == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.tvfor;
            TextView tvfor = ViewBindings.findChildViewById(rootView, id);
            if (tvfor == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.viewRedeem;
            View viewRedeem = ViewBindings.findChildViewById(rootView, id);
            if (viewRedeem == null) {
                break missingId;
            }

            // Last required lookup; passing it means every view listed above was found.
            id = com.soldarel.connect.rxhpathy.R.id.viewVerifyOTP;
            View viewVerifyOTP = ViewBindings.findChildViewById(rootView, id);
            if (viewVerifyOTP == null) {
                break missingId;
            }

            // Reached only when no lookup broke out of the block; the cast throws
            // ClassCastException if rootView is not a RelativeLayout. Arguments must follow the
            // constructor's parameter order exactly, because many neighbours share a type, such as
            // the TextViews, so a swap would still compile but wire the wrong views.
            return new ActivityRedeemCashbackBinding((RelativeLayout) rootView, btnCTA, cardViewDoctor, editTextFour,
                    editTextOne, editTextThree, editTextTwo, etCashback, binding_layoutNoInternet, llBottom,
                    llContent, llDegree, llOtp, llRedeemAmount, llVerifyOTP, llVisitAddress, textViewDocDegree,
                    textViewDocType, binding_toolbarLayout, tvAmountLabel, tvCashbackBalance, tvCashbackMessage,
                    tvDateTime, tvLabelEnterRedeemAmount, tvMyWallet, tvName, tvRedeemCashbackError, tvRedeemMessage,
                    tvTotalAmount, tvVisitType, tvfor, viewRedeem, viewVerifyOTP);
        }
        // Turns the numeric id into its full resource name, in package:type/entry form, so the
        // message names the view instead of showing a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Any missing view ends the call with this exception; no binding is returned and no partly
        // filled instance is ever created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
