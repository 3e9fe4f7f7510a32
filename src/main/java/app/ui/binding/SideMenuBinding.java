/*
 * Holds typed references to every view of the side menu, whose root is a ScrollView. The static
 * bind method looks up each of the eighteen required child ids under a given root and throws as
 * soon as one is absent. Only when all are found does it build the instance through the
 * constructor, and getRoot hands the root back. Nothing here inflates a layout, so the caller must
 * pass a view that already contains every id; NavigationDrawerBinding reuses bind this way on a
 * nested view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.airbnb.lottie.LottieAnimationView;

import app.res.ResourceIds;
import fr.torrolix.grandlac.views.TicketsVirtuelleSideMenuView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so an instance is a fixed set of the view
 * references found at bind time; the views themselves stay mutable.
 */
public final class SideMenuBinding implements ViewBinding {

    public final ScrollView rootView;
    public final ImageFilterView cgvIcon;
    public final ImageFilterView contactIcon;
    public final ImageFilterView homeIcon;
    public final ImageFilterView privacyIcon;
    /**
     * The promo and voucher entries are bound to Lottie animation views, even though their ids,
     * iv_promo and iv_voucher, follow the same pattern as the image-filter icons.
     */
    public final LottieAnimationView promoAnimation;
    public final ImageFilterView shopIcon;
    public final ImageFilterView tutorialsIcon;
    public final LottieAnimationView voucherAnimation;

    /**
     * accountItem is the only entry typed as TicketsVirtuelleSideMenuView, and newsItem below is
     * the only LinearLayout; the other items are RelativeLayout. Changing a view's class in the
     * layout therefore means changing the matching field type here.
     */
    public final TicketsVirtuelleSideMenuView accountItem;
    public final RelativeLayout cgvItem;
    public final RelativeLayout contactItem;

    public final RelativeLayout homeItem;

    public final LinearLayout newsItem;

    public final RelativeLayout privacyItem;

    public final RelativeLayout promoItem;

    public final RelativeLayout shopItem;

    public final RelativeLayout tutorialsItem;

    public final RelativeLayout voucherItem;

    /**
     * Stores the references as given, without checks. bind is the path that guarantees none is
     * null, so code calling this constructor directly takes on that guarantee itself.
     */
    public SideMenuBinding(
            ScrollView rootView,
            ImageFilterView cgvIcon,
            ImageFilterView contactIcon,
            ImageFilterView homeIcon,
            ImageFilterView privacyIcon,
            LottieAnimationView promoAnimation,
            ImageFilterView shopIcon,
            ImageFilterView tutorialsIcon,
            LottieAnimationView voucherAnimation,
            TicketsVirtuelleSideMenuView accountItem,
            RelativeLayout cgvItem,
            RelativeLayout contactItem,
            RelativeLayout homeItem,
            LinearLayout newsItem,
            RelativeLayout privacyItem,
            RelativeLayout promoItem,
            RelativeLayout shopItem,
            RelativeLayout tutorialsItem,
            RelativeLayout voucherItem
    ) {
        this.rootView = rootView;
        this.cgvIcon = cgvIcon;
        this.contactIcon = contactIcon;
        this.homeIcon = homeIcon;
        this.privacyIcon = privacyIcon;
        this.promoAnimation = promoAnimation;
        this.shopIcon = shopIcon;
        this.tutorialsIcon = tutorialsIcon;
        this.voucherAnimation = voucherAnimation;
        this.accountItem = accountItem;
        this.cgvItem = cgvItem;
        this.contactItem = contactItem;
        this.homeItem = homeItem;
        this.newsItem = newsItem;
        this.privacyItem = privacyItem;
        this.promoItem = promoItem;
        this.shopItem = shopItem;
        this.tutorialsItem = tutorialsItem;
        this.voucherItem = voucherItem;
    }

