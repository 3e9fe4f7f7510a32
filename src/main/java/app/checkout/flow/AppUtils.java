/*
 * Static helpers shared across screens: mapping menu sections to new fragments and placing them in
 * a container, summing basket quantities and prices, preparing WebViews for styled HTML,
 * formatting prices and bytes, checking connectivity and names, and styling TextInputLayout
 * errors. sendSupportEmail ties several together: a background source gathers device and account
 * details through getDeviceInfo, and a main-thread observer turns them into a send intent handed
 * to the caller's callback. No state is kept apart from the HEX_DIGITS table read by bytesToHex.
 */
package app.checkout.flow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.api.AccountApi;
import app.api.TorrolixPassAuthManager;
import io.reactivex.schedulers.Schedulers;
import basket.BasketRepositoryProvider;
import shop.ResultCallback;
import app.cgv2.CgvFragment;
import androidx.core.content.ContextCompat;
import app.contact.ContactFragment;
import app.documents.MyDocumentsFragment;
import fr.torrolix.ticket.common.model.payment.BasketItem;
import fr.torrolix.ticket.common.model.products.ShopItem;
import app.home.HomeFragment;
import app.home.TutorialsFragment;
import itinerary.ui.ItineraryFragment;
import logging.Logger;
import ticket.model.TechnicalEmail;
import io.reactivex.android.schedulers.AndroidSchedulers;
import menu.MenuSection;
import io.reactivex.observers.DisposableObserver;
import app.privacy.PrivacyFragment;
import app.profile.validation.SettingsMainFragment;
import app.purchases.HistoryFragment;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.res.App;
import app.res.ColorResources;
import app.res.StringIds;
import app.shop2.ShopFragment;
import app.ticket.util.EmailValidator;
import app.ticket.util.TextValidationKt;
import voucher.PromoFragment;
import voucher.VoucherFragment;

