/*
 * Gives typed access to the views of the activity_order_lab_test_preview layout, whose root is a
 * RelativeLayout. inflate builds the view tree and always passes it to bind. bind looks up every
 * required child by id and creates the object through the private constructor, so each final field
 * is set once and is never null. The two included layouts are held as their own binding objects
 * rather than as plain views. If a required view is absent, bind throws instead of returning a
 * partly filled object.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivityOrderLabTestPreviewBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and returned by getRoot. bind casts the view it
   * receives to RelativeLayout, so any other root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonPlaceOrder;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final AppCompatImageView imageViewEditAddress;

  /**
   * Wraps the included view found under the id layoutNoInternet, bound through
   * LayoutNoResultInternetBinding.bind so that its own children can be reached from here.
   */
  @NonNull
  public final LayoutNoResultInternetBinding layoutNoInternet;

  @NonNull
  public final LinearLayout llAddMoreTest;

  @NonNull
  public final LinearLayout llAddOrderInstruction;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llApplyCoupon;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerViewList;

  @NonNull
  public final TextView textViewAddMoreTest;

  @NonNull
  public final TextView textViewDiscount;

  @NonNull
  public final TextView textViewHomeCollection;

  @NonNull
  public final TextView textViewItemTotal;

  @NonNull
  public final TextView textViewPayableAmount;

  /**
   * The toolbar include follows the same pattern: the view with id toolbarLayout is handed to
   * ToolbarBinding.bind, and only the resulting binding is stored.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final View viewAddMoreTest;

  @NonNull
  public final View viewApplyCoupon;

  @NonNull
  public final View viewOrderInstruction;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is already non-null
   * when it is stored.
   */
  private ActivityOrderLabTestPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonPlaceOrder, @NonNull EditText etAddress,
      @NonNull AppCompatImageView imageViewEditAddress,
      @NonNull LayoutNoResultInternetBinding layoutNoInternet,
      @NonNull LinearLayout llAddMoreTest, @NonNull LinearLayout llAddOrderInstruction,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llApplyCoupon,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView recyclerViewList,
      @NonNull TextView textViewAddMoreTest, @NonNull TextView textViewDiscount,
      @NonNull TextView textViewHomeCollection, @NonNull TextView textViewItemTotal,
      @NonNull TextView textViewPayableAmount, @NonNull ToolbarBinding toolbarLayout,
      @NonNull View viewAddMoreTest, @NonNull View viewApplyCoupon,
      @NonNull View viewOrderInstruction) {
    this.rootView = rootView;
    this.buttonPlaceOrder = buttonPlaceOrder;
    this.etAddress = etAddress;
    this.imageViewEditAddress = imageViewEditAddress;
    this.layoutNoInternet = layoutNoInternet;
    this.llAddMoreTest = llAddMoreTest;
    this.llAddOrderInstruction = llAddOrderInstruction;
    this.llAddress = llAddress;
    this.llApplyCoupon = llApplyCoupon;
    this.llBottom = llBottom;
    this.recyclerViewList = recyclerViewList;
    this.textViewAddMoreTest = textViewAddMoreTest;
    this.textViewDiscount = textViewDiscount;
    this.textViewHomeCollection = textViewHomeCollection;
    this.textViewItemTotal = textViewItemTotal;
    this.textViewPayableAmount = textViewPayableAmount;
    this.toolbarLayout = toolbarLayout;
    this.viewAddMoreTest = viewAddMoreTest;
    this.viewApplyCoupon = viewApplyCoupon;
    this.viewOrderInstruction = viewOrderInstruction;
  }

  /**
   * Returns the view that bind received, already cast, so callers need no further cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the tree is inflated detached, and the root's layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityOrderLabTestPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; passing true with a null parent makes
   * parent.addView throw NullPointerException.
   */
  @NonNull
  public static ActivityOrderLabTestPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given, so parent only
    // supplies layout parameters; attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.activity_order_lab_test_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate route ends in bind, so a layout that lacks a required view fails here rather
    // than at first use.
    return bind(root);
  }

  /**
   * Takes an already inflated tree and looks up nineteen children in a fixed order; the first one
   * that is not found stops the search and leads to the exception at the end.
   */
  @NonNull
  public static ActivityOrderLabTestPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the return and reaches the error path, with id
    // still holding the id just tried; for example, if buttonPlaceOrder is found but etAddress is
    // not, id is etAddress's id when the block is left.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.buttonPlaceOrder;
      Button buttonPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlaceOrder == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewEditAddress;
      AppCompatImageView imageViewEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditAddress == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so its binding exists before any later
      // lookup, and the remaining ids are checked only if this call returns.
      LayoutNoResultInternetBinding binding_layoutNoInternet = LayoutNoResultInternetBinding.bind(layoutNoInternet);

      id = com.soldarel.connect.rxhpathy.R.id.llAddMoreTest;
      LinearLayout llAddMoreTest = ViewBindings.findChildViewById(rootView, id);
      if (llAddMoreTest == null) {
        break missingId;
      }

      // From here, some ids are read from com.soldarel.connect.R instead of the rxhpathy R class;
      // the lookup works the same way with either.
      id = R.id.llAddOrderInstruction;
      LinearLayout llAddOrderInstruction = ViewBindings.findChildViewById(rootView, id);
      if (llAddOrderInstruction == null) {
        break missingId;
      }

      id = R.id.llAddress;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llApplyCoupon;
      LinearLayout llApplyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llApplyCoupon == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewList;
      RecyclerView recyclerViewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewList == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewAddMoreTest;
      TextView textViewAddMoreTest = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddMoreTest == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDiscount;
      TextView textViewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscount == null) {
        break missingId;
      }

      id = R.id.textViewHomeCollection;
      TextView textViewHomeCollection = ViewBindings.findChildViewById(rootView, id);
      if (textViewHomeCollection == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewItemTotal;
      TextView textViewItemTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemTotal == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewPayableAmount;
      TextView textViewPayableAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayableAmount == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.viewAddMoreTest;
      View viewAddMoreTest = ViewBindings.findChildViewById(rootView, id);
      if (viewAddMoreTest == null) {
        break missingId;
      }

      id = R.id.viewApplyCoupon;
      View viewApplyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewApplyCoupon == null) {
        break missingId;
      }

      id = R.id.viewOrderInstruction;
      View viewOrderInstruction = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderInstruction == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the root is cast to RelativeLayout, and
      // the two includes are passed as bindings, not as raw views.
      return new ActivityOrderLabTestPreviewBinding((RelativeLayout) rootView, buttonPlaceOrder,
          etAddress, imageViewEditAddress, binding_layoutNoInternet, llAddMoreTest,
          llAddOrderInstruction, llAddress, llApplyCoupon, llBottom, recyclerViewList,
          textViewAddMoreTest, textViewDiscount, textViewHomeCollection, textViewItemTotal,
          textViewPayableAmount, binding_toolbarLayout, viewAddMoreTest, viewApplyCoupon,
          viewOrderInstruction);
    }
    // getResourceName turns the saved id into its full resource name for the message; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is reported as a NullPointerException that names the missing id, rather than
    // leaving a null field behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
