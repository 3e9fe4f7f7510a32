/*
 * Binds the document requests pager layout, a ConstraintLayout root holding a TabLayout and a
 * ViewPager2. inflate builds fragment_document_requests_pager and passes the root to bind, which
 * checks both ids and constructs the binding. Nothing here connects the tabs to the pager's pages.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutResources;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DocumentRequestsPagerBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public DocumentRequestsPagerBinding(
            ConstraintLayout rootView,
            TabLayout tabLayout,
            ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, parent must be non-null, because the root is added with addView
     * after inflation rather than by the inflater.
     */
    public static DocumentRequestsPagerBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutResources.fragment_document_requests_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The tab layout is checked first, so if both ids are absent the error names tabLayout. The
     * root cast to ConstraintLayout comes only after both lookups succeed.
     */
    public static DocumentRequestsPagerBinding bind(View rootView) {
        int tabLayoutId = ResourceIds.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, tabLayoutId);
        if (tabLayout == null) {
            throw missingId(rootView, tabLayoutId);
        }
        int viewPagerId = ResourceIds.viewPager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, viewPagerId);
        if (viewPager == null) {
            throw missingId(rootView, viewPagerId);
        }
        return new DocumentRequestsPagerBinding(
                (ConstraintLayout) rootView,
                tabLayout,
                viewPager
        );
    }

    private static NullPointerException missingId(View rootView, int viewId) {
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
