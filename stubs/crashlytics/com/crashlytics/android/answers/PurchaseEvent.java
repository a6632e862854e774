// Stand-in for Fabric Answers (com.crashlytics.android.answers, not served by the registry): a
// purchase event; its fields are kept as attributes.
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public class PurchaseEvent extends AnswersEvent<PurchaseEvent> {
    public PurchaseEvent putItemPrice(BigDecimal itemPrice) {
        return put("itemPrice", itemPrice);
    }

    public PurchaseEvent putCurrency(Currency currency) {
        return put("currency", currency == null ? null : currency.getCurrencyCode());
    }

    public PurchaseEvent putItemId(String itemId) {
        return put("itemId", itemId);
    }

    public PurchaseEvent putSuccess(boolean success) {
        return put("success", success);
    }

    @Override
    public String getName() {
        return "purchase";
    }
}
