/*
 * Holds the formatted price, currency code and price in micros read from a billing JSON object;
 * the opt getters give defaults instead of throwing when a key is missing.
 */
package unnamed;

import org.json.JSONObject;

public final class SkuPrice {
    public final String formattedPrice;
    public final String currencyCode;
    public final long priceAmountMicros;

    public SkuPrice(JSONObject jsonObject) {
        jsonObject.optString("billingPeriod");
        this.currencyCode = jsonObject.optString("priceCurrencyCode");
        this.formattedPrice = jsonObject.optString("formattedPrice");
        this.priceAmountMicros = jsonObject.optLong("priceAmountMicros");
        jsonObject.optInt("recurrenceMode");
        jsonObject.optInt("billingCycleCount");
    }
}
