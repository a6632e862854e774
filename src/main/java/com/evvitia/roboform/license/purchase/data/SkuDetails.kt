/*
 * Holds one product's store listing as a Parcelable value: id, type, price, price in micros,
 * currency, title, description, raw JSON and two flags. It can be built from arguments, from a
 * Parcel read in the same field order that writeToParcel writes, or from a JSON string. equals and
 * hashCode cover all fields, and findType maps the product id to a known Type.
 */
package com.evvitia.roboform.license.purchase.data

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject

class SkuDetails(
    private val itemType: String = "subs",
    productId: String? = null,
    productType: String? = null,
    price: String = "0.0",
    priceAmountMicros: Long = 0,
    priceCurrencyCode: String? = null,
    title: String? = null,
    description: String? = null,
    originalJson: String? = null,
    flagOne: Boolean = false,
    flagTwo: Boolean = false
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. itemType and price use !!,
     * which always holds here because writeToParcel writes them from non-null properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )


    /**
     * This first delegates to this(), which runs the property initializers with the defaults, and
     * then overwrites them here. itemType stays "subs" and both flags stay false. A malformed
     * string makes JSONObject throw JSONException.
     */
    @Throws(JSONException::class)
    constructor(json: String) : this() {
        originalJson = json
        val jotInAp = JSONObject(json)
        // optString and optLong do not throw on missing keys. optString yields an empty string
        // rather than null, and optLong yields 0.
        productId = jotInAp.optString("productId")
        productType = jotInAp.optString("type")
        price = jotInAp.optString("price")
        priceAmountMicros = jotInAp.optLong("price_amount_micros")
        priceCurrencyCode = jotInAp.optString("price_currency_code")
        title = jotInAp.optString("title")
        description = jotInAp.optString("description")
    }

    /**
     * The properties are seeded from the constructor parameters. flagOne and flagTwo are publicly
     * settable and feed hashCode, so changing them on an instance used as a hash key changes its
     * hash.
     */
    var productId: String? = productId
        private set
    private var productType: String? = productType
    var price: String = price
        private set
    var priceAmountMicros: Long = priceAmountMicros
        private set
    var priceCurrencyCode: String? = priceCurrencyCode
        private set
    var title: String? = title
        private set
    private var description: String? = description
    private var originalJson: String? = originalJson
    var flagOne: Boolean = flagOne
    var flagTwo: Boolean = flagTwo

    /**
     * Two instances are equal only when all eleven fields match, itemType included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SkuDetails) return false

        if (itemType != other.itemType || productId != other.productId
            || productType != other.productType || price != other.price
            || priceAmountMicros != other.priceAmountMicros || priceCurrencyCode != other.priceCurrencyCode
            || title != other.title || description != other.description || originalJson != other.originalJson
            || flagOne != other.flagOne || flagTwo != other.flagTwo
        ) {
            return false
        }

        return true
    }

    /**
     * Uses the same fields as equals with the usual 31 multiplier, null as 0 and booleans as 1 or
     * 0, so equal instances hash equally.
     */
    override fun hashCode(): Int {
        var result = itemType.hashCode()
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (productType?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        result = 31 * result + priceAmountMicros.hashCode()
        result = 31 * result + (priceCurrencyCode?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (originalJson?.hashCode() ?: 0)
        result = 31 * result + if (flagOne) 1 else 0
        result = 31 * result + if (flagTwo) 1 else 0
        return result
    }

    /**
     * Shows only productId, productType and price.
     */
    override fun toString(): String {
        return "productId = '$productId'\n" +
                "  mType ='$productType'\n" +
                " price='$price'"
    }

    /**
     * The write order must stay in step with the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemType)
        parcel.writeString(productId)
        parcel.writeString(productType)
        parcel.writeString(price)
        parcel.writeLong(priceAmountMicros)
        parcel.writeString(priceCurrencyCode)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(originalJson)
        parcel.writeByte(if (flagOne) 1 else 0)
        parcel.writeByte(if (flagTwo) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This searches Type.values by id and returns UNKNOWN when productId matches no entry,
     * including when it is null.
     */
    fun findType(): Type {
        return try {
            Type.values().first { type -> type.id == productId }
        } catch (e: NoSuchElementException) {
            return Type.UNKNOWN
        }
    }

    enum class Type(val id: String) {
        EVERYWHERE("com.evvitia.roboform.everywhere.24"),
        FAMILY("com.evvitia.roboform.subscription.family_plan.48"),
        UNKNOWN("");

        companion object {
            /**
             * Unlike findType, this takes a non-null id and checks only EVERYWHERE and FAMILY.
             * Anything else becomes UNKNOWN.
             */
            fun fromId(id: String): Type {
                return when (id) {
                    EVERYWHERE.id -> EVERYWHERE
                    FAMILY.id -> FAMILY
                    else -> UNKNOWN
                }
            }
        }
    }

    /**
     * The Parcelable machinery looks up this companion by the name CREATOR. It rebuilds instances
     * through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<SkuDetails> {
        override fun createFromParcel(parcel: Parcel): SkuDetails {
            return SkuDetails(parcel)
        }

        override fun newArray(size: Int): Array<SkuDetails?> {
            return arrayOfNulls(size)
        }
    }
}
