/*
 * Binds the base-URL screen's layout, a ConstraintLayout holding a version label, a Next button, a
 * text label and an EditText, to typed fields. inflate builds the tree and hands its root to bind,
 * which looks up the four views in order. bind throws if any one is missing, and creates the
 * binding only when all are found.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivityBaseUrlBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView appVersionTextView;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final TextView textView;

    /**
     * The editable field the user types into; read or update its text through this reference.
     */
    @NonNull
    public final EditText urlprefix;

    /**
     * Called only from bind, after all four lookups have succeeded, so none of these fields is
     * ever null.
     */
    private ActivityBaseUrlBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView appVersionTextView, @NonNull Button nextButton,
            @NonNull TextView textView, @NonNull EditText urlprefix) {
        this.rootView = rootView;
        this.appVersionTextView = appVersionTextView;
        this.nextButton = nextButton;
        this.textView = textView;
        this.urlprefix = urlprefix;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseUrlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseUrlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the layout's own root is returned, and adds it to
        // parent by hand. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_base_url, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseUrlBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds that view's id.
        int id;
        // Each missing view breaks out of this block with id set to that view's id. The code below
        // turns it into an exception, so the return runs only when all four are present.
        missingId: {
            id = com.soldarel.connect.rxhpathy.R.id.appVersionTextView;
            TextView appVersionTextView = ViewBindings.findChildViewById(rootView, id);
            if (appVersionTextView == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.nextButton;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = com.soldarel.connect.rxhpathy.R.id.urlprefix;
            EditText urlprefix = ViewBindings.findChildViewById(rootView, id);
            if (urlprefix == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a ConstraintLayout.
            return new ActivityBaseUrlBinding((ConstraintLayout) rootView, appVersionTextView,
                    nextButton, textView, urlprefix);
        }
        // Turns the failing id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
