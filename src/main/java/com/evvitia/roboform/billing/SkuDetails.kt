/*
 * Holds one product's details, parsed from a JSON string returned by the billing service, plus a
 * selection flag for the UI. Fields are read with optString and optLong, so missing keys give
 * defaults rather than errors, and only malformed JSON throws. Type maps known product ids to enum
 * constants, with UNKNOWN for any other id. toString formats the id, type and price, and is the
 * text the list row displays.
 */
package com.evvitia.roboform.billing

import org.json.JSONException
import org.json.JSONObject

class SkuDetails() {

    enum class Type(val id: String) {
        EVERYWHERE("com.evvitia.roboform.subscription.everywhere"),
        FAMILY("com.evvitia.roboform.subscription.family_plan"),
        UNKNOWN("");

        companion object {
            /**
             * Compares the id with each known constant. For example, the family_plan id gives
             * FAMILY, and any unmatched id gives UNKNOWN.
             */
            fun fromId(id: String): Type {
                if (id == EVERYWHERE.id) {
                    return EVERYWHERE;
                } else if (id == FAMILY.id) {
                    return FAMILY;
                } else {
                    return UNKNOWN;
                }
            }
        }
    }

    private var json: String? = null
    private var productId: String? = null
    private var type: String? = null
    private var price: String = "";
    /**
     * Price in micros, where 1,000,000 micros equal one currency unit; 1990000 stands for 1.99.
     */
    private var priceAmountMicros: Long = 0
    private var currencyCode: String? = null
    private var title: String? = null
    private var description: String? = null
    private var selected: Boolean = false

    private val defaultType = "subs"

    @Throws(JSONException::class)
    constructor(jsonDetails: String) : this() {
        this.json = jsonDetails
        // Throws JSONException when the text is not a valid JSON object.
        val jsonObject = JSONObject(json)
        productId = jsonObject.optString("productId")
        type = jsonObject.optString("type")
        price = jsonObject.optString("price")
        priceAmountMicros = jsonObject.optLong("price_amount_micros")
        currencyCode = jsonObject.optString("price_currency_code")
        title = jsonObject.optString("title")
        description = jsonObject.optString("description")
    }

    fun getProductId(): String? {
        return productId
    }

    fun getPrice(): String {
        return price;
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun isSelected(): Boolean {
        return selected
    }

    /**
     * Matches productId against each Type id in declaration order; a null productId matches no id
     * and gives UNKNOWN.
     */
    fun getType(): Type {
        val values = Type.values()
        for (type in values) {
            if (type.id == this.productId) {
                return type
            }
        }
        return Type.UNKNOWN
    }

    override fun toString(): String {
       return "productId = '" + productId +
               "'\n" +
               "  mType ='" + type +
               "'\n" +
               " price='" + price +
               "'"
    }

}
