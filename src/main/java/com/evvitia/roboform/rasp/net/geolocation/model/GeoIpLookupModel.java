/*
 * Gson target for the JSON returned by GeoIpLookupService, mapping each key named in
 * @SerializedName onto a field reached by a plain getter and setter. Coordinates are Double and
 * the success flag is Boolean, boxed types so that a key absent from the response stays null
 * instead of defaulting to 0.0 or false.
 */
package com.evvitia.roboform.rasp.net.geolocation.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public final class GeoIpLookupModel {

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("country_code")
    @Expose
    private String countryCode;

    @SerializedName("country_name")
    @Expose
    private String countryName;

    @SerializedName("ip")
    @Expose
    private String ip;

    /**
     * A JSON number like 48.5 fills this as 48.5; a value Gson cannot read as a double makes the
     * whole parse fail with a syntax error rather than leaving the field null.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;

    @SerializedName("longitude")
    @Expose
    private Double longitude;

    @SerializedName("postal_code")
    @Expose
    private String postalCode;

    @SerializedName("region")
    @Expose
    private String region;

    /**
     * Three states: true, false, or null when the response omits the key; unboxing a null result
     * of getSuccess into a boolean throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("timezone_name")
    @Expose
    private String timezoneName;

    public final String getCity() {
        return this.city;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final String getIp() {
        return this.ip;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final String getRegion() {
        return this.region;
    }

    public final Boolean getSuccess() {
        return this.success;
    }

    public final String getTimezoneName() {
        return this.timezoneName;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public final void setIp(String ip) {
        this.ip = ip;
    }

    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public final void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setSuccess(Boolean success) {
        this.success = success;
    }

    public final void setTimezoneName(String timezoneName) {
        this.timezoneName = timezoneName;
    }
}
