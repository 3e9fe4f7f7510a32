/*
 * Binds the news detail screen layout under a ConstraintLayout root. The layout holds a ViewPager
 * with its CirclePageIndicator, an article image, a details container, a progress bar, date,
 * subtitle and title texts, and a WebView. inflate creates the root detached from the parent,
 * attaches it only on request and passes it to bind. bind resolves nine children in a fixed order
 * and throws on the first absent one, so a caller either receives a binding with every field set
 * or none at all.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDetailActualityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CirclePageIndicator pageIndicator;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final ConstraintLayout newsDetailsLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Refers to the same object as rootView, because bind fills both fields from the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  public FragmentDetailActualityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CirclePageIndicator pageIndicator, @NonNull ImageView articleImage,
      @NonNull ConstraintLayout newsDetailsLayout, @NonNull ViewPager pager,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView dateText, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.articleImage = articleImage;
    this.newsDetailsLayout = newsDetailsLayout;
    this.pager = pager;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.dateText = dateText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailActualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the parent supplies only layout parameters. The explicit
    // addView below is the one place it gets attached.
    View root = inflater.inflate(R.layout.fragment_detail_actuality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailActualityBinding bind(@NonNull View rootView) {
    // On break, id holds the view id that was not found.
    int id;
    // For example, if indicator through progressBarDetail resolve but tv_date_article does not, id
    // equals tv_date_article at the break. The subtitle, title and web view lookups are then
    // skipped.
    missingId: {
      id = R.id.indicator;
      CirclePageIndicator pageIndicator = (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.iv_article;
      ImageView articleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.layout_news_details;
      // The details container is bound as a ConstraintLayout. A different widget type at
      // layout_news_details throws ClassCastException here rather than reaching the missing-view
      // path.
      ConstraintLayout newsLayoutDetails = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (newsLayoutDetails == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progressBarDetail;
      ProgressBar progressBarDetail = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarDetail == null) {
        break missingId;
      }

      // The root view itself becomes rootLayout. No lookup or null check happens at this step, so
      // it cannot break, and id keeps the progressBarDetail value until the next assignment.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_date_article;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_article;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_title_article;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.web_view_actuality;
      // The WebView is looked up last. Its absence still aborts the whole bind even though every
      // earlier view was found.
      WebView webViewActuality = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webViewActuality == null) {
        break missingId;
      }

      // Argument order must match the constructor. The two ConstraintLayouts and the three
      // TextViews would each compile if swapped, so only this order keeps every field on its
      // intended view.
      return new FragmentDetailActualityBinding((ConstraintLayout) rootView, pageIndicator,
          articleImage, newsLayoutDetails, pager, progressBarDetail, rootLayout, dateText,
          subtitleText, titleText, webViewActuality);
    }
    // Reached only through a break. The id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