import java.io.File;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public final class AppUtils {

    /**
     * Returns a new fragment for the section, or null for a null section, for MENU_NOMADES and for
     * any section not matched, so callers must handle null. Sections are compared by identity and
     * tested in turn until one matches.
     */
    @Nullable
    public static Fragment createMenuFragment(@NonNull Context context, MenuSection menuSection) {

        if(menuSection == null)
            return null;

        if(menuSection == MenuSection.MENU_HOME){
            return HomeFragment.newInstance();
        }
        else if(menuSection == MenuSection.MENU_SHOP){
            // The shop entry depends on a remote flag: with trip filtering off the shop opens with
            // false, otherwise the itinerary screen replaces it.
            if(!RemoteConfig.isTripFilterEnabled())
                return ShopFragment.newInstance(false);
            else
                return ItineraryFragment.Companion.create(false);
        }
        else if(menuSection == MenuSection.MENU_PROFILE) {
            return SettingsMainFragment.Companion.newInstance();
        }
        else if(menuSection == MenuSection.MENU_ACCOUNT_LAST_PURCHASES) {
            return HistoryFragment.Companion.newInstance();
        }
        else if(menuSection == MenuSection.MENU_CONTACT) {
            return ContactFragment.Companion.newInstance();
        }
        else if(menuSection == MenuSection.MENU_CGV) {
            return CgvFragment.Companion.newInstance();
        }
        else if(menuSection == MenuSection.MENU_PRIVACY) {
            return PrivacyFragment.newInstance(false);
        }
        else if(menuSection == MenuSection.MENU_DOCUMENTS){
            return MyDocumentsFragment.Companion.newInstance();
        }
        else if(menuSection == MenuSection.MENU_VOUCHER){
            return VoucherFragment.newInstance();
        }
        else if(menuSection == MenuSection.MENU_NOMADES ){
            // Logged and also recorded as a non-fatal in Crashlytics, so an unmapped menu entry
            // shows up in reports while the caller just gets null.
            Throwable e = new Throwable("MENU_NOMADES is not attached to any fragment!!");
            Logger.error(e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
        else if(menuSection == MenuSection.MENU_TUTORIALS ){
            return TutorialsFragment.Companion.newInstance();
        }
        else if(menuSection == MenuSection.MENU_PROMO) {
            return PromoFragment.newInstance();
        }
        return null;
    }

    /**
     * Does nothing when activity is null. A non-null bundle becomes the fragment's arguments
     * before the transaction calls below.
     */
    public static void showFragment(@NonNull Fragment frag, Bundle bundle, String tag, boolean replace, FragmentActivity activity, int container_id) {

        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            if (bundle != null)
                frag.setArguments(bundle);

            // The replace branch runs when a fragment is already in container_id or when replace is
            // true, otherwise add runs; either way the same tag goes to the back stack, then commit.
            if (fragmentManager.findFragmentById(container_id) != null || replace) {
                fragmentTransaction.replace(container_id, frag, tag);
                fragmentTransaction.addToBackStack(tag);
            } else {
                fragmentTransaction.add(container_id, frag, tag);
                fragmentTransaction.addToBackStack(tag);
            }
            fragmentTransaction.commit();
        }
    }

    ////////////////////////////////////////////////////////////////////
/////////////////////   BASKET UTILS  /////////////////////////
    ////////////////////////////////////////////////////////////////
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};


    /**
     * Adds up the quantity strings of all stored items, e.g. "2" and "3" give 5. If reading the
     * repository throws, the error is logged and the empty list is kept, so the count is 0; a
     * non-integer quantity makes parseInt throw out of this method.
     */
    public static int countBasketItems(Context context){
        int nb = 0;
        List<BasketItem> basketItems = new ArrayList<>();
        try {
            basketItems = BasketRepositoryProvider.INSTANCE.getRepository(context).getAll();
        }
        catch (Exception ex){
            Logger.error(ex);
        }

        for (BasketItem item : basketItems){
            nb += item.getQuantity();
        }

        return nb;
    }

    /**
     * Price times quantity, both parsed from strings as floats: price "2.50" with quantity "3"
     * gives 7.5. Returns 0 when there is no shop item or no price, and quantity is only parsed
     * when a price exists.
     */
    public static float computeItemTotal(BasketItem item){
        float itemTotal = 0;
        ShopItem shopItem = item.getShopItem();

        if(shopItem != null) {
            if (shopItem.getPrice() != null) {
                itemTotal += Float.parseFloat(shopItem.getPrice()) * item.getQuantity();
            }
        }
        return itemTotal;
    }

    ////////////////////////////////////////////////////////////////////
    /////////////////////   BASE HELPER     /////////////////////////
    ////////////////////////////////////////////////////////////////

    @SuppressLint("SetJavaScriptEnabled")
    public static WebView configureWebView(WebView web) {

        // Set up web content settings
        WebSettings webSettings = web.getSettings();

        // JavaScript is enabled for loaded content; the same WebView comes back so calls can be
        // chained, as loadHtmlContent does.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        web.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Only a family name string; the matching font file is declared separately by the
        // @font-face rule in loadHtmlContent.
        webSettings.setStandardFontFamily("overpass_regular");
        web.setVerticalScrollBarEnabled(true);

        return web;
    }

    /**
     * Wraps html_content, inserted as is without escaping, in a document whose head declares the
     * 'overpass' font and whose body uses it.
     */
    public static WebView loadHtmlContent(WebView webView, String html_content){
        WebView webView_with_content = configureWebView(webView);

        String style = "<style type=\"text/css\">\n" +
                "    @font-face { font-family: 'overpass'; src: url('fonts/overpass_regular.ttf');}\n" +
                "</style>";

        String head = "<html>\n" +
                "<head>\n" +
                "    <meta content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\" />\n    "+
                style +"\n</head>\n"+
                "<body style=\"font-family:'overpass'\">" + html_content + "</body>";

        // The asset base URL lets the relative url in @font-face resolve to
        // fonts/overpass_regular.ttf inside the app's assets; without it the font source would not
        // be found.
        webView_with_content.loadDataWithBaseURL("file:///android_asset/", head, "text/html", "UTF-8", null);
        return webView_with_content;
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline: 16 dp on a 480 dpi screen gives 16 * 3 = 48
     * px, rounded to the nearest int.
     */
    public static int dpToPx(float dp, Context context) {
        float px = context.getResources().getDisplayMetrics().densityDpi / 160f;

        return Math.round(dp * px);
    }

    /**
     * Always exactly two decimals, rounded half up, in the default locale's number format with
     * commas then turned into dots; e.g. in a locale with a comma decimal mark 3.456 formats as
     * "3,46" and is returned as "3.46".
     */
    public static String formatPrice(double price){
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        numberFormat.setGroupingUsed(false);
        return numberFormat.format(price).replaceAll(",", ".");
    }

    /**
     * Two uppercase hex digits per byte, high nibble first. Masking before the shift drops the
     * sign extension of the promoted byte, so (byte) 0xAB yields index 10 then 11, giving "AB".
     * Null input returns null.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes != null) {
            StringBuilder buff = new StringBuilder();
            for (byte b : bytes) {
                char[] digits = HEX_DIGITS;
                buff.append(digits[(b & 0xf0) >> 4]);
                buff.append(digits[b & 0xf]);
            }
            return buff.toString();
        } else return null;
    }

    /**
     * Lets callers skip handling buildDeviceInfo's checked NameNotFoundException; the throwable is
     * rethrown unchanged, and the throw keyword here only satisfies the compiler since
     * rethrowUnchecked never returns.
     */
    public static String getDeviceInfo() {
        try {
            return buildDeviceInfo();
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object propagates as is.
        throw (T) thrown;
    }

    /**
     * One "* label : value" line each for OS, OS version, model and app version name with code,
     * then the Firebase UID when a user is signed in and the account UID when non-empty. Package
     * info is read through the global app context.
     */
    public static String buildDeviceInfo() throws PackageManager.NameNotFoundException {
        StringBuffer sb = new StringBuffer();
        sb.append("* OS : Android\n");
        sb.append("* OS Version : " + Build.VERSION.RELEASE + "\n");
        sb.append("* Model : " + Build.MODEL + "\n");

        Context context = App.getAppContext();
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(context.getPackageName(), 0);
            sb.append("* Version de l'application : " + info.versionName + "(" + info.versionCode + ")\n");
        } catch (PackageManager.NameNotFoundException e) {
            throw e;
        }

        FirebaseUser firebaseUser = TorrolixPassAuthManager.INSTANCE.getService().getCurrentUser();
        if (firebaseUser != null) {
            sb.append("* Firebase UID : " + firebaseUser.getUid() + "\n");
        }

        String userUid = AccountApi.INSTANCE.getCurrentUser().getProfileId();
        if (userUid != null && !userUid.isEmpty()) {
            sb.append("* Acme UID : " + userUid + "\n");
        }

        return sb.toString();
    }

    public static void hideKeyboard(Activity activity, View view) {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isOnline() {
        return isOnline(App.getAppContext());
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting already counts as online; no active network counts as
        // offline.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Each check returns false on failure, in order: null, fewer than two characters (counted
     * before trimming, so padding counts), a special character, an email shape,
     * containsAccentedChar reporting false, and finally the full pattern on the trimmed text.
     */
    public static boolean isValidName(String name)
    {
        if(name == null)
            return false;

        if(name.length() < 2)
            return false;

        if(TextValidationKt.containsSpecialChar(name))
            return false;

        if(EmailValidator.isValidEmail(name))
            return false;

        if(!TextValidationKt.containsAccentedChar(name)){
            return false;
        }

        // One or more words of letters, the listed accented letters and hyphens, joined by a
        // single space, apostrophe or hyphen that must be followed by another letter; "Anne Marie"
        // matches, while "Anne  Marie" with two spaces does not.
        String regex =  "^[a-zA-Z-àáâæäãāåéèêëïìíîôœöòóõōøûùüúūÿýçćčñńšžÀÁÂÆÄÃĀÅÉÈÊËÏÌÍÎÔŒÖÒÓÕŌØÛÙÜÚŪŸÝÇĆČÑŃŠŽ]+([ \'-][a-zA-Z-àáâæäãāåéèêëïìíîôœöòóõōøûùüúūÿýçćčñńšžÀÁÂÆÄÃĀÅÉÈÊËÏÌÍÎÔŒÖÒÓÕŌØÛÙÜÚŪŸÝÇĆČÑŃŠŽ]+)*$";
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(regex);
        java.util.regex.Matcher matcher = pattern.matcher(name.trim());
        return matcher.matches();
    }

    /**
     * The source runs on the background scheduler and results arrive on the main thread, where the
     * intent is built; the subscribed observer is returned. With a null context the source only
     * completes, so delegateResult is never called.
     */
    @NonNull
    public static DisposableObserver<TechnicalEmail> sendSupportEmail(final Context context, final ResultCallback delegateResult) {
        return Observable.create(new ObservableOnSubscribe<TechnicalEmail>() {
            @Override
            public void subscribe(ObservableEmitter<TechnicalEmail> emitter) throws Exception {
                if (context == null) {
                    emitter.onComplete();
                    return;
                }
                // getDeviceInfo can throw here; that error reaches onError below and then the
                // delegate.
                emitter.onNext(new TechnicalEmail(context.getString(StringIds.torrolix_support_email), context.getString(StringIds.torrolix_support_default_subject), getDeviceInfo(), null));
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<TechnicalEmail>() {
                        @Override
                        public void onNext(TechnicalEmail data) {

                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{data.getSenderEmail()});
                            intent.putExtra(Intent.EXTRA_SUBJECT, data.getSubject());
                            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(data.getContent()));
                            File file = data.getAttachment();
                            if (file != null && file.exists()) {
                                // The authority is the package name plus ".provider" and has to
                                // match a declared FileProvider, otherwise getUriForFile throws
                                // IllegalArgumentException.
                                Uri uri = FileProvider.getUriForFile(context,
                                        context.getApplicationContext().getPackageName() + ".provider", file);

                                intent.putExtra(Intent.EXTRA_STREAM, uri);
                            } else {
                                Logger.info("technical file coldn't be generated");
                            }

                            // Catching ActivityNotFoundException around the delegate call turns a
                            // missing handler for the intent into a call to the delegate's onError
                            // instead of a crash.
                            try {
                                if (delegateResult != null) {
                                    delegateResult.onResult(intent);
                                }
                            } catch (ActivityNotFoundException e) {
                                Logger.error(e);
                                if (delegateResult != null) {
                                    delegateResult.onError(e);
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                                Logger.info("Intent for mail sending is completed");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error(e);
                            if (delegateResult != null) {
                                delegateResult.onError(e);
                            }
                        }
                    }
                );

    }

    ////////////////////////////////////////////////////////////////
    /////////////////////   TEXT VALIDATION UI  /////////////////////////
    ////////////////////////////////////////////////////////////////

    public static void showInputError(Context context, TextInputLayout tf, String message) {
        // Switches the layout from helper mode to error mode in the error color; a null or empty
        // message still sets an empty error so error mode stays on.
        if(tf == null) return;

        tf.setHelperTextEnabled(false);
        tf.setErrorEnabled(true);
        tf.setErrorTextColor(ColorStateList.valueOf(ContextCompat.getColor(context,ColorResources.error_message)));

        if (message != null && !message.isEmpty())
            tf.setError(message);
        else
            tf.setError("");
    }

    /**
     * Error display is on only for a non-empty message; null or empty turns it off and clears the
     * text.
     */
    public static void setLayoutError(TextInputLayout tf, String message) {
        if(tf == null) return;

        tf.setErrorEnabled(message != null && message.length() > 0);
        tf.setError(message);
    }

    /**
     * Counterpart of showInputError: leaves error mode and shows helper text in the valid color,
     * while a null or empty message keeps whatever helper text was set before.
     */
    public static void showValidMessage(Context context, TextInputLayout tf, String message) {
        if(tf == null) return;

        tf.setErrorEnabled(false);
        tf.setHelperTextEnabled(true);
        tf.setHelperTextColor(ColorStateList.valueOf(ContextCompat.getColor(context,ColorResources.valid_message)));

        if (message != null && !message.isEmpty())
            tf.setHelperText(message);
    }
}
