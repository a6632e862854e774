/*
 * Gson target for the JSON from GeolocationDbApiService, with one plain getter and setter per
 * field and no validation. Fields stay null when their key is absent, and the boxed Double
 * coordinates keep a missing value distinct from 0.0.
 */
package com.evvitia.roboform.rasp.net.geolocation.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public final class GeolocationDBApiModel {

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("country_code")
    @Expose
    private String countryCode;

    @SerializedName("country_name")
    @Expose
    private String countryName;

    /**
     * Gson matches keys case-sensitively, so only "IPv4" and "IPv6" fill these two fields; a key
     * spelled "ipv4" would be ignored and leave the field null.
     */
    @SerializedName("IPv4")
    @Expose
    private String iPv4;

    @SerializedName("IPv6")
    @Expose
    private String iPv6;

    @SerializedName("latitude")
    @Expose
    private Double latitude;

    @SerializedName("longitude")
    @Expose
    private Double longitude;

    /**
     * The postcode arrives under "postal" and the region under "state", unlike the snake_case
     * names such as country_code used for the other location fields.
     */
    @SerializedName("postal")
    @Expose
    private String postal;

    @SerializedName("state")
    @Expose
    private String state;

    /**
     * Getters hand back the stored reference, or null, unchanged.
     */
    public final String getCity() {
        return this.city;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final String getIPv4() {
        return this.iPv4;
    }

    public final String getIPv6() {
        return this.iPv6;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final String getPostal() {
        return this.postal;
    }

    public final String getState() {
        return this.state;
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

    public final void setIPv4(String iPv4) {
        this.iPv4 = iPv4;
    }

    public final void setIPv6(String iPv6) {
        this.iPv6 = iPv6;
    }

    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public final void setPostal(String postal) {
        this.postal = postal;
    }

    public final void setState(String state) {
        this.state = state;
    }
}