    /**
     * Narrows the ViewBinding return type to ScrollView, so callers get the concrete class without
     * a cast.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Resolves the children in a fixed order, the iv_* icons first and then the navigationItem*
     * rows. The first absent id aborts the call with the exception from missingId, so the message
     * names only that id even if several are absent. For example, if both iv_home and
     * navigationItemShop are absent, the error names iv_home because its lookup runs earlier.
     */
    public static SideMenuBinding bind(View rootView) {
        int cgvIconId = ResourceIds.iv_cgv;
        ImageFilterView cgvIcon = ViewBindings.findChildViewById(rootView, cgvIconId);
        if (cgvIcon == null) {
            throw missingId(rootView, cgvIconId);
        }
        int contactIconId = ResourceIds.iv_contact;
        ImageFilterView contactIcon = ViewBindings.findChildViewById(rootView, contactIconId);
        if (contactIcon == null) {
            throw missingId(rootView, contactIconId);
        }
        int homeIconId = ResourceIds.iv_home;
        ImageFilterView homeIcon = ViewBindings.findChildViewById(rootView, homeIconId);
        if (homeIcon == null) {
            throw missingId(rootView, homeIconId);
        }
        int privacyIconId = ResourceIds.iv_privacy;
        ImageFilterView privacyIcon = ViewBindings.findChildViewById(rootView, privacyIconId);
        if (privacyIcon == null) {
            throw missingId(rootView, privacyIconId);
        }
        int promoAnimationId = ResourceIds.iv_promo;
        LottieAnimationView promoAnimation = ViewBindings.findChildViewById(rootView, promoAnimationId);
        if (promoAnimation == null) {
            throw missingId(rootView, promoAnimationId);
        }
        int shopIconId = ResourceIds.iv_shop;
        ImageFilterView shopIcon = ViewBindings.findChildViewById(rootView, shopIconId);
        if (shopIcon == null) {
            throw missingId(rootView, shopIconId);
        }
        int tutorialsIconId = ResourceIds.iv_tutorials;
        ImageFilterView tutorialsIcon = ViewBindings.findChildViewById(rootView, tutorialsIconId);
        if (tutorialsIcon == null) {
            throw missingId(rootView, tutorialsIconId);
        }
        int voucherAnimationId = ResourceIds.iv_voucher;
        LottieAnimationView voucherAnimation = ViewBindings.findChildViewById(rootView, voucherAnimationId);
        if (voucherAnimation == null) {
            throw missingId(rootView, voucherAnimationId);
        }
        // Rows use navigationItem* ids that are distinct from the icon ids above, so each row and
        // its icon are separate fields, and both ids must exist in the layout.
        int accountItemId = ResourceIds.navigationItemAccount;
        TicketsVirtuelleSideMenuView accountItem = ViewBindings.findChildViewById(rootView, accountItemId);
        if (accountItem == null) {
            throw missingId(rootView, accountItemId);
        }
        int cgvItemId = ResourceIds.navigationItemCgv;
        RelativeLayout cgvItem = ViewBindings.findChildViewById(rootView, cgvItemId);
        if (cgvItem == null) {
            throw missingId(rootView, cgvItemId);
        }
        int contactItemId = ResourceIds.navigationItemContact;
        RelativeLayout contactItem = ViewBindings.findChildViewById(rootView, contactItemId);
        if (contactItem == null) {
            throw missingId(rootView, contactItemId);
        }
        int homeItemId = ResourceIds.navigationItemHome;
        RelativeLayout homeItem = ViewBindings.findChildViewById(rootView, homeItemId);
        if (homeItem == null) {
            throw missingId(rootView, homeItemId);
        }
        int newsItemId = ResourceIds.navigationItemNews;
        LinearLayout newsItem = ViewBindings.findChildViewById(rootView, newsItemId);
        if (newsItem == null) {
            throw missingId(rootView, newsItemId);
        }
        int privacyItemId = ResourceIds.navigationItemPrivacy;
        RelativeLayout privacyItem = ViewBindings.findChildViewById(rootView, privacyItemId);
        if (privacyItem == null) {
            throw missingId(rootView, privacyItemId);
        }
        int promoItemId = ResourceIds.navigationItemPromo;
        RelativeLayout promoItem = ViewBindings.findChildViewById(rootView, promoItemId);
        if (promoItem == null) {
            throw missingId(rootView, promoItemId);
        }
        int shopItemId = ResourceIds.navigationItemShop;
        RelativeLayout shopItem = ViewBindings.findChildViewById(rootView, shopItemId);
        if (shopItem == null) {
            throw missingId(rootView, shopItemId);
        }
        int tutorialsItemId = ResourceIds.navigationItemTutorials;
        RelativeLayout tutorialsItem = ViewBindings.findChildViewById(rootView, tutorialsItemId);
        if (tutorialsItem == null) {
            throw missingId(rootView, tutorialsItemId);
        }
        int voucherItemId = ResourceIds.navigationItemVoucher;
        RelativeLayout voucherItem = ViewBindings.findChildViewById(rootView, voucherItemId);
        if (voucherItem == null) {
            throw missingId(rootView, voucherItemId);
        }
        // The cast runs only after every lookup has succeeded. A root that is not a ScrollView
        // passes all the id checks and then fails here with ClassCastException, not with a
        // missing-view error.
        return new SideMenuBinding(
                (ScrollView) rootView,
                cgvIcon,
                contactIcon,
                homeIcon,
                privacyIcon,
                promoAnimation,
                shopIcon,
                tutorialsIcon,
                voucherAnimation,
                accountItem,
                cgvItem,
                contactItem,
                homeItem,
                newsItem,
                privacyItem,
                promoItem,
                shopItem,
                tutorialsItem,
                voucherItem
        );
    }

    /**
     * Builds the exception but does not throw it, so each call site can write throw and the
     * compiler sees the branch end. getResourceName turns the numeric id into its
     * package:type/entry name for the message; an id unknown to the root's Resources makes that
     * call throw Resources.NotFoundException instead.
     */
    private static NullPointerException missingId(View rootView, int viewId) {
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
