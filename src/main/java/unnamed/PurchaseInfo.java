package unnamed;

/**
 * What a purchase event reports: the bought item, its price in micros of the currency (4,990,000
 * is 4.99) and the ISO currency code.
 */
public final class PurchaseInfo {
    public final String itemId;
    public final long priceAmountMicros;
    public final String currencyCode;

    public PurchaseInfo(String itemId, long priceAmountMicros, String currencyCode) {
        this.itemId = itemId;
        this.priceAmountMicros = priceAmountMicros;
        this.currencyCode = currencyCode;
    }
}
