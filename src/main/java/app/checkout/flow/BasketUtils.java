/*
 * Answers feature questions for basket and checkout: most flags come from RemoteConfig, a few from
 * boolean resources read through the global app context. Its real logic finds installment ids
 * shared by every basket item: getCommonDepartmentIds keeps each id that isIdInAllItems confirms,
 * and hasMultipleCommonIds, hasCommonIdsIn and hasCommonIdsInStoredBasket report whether more than
 * one such id exists.
 */
package app.checkout.flow;

import android.content.Context;

import basket.BasketRepositoryProvider;

import fr.torrolix.ticket.common.model.payment.BasketItem;

import app.res.App;
import app.res.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

public class BasketUtils {

    public static Boolean isFacebookConnectEnabled() {
        //facebook connect
        return RemoteConfig.isFacebookConnectEnabled();
    }

    /**
     * Keeps first-seen order without duplicates. Items with no shop item or no installments are
     * skipped here and in isIdInAllItems, so they never rule an id out. Items holding {1,2,3} and
     * {2,3} plus one without installments give [2,3]: 1 fails the second item, 2 and 3 pass, and
     * the second item adds nothing new. An empty list gives an empty result.
     */
    public static List<Integer> getCommonDepartmentIds(List<BasketItem> basketItems) {
        List<Integer> commonIds = new ArrayList<>();
        for (BasketItem basketItem : basketItems) {
            if (basketItem.getShopItem() == null || basketItem.getShopItem().getInstallments() == null) {
                continue;
            }

            for (Integer departmentId : basketItem.getShopItem().getInstallments()) {
                if (!commonIds.contains(departmentId) && isIdInAllItems(departmentId, basketItems)) {
                    commonIds.add(departmentId);
                }
            }
        }
        return commonIds;
    }

    /**
     * True only with at least two common ids: [2,3] gives true, [2] or [] gives false.
     */
    public static boolean hasMultipleCommonIds(List<BasketItem> basketItems) {
        List<Integer> commonIds = getCommonDepartmentIds(basketItems);
        return commonIds.size() > 1;
    }

    public static boolean isCompatibleBasket(Context context, List<BasketItem> basketItems) {
        return CurrentOrder.isCompatible(basketItems);
    }

    public static boolean isPostalSendingEnabled() {
        return isPostalSendEnabled();
    }

    public static boolean hasCommonIdsInStoredBasket() {
        // Reads the whole stored basket through the global app context on the calling thread
        // before checking it.
        List<BasketItem> basketItems = BasketRepositoryProvider.INSTANCE.getRepository(App.getAppContext()).getAll();
        return hasCommonIdsIn(basketItems);
    }

    public static boolean hasCommonIdsIn(List<BasketItem> basketItems) {
        return hasMultipleCommonIds(basketItems);
    }

    public static boolean isGeoEnabled(){
        return RemoteConfig.isGeoEnabled();
    }

    public static Boolean isGoogleSignInEnabled() {
        //GOOGLE
        return RemoteConfig.isGoogleSignInEnabled();
    }

    /**
     * True for an empty list, or when every item is skipped, since no item then holds a missing
     * id.
     */
    public static boolean isIdInAllItems(Integer id, List<BasketItem> basketItems) {
        for (BasketItem basketItem : basketItems) {
            if (basketItem.getShopItem() == null || basketItem.getShopItem().getInstallments() == null) {
                continue;
            }

            if (!basketItem.getShopItem().getInstallments().contains(id)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Resource flags like this one are fixed in the app's resources, unlike the
     * RemoteConfig-backed flags in this class.
     */
    public static boolean isMultiDepartmentsEnabled() {
        return (App.getAppContext().getResources().getBoolean(ResourceIds2.configuration_multi_departments));
    }

    public static boolean isPhoneMandatory() {
        return RemoteConfig.isPhoneMandatory();
    }

    public static Boolean isPhoneSignInEnabled() {
        //PHONE
        return RemoteConfig.isPhoneSignInEnabled();
    }

    public static Boolean isPostalSendEnabled() {
        return RemoteConfig.isPostalSendEnabled();
    }

    public static boolean isPrivacyMenuEnabled() {
        return App.getAppContext().getResources().getBoolean(ResourceIds2.configuration_is_privacy_menu_enabled);
    }

    public static Boolean isProfilingEnabled() {
        return RemoteConfig.isProfilingEnabled();
    }

    public static boolean isTelteNixEnabled() {
        return RemoteConfig.isTelteNixEnabled();
    }

    public static boolean isSurveyMonkeyEnabled() { return App.getAppContext().getResources().getBoolean(ResourceIds2.configuration_is_survey_monkey_enabled);}

    /** Step H of the checkout: sending the tickets by post. */
    public static boolean isFlagHEnabled() {
        return isPostalSendingEnabled();
    }

    public static boolean isQrCodeValidationEnabled() {
        return isTelteNixEnabled();
    }

    public static boolean isMapEnabled() {
        return App.getAppContext().getResources().getBoolean(fr.catp.torrolix.vitalis.R.bool.configuration_is_map_enabled);
    }

    public static boolean isVoucherEnabled() {
        return App.getAppContext().getResources().getBoolean(ResourceIds2.configuration_is_voucher_enabled);
    }

    public static PaymentGateway getConfig(){
        return RemoteConfig.getPaymentApi();
    }
}
