/*
 * The order being put together by the checkout screens and placed with the order service: the
 * basket lines, form values, shipping choice and address, payment method, installments, bank
 * account and card.
 */
package fr.torrolix.ticket.common.model.payment;

import java.util.List;
import java.util.Map;

import fr.torrolix.ticket.common.model.UserAddress;
import fr.torrolix.ticket.common.model.products.OrderField;

public class Order {
    private List<BasketItem> basket;
    private String reference;
    private List<OrderField> fields;
    /** 1 when the tickets are shipped to the address, 0 otherwise. */
    private int step;
    private UserAddress address;
    /** Card unless the payment step (step 3) chose otherwise: the order body always carries one. */
    private String paymentMethod = PaymentMethod.CARD.getValue();
    private int installmentCount = 1;
    private BankInfo bankInfo;
    /** Per shop item id, the renewal choice of each ticket. */
    private Map<Integer, List<Boolean>> itemsChoices;
    private String cardId;
    private Boolean saveCard;

    public List<BasketItem> getBasket() { return basket; }
    public void setBasket(List<BasketItem> basket) { this.basket = basket; }

    public String getReference() { return reference; }
    public void setReference(String reference) { this.reference = reference; }

    public List<OrderField> getFields() { return fields; }
    public void setFields(List<OrderField> fields) { this.fields = fields; }

    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }

    public UserAddress getAddress() { return address; }
    public void setAddress(UserAddress address) { this.address = address; }

    public String getPaymentMethod() { return paymentMethod; }
    public void setPaymentMethod(String paymentMethod) { this.paymentMethod = paymentMethod; }

    public int getInstallmentCount() { return installmentCount; }
    public void setInstallmentCount(int installmentCount) { this.installmentCount = installmentCount; }

    public BankInfo getBankInfo() { return bankInfo; }
    public void setBankInfo(BankInfo bankInfo) { this.bankInfo = bankInfo; }

    public Map<Integer, List<Boolean>> getItemsChoices() { return itemsChoices; }
    public void setItemsChoices(Map<Integer, List<Boolean>> itemsChoices) { this.itemsChoices = itemsChoices; }

    public String getCardId() { return cardId; }
    public void setCardId(String cardId) { this.cardId = cardId; }

    public Boolean getSaveCard() { return saveCard; }
    public void setSaveCard(Boolean saveCard) { this.saveCard = saveCard; }

    /** An order can be placed once it holds at least one basket line. */
    public boolean isValid() {
        return basket != null && !basket.isEmpty();
    }

    /** An order is origin-destination when one of its lines is a reserved trip. */
    public boolean isOd() {
        if (basket == null) return false;
        for (BasketItem item : basket) {
            if (item.getShopItem() != null && item.getShopItem().getOriginDestinationTrip() != null) return true;
        }
        return false;
    }
}
