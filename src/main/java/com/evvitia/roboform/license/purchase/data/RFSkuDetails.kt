/*
 * Holds one store subscription product, built from a billing library SkuDetails or read back from
 * a Parcel, plus three flags the app sets later: currently active, validated by PUMS and waiting
 * for acknowledge. The Parcel constructor and writeToParcel must keep the same field order, and
 * CREATOR routes parcel reads to that constructor. The type property maps productId onto the known
 * Type entries. equals and hashCode cover the same thirteen fields, so instances can be compared
 * or used as keys.
 */
package com.evvitia.roboform.license.purchase.data

import android.os.Parcel
import android.os.Parcelable

import com.android.billingclient.api.SkuDetails

class RFSkuDetails(
    private val mItemType: String = "subs",
    val productId: String,
    private val mType: String,
    val price: String,
    var priceAmountMicros: Long,
    var mTitle: String,
    var mPriceCurrencyCode: String,
    private var mDescription: String,

    private var extraData: String? = null,
    private var currentlyActive: Boolean = false,
    private var validatedByPums: Boolean = false, // this sku is validated by PUMS
    private var waitingForAcknowledge: Boolean = false,
    var skuDetails: SkuDetails? = null

) : Parcelable {
    /**
     * Computed on each read by a linear search over the entries; a productId that matches no entry
     * gives UNKNOWN.
     */
    val type: Type
        get() {
            return Type.values().firstOrNull { it.sku == productId } ?: Type.UNKNOWN
        }

    /**
     * Reads fields in the exact order writeToParcel writes them. A null for any required string
     * throws IllegalArgumentException, while extraData may be null. Each flag is a byte, and a
     * non-zero byte means true. skuDetails is not read, so it stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: throw IllegalArgumentException("itemType should not be null"),
        parcel.readString() ?: throw IllegalArgumentException("productId should not be null"),
        parcel.readString() ?: throw IllegalArgumentException("type should not be null"),
        parcel.readString() ?: throw IllegalArgumentException("price should not be null"),
        parcel.readLong(),
        parcel.readString() ?: throw IllegalArgumentException("title should not be null"),
        parcel.readString() ?: throw IllegalArgumentException("priceCurrencyCode should not be null"),
        parcel.readString() ?: throw IllegalArgumentException("description should not be null"),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()) {
    }

    /**
     * Copies the store fields and keeps the source object. mItemType keeps its default, extraData
     * starts out null and the three flags start out false.
     */
    constructor(details: SkuDetails) : this(productId = details.sku, mType = details.type, price = details.price, priceAmountMicros = details.priceAmountMicros, mTitle = details.title, mPriceCurrencyCode = details.priceCurrencyCode, mDescription = details.description) {
        skuDetails = details
    }

    /**
     * skuDetails is not written, so a parcel round trip drops it. Each boolean goes out as one
     * byte, 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mItemType)
        parcel.writeString(productId)
        parcel.writeString(mType)
        parcel.writeString(price)
        parcel.writeLong(priceAmountMicros)
        parcel.writeString(mTitle)
        parcel.writeString(mPriceCurrencyCode)
        parcel.writeString(mDescription)
        parcel.writeString(extraData)
        parcel.writeByte(if (currentlyActive) 1 else 0)
        parcel.writeByte(if (validatedByPums) 1 else 0)
        parcel.writeByte(if (waitingForAcknowledge) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every field, including the three flags the setters change and the wrapped
     * skuDetails by its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is RFSkuDetails) return false
        return  (this.mItemType == other.mItemType &&
                this.productId == other.productId &&
                this.mType == other.mType &&
                this.price == other.price &&
                this.priceAmountMicros == other.priceAmountMicros &&
                this.mTitle == other.mTitle &&
                this.mPriceCurrencyCode == other.mPriceCurrencyCode &&
                this.mDescription == other.mDescription &&
                this.extraData == other.extraData &&
                currentlyActive == other.currentlyActive &&
                validatedByPums == other.validatedByPums &&
                waitingForAcknowledge == other.waitingForAcknowledge && this.skuDetails == other.skuDetails)
    }
    /**
     * A standard 31-multiplier fold over the same fields equals compares, with null as 0 and each
     * flag as 1 or 0, so equal instances hash equally.
     */
    override fun hashCode(): Int {
        var result = mItemType.hashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + mType.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + priceAmountMicros.hashCode()
        result = 31 * result + mTitle.hashCode()
        result = 31 * result + mPriceCurrencyCode.hashCode()
        result = 31 * result + mDescription.hashCode()
        result = 31 * result + (extraData?.hashCode() ?: 0)
        result = 31 * result + (if (currentlyActive) 1 else 0)
        result = 31 * result + (if (validatedByPums) 1 else 0)
        result = 31 * result + (if (waitingForAcknowledge) 1 else 0)
        result = 31 * result + (skuDetails?.hashCode() ?: 0)
        return result
    }

    fun isCurrentlyActive() = currentlyActive

    fun isValidatedByPums() = validatedByPums

    fun setCurrentlyActive(currentlyActive: Boolean) { this.currentlyActive = currentlyActive }

    fun setValidatedByPums(validatedByPums: Boolean) { this.validatedByPums = validatedByPums }

    /**
     * This flag has no getter; it is read only through equals, hashCode, toString and the parcel.
     */
    fun setWaitingForAcknowledge(waitingForAcknowledge: Boolean) { this.waitingForAcknowledge = waitingForAcknowledge }

    override fun toString(): String {
        return "productId = '$productId', mType ='$mType', price='$price', \nisCurrentlyActive=$currentlyActive, isValidatedByPUMS: $validatedByPums, isWaitingForAcknowledge = $waitingForAcknowledge"
    }

    /**
     * Lets Android rebuild instances from a Parcel; newArray returns an array of nulls of the
     * given size.
     */
    companion object CREATOR : Parcelable.Creator<RFSkuDetails> {
        override fun createFromParcel(parcel: Parcel): RFSkuDetails {
            return RFSkuDetails(parcel)
        }

        override fun newArray(size: Int): Array<RFSkuDetails?> {
            return arrayOfNulls(size)
        }
    }

    enum class Type(val sku: String) {
        EVERYWHERE("com.evvitia.roboform.everywhere.24"),
        FAMILY("com.evvitia.roboform.subscription.family_plan.48"),
        UNKNOWN("")
    }
}
