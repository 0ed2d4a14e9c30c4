/*
 * Binds the views of the login layout to typed fields so callers can reach them without their own
 * lookups. A caller either inflates the layout through one of the inflate overloads, which end by
 * calling bind, or passes an already inflated root straight to bind. bind checks each required
 * child in a fixed order. It either returns a fully populated binding with final fields or throws,
 * naming the first ID it could not find. The root must be a RelativeLayout, and that same object
 * is also exposed as rlParent.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;
import com.google.android.gms.common.SignInButton;

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Private and returned through getRoot, which narrows the ViewBinding return type to the
     * concrete RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final SignInButton btnGoogle;
    public final Button buttonRequestOtp;
    public final EditText editTextMobileNo;
    public final ImageView imageViewLogo;
    public final LinearLayout llEmail;
    public final LinearLayout llLogin;
    public final LinearLayout llMobile;
    /**
     * Holds the same object as the root, because bind takes it from the root itself rather than
     * from a child lookup.
     */
    public final RelativeLayout rlParent;
    public final TextView tvCountry;
    public final TextView tvErrorMessage;

    /**
     * Private, so instances only come from bind, which passes only arguments it has already
     * checked for null.
     */
    private ActivityLoginBinding(
            RelativeLayout rootView,
            SignInButton btnGoogle,
            Button buttonRequestOtp,
            EditText editTextMobileNo,
            ImageView imageViewLogo,
            LinearLayout llEmail,
            LinearLayout llLogin,
            LinearLayout llMobile,
            RelativeLayout rlParent,
            TextView tvCountry,
            TextView tvErrorMessage
    ) {
        this.rootView = rootView;
        this.btnGoogle = btnGoogle;
        this.buttonRequestOtp = buttonRequestOtp;
        this.editTextMobileNo = editTextMobileNo;
        this.imageViewLogo = imageViewLogo;
        this.llEmail = llEmail;
        this.llLogin = llLogin;
        this.llMobile = llMobile;
        this.rlParent = rlParent;
        this.tvCountry = tvCountry;
        this.tvErrorMessage = tvErrorMessage;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and stays detached.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Passes false to the inflater and attaches by hand afterwards, so the returned view is
        // the layout's own root rather than the parent, while a given parent still supplies layout
        // params. When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBinding bind(View rootView) {
        // Assigned before every lookup so that, when a lookup fails, id still holds the ID that
        // failed and the code after the labelled block can name it.
        int id;
        // Each found view nests one level deeper, and the first null breaks out of this block,
        // skipping the return. For example, if every view up to llMobile is found but tvCountry is
        // not, id holds tvCountry's ID at the break, and tvErrorMessage is never looked up.
        missingId:
        {
            id = com.soldarel.connect.rxhpathy.R.id.btnGoogle;
            SignInButton btnGoogle = ViewBindings.findChildViewById(rootView, id);
            if (btnGoogle != null) {
                id = com.soldarel.connect.rxhpathy.R.id.buttonRequestOtp;
                Button buttonRequestOtp = ViewBindings.findChildViewById(rootView, id);
                if (buttonRequestOtp != null) {
                    id = com.soldarel.connect.rxhpathy.R.id.editTextMobileNo;
                    EditText editTextMobileNo = ViewBindings.findChildViewById(rootView, id);
                    if (editTextMobileNo != null) {
                        // This ID and ll_login come from com.soldarel.connect.R, while the other
                        // lookups use the rxhpathy R class.
                        id = R.id.imageViewLogo;
                        ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
                        if (imageViewLogo != null) {
                            id = com.soldarel.connect.rxhpathy.R.id.llEmail;
                            LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
                            if (llEmail != null) {
                                id = R.id.ll_login;
                                LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
                                if (llLogin != null) {
                                    id = com.soldarel.connect.rxhpathy.R.id.llMobile;
                                    LinearLayout llMobile = ViewBindings.findChildViewById(rootView, id);
                                    if (llMobile != null) {
                                        // No lookup is made here; the root itself is cast, so a
                                        // root that is not a RelativeLayout throws
                                        // ClassCastException before the later checks run.
                                        RelativeLayout rlParent = (RelativeLayout) rootView;
                                        id = com.soldarel.connect.rxhpathy.R.id.tvCountry;
                                        TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
                                        if (tvCountry != null) {
                                            id = com.soldarel.connect.rxhpathy.R.id.tvErrorMessage;
                                            TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
                                            if (tvErrorMessage != null) {
                                                // Reached only when all nine child lookups
                                                // succeeded, so every field of the binding is
                                                // non-null.
                                                return new ActivityLoginBinding(
                                                        (RelativeLayout) rootView,
                                                        btnGoogle,
                                                        buttonRequestOtp,
                                                        editTextMobileNo,
                                                        imageViewLogo,
                                                        llEmail,
                                                        llLogin,
                                                        llMobile,
                                                        rlParent,
                                                        tvCountry,
                                                        tvErrorMessage
                                                );
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }

        // Turns the failing numeric ID into its resource name, so the message points at the layout
        // entry, such as tvCountry's ID from the trace above.
        String missingIdName = rootView.getResources().getResourceName(id);
        // A required view absent from the layout ends in this exception; a partially filled
        // binding is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
