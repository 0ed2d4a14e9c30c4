/*
 * Binds the main screen layout's toolbar, bottom navigation, content container and icon views to
 * typed fields. The inflate overloads create the layout and hand its root to bind. bind looks up
 * each required child in declaration order and returns a binding only when all eight are present;
 * otherwise it throws, naming the first missing ID. The root view is cast to RelativeLayout and
 * returned from getRoot.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Private and returned through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final BottomNavigationView bottomNav;
    public final FrameLayout frameContainer;
    public final ImageView imageViewAppLogo;
    public final ImageView ivQrCode;
    public final AppCompatImageView ivRupee;
    public final LinearLayout llBottomMenu;
    public final TextView textViewToolbarTitle;
    public final Toolbar toolbar;

    /**
     * Private, so the only way to get an instance is through bind, after every view has been
     * found.
     */
    private ActivityMainBinding(
            RelativeLayout rootView,
            BottomNavigationView bottomNav,
            FrameLayout frameContainer,
            ImageView imageViewAppLogo,
            ImageView ivQrCode,
            AppCompatImageView ivRupee,
            LinearLayout llBottomMenu,
            TextView textViewToolbarTitle,
            Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.frameContainer = frameContainer;
        this.imageViewAppLogo = imageViewAppLogo;
        this.ivQrCode = ivQrCode;
        this.ivRupee = ivRupee;
        this.llBottomMenu = llBottomMenu;
        this.textViewToolbarTitle = textViewToolbarTitle;
        this.toolbar = toolbar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root is left detached and has no parent layout params.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater never attaches, so the result is always the layout's own root; attachment
        // happens by hand below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // Updated before each lookup, so after a failed lookup it names exactly the view that was
        // not found.
        int id;
        // A found view leads one level deeper, and a null breaks out of this block. For example,
        // if ivRupee is missing, id holds ivRupee's ID at the break, and llBottomMenu,
        // textViewToolbarTitle and toolbar are never looked up.
        missingId:
        {
            id = com.soldarel.connect.rxhpathy.R.id.bottomNav;
            BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav != null) {
                // frame_container and llBottomMenu are taken from com.soldarel.connect.R, the rest
                // from the rxhpathy R class.
                id = R.id.frame_container;
                FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
                if (frameContainer != null) {
                    id = com.soldarel.connect.rxhpathy.R.id.imageViewAppLogo;
                    ImageView imageViewAppLogo = ViewBindings.findChildViewById(rootView, id);
                    if (imageViewAppLogo != null) {
                        id = com.soldarel.connect.rxhpathy.R.id.ivQrCode;
                        ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
                        if (ivQrCode != null) {
                            id = com.soldarel.connect.rxhpathy.R.id.ivRupee;
                            // The lookup is generic, so the type is enforced by a cast at this
                            // assignment; a view of an incompatible class under this ID fails with
                            // ClassCastException rather than the missing-ID message.
                            AppCompatImageView ivRupee = ViewBindings.findChildViewById(rootView, id);
                            if (ivRupee != null) {
                                id = R.id.llBottomMenu;
                                LinearLayout llBottomMenu = ViewBindings.findChildViewById(rootView, id);
                                if (llBottomMenu != null) {
                                    id = com.soldarel.connect.rxhpathy.R.id.textViewToolbarTitle;
                                    TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (textViewToolbarTitle != null) {
                                        id = com.soldarel.connect.rxhpathy.R.id.toolbar;
                                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbar != null) {
                                            // All eight lookups have succeeded here; the cast of
                                            // the root throws ClassCastException if it is not a
                                            // RelativeLayout.
                                            return new ActivityMainBinding(
                                                    (RelativeLayout) rootView,
                                                    bottomNav,
                                                    frameContainer,
                                                    imageViewAppLogo,
                                                    ivQrCode,
                                                    ivRupee,
                                                    llBottomMenu,
                                                    textViewToolbarTitle,
                                                    toolbar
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
        }

        // Converts the ID left in id into its resource name for the error message.
        String missingIdName = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a binding with null fields, so callers can use every field
        // without null checks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
