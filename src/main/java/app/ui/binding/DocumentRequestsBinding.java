/*
 * Binds the document requests screen. inflate creates the layout and hands its root to bind, which
 * finds the recycler list, the empty-state placeholder with its image and message, and the
 * swipe-to-refresh container, failing on the first one absent. The resulting object exposes those
 * views as final fields and the FrameLayout root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.res.LayoutResources;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DocumentRequestsBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final RecyclerView documentRecyclerView;
    public final ConstraintLayout emptyPlaceholder;
    public final CircleImageView emptyImage;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView emptyMessage;

    public DocumentRequestsBinding(
            FrameLayout rootView,
            RecyclerView documentRecyclerView,
            ConstraintLayout emptyPlaceholder,
            CircleImageView emptyImage,
            SwipeRefreshLayout refreshLayout,
            TextView emptyMessage
    ) {
        this.rootView = rootView;
        this.documentRecyclerView = documentRecyclerView;
        this.emptyPlaceholder = emptyPlaceholder;
        this.emptyImage = emptyImage;
        this.refreshLayout = refreshLayout;
        this.emptyMessage = emptyMessage;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false even when attachToParent is true, so the parent only
     * supplies layout parameters and the root is added here afterwards. When attachToParent is
     * true, parent must not be null or addView throws NullPointerException. bind runs after
     * attaching, so if a child is absent the exception is thrown with the root already in the
     * parent.
     */
    public static DocumentRequestsBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutResources.fragment_document_requests, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and stop at the first null; for instance, a layout lacking both
     * refreshLayout and tv_msg_no_documents reports refreshLayout. The root is cast to FrameLayout
     * only after all five are found.
     */
    public static DocumentRequestsBinding bind(View rootView) {
        int documentRecyclerViewId = ResourceIds.documentRecyclerView;
        RecyclerView documentRecyclerView = ViewBindings.findChildViewById(rootView, documentRecyclerViewId);
        if (documentRecyclerView == null) {
            throw missingId(rootView, documentRecyclerViewId);
        }
        int emptyPlaceholderId = ResourceIds.emptyPlaceholder;
        ConstraintLayout emptyPlaceholder = ViewBindings.findChildViewById(rootView, emptyPlaceholderId);
        if (emptyPlaceholder == null) {
            throw missingId(rootView, emptyPlaceholderId);
        }
        int emptyImageId = ResourceIds.iv_empty;
        CircleImageView emptyImage = ViewBindings.findChildViewById(rootView, emptyImageId);
        if (emptyImage == null) {
            throw missingId(rootView, emptyImageId);
        }
        int refreshLayoutId = ResourceIds.refreshLayout;
        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, refreshLayoutId);
        if (refreshLayout == null) {
            throw missingId(rootView, refreshLayoutId);
        }
        int emptyMessageId = ResourceIds.tv_msg_no_documents;
        TextView emptyMessage = ViewBindings.findChildViewById(rootView, emptyMessageId);
        if (emptyMessage == null) {
            throw missingId(rootView, emptyMessageId);
        }
        return new DocumentRequestsBinding(
                (FrameLayout) rootView,
                documentRecyclerView,
                emptyPlaceholder,
                emptyImage,
                refreshLayout,
                emptyMessage
        );
    }

    /**
     * Returns rather than throws, so each branch in bind can write throw. The message carries the
     * resource name of the id, resolved through the root's Resources.
     */
    private static NullPointerException missingId(View rootView, int viewId) {
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
