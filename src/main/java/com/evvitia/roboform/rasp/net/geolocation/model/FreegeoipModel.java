/*
 * Mutable holder for a location lookup reply. Gson fills it from the JSON keys named in each
 * @SerializedName, and callers read it through plain getters and setters. Every field is a String,
 * including the coordinates. Any key missing from the reply leaves its field null, and nothing
 * here checks or fills in defaults.
 */
package com.evvitia.roboform.rasp.net.geolocation.model;

import com.google.gson.annotations.SerializedName;

public final class FreegeoipModel {

    public static final int $stable = 8;

    /**
     * The annotation, not the field name, decides which JSON key is read, so a field can be
     * renamed without changing the key it maps to.
     */
    @SerializedName("country_code")
    private String country_code;

    @SerializedName("country_name")
    private String country_name;

    @SerializedName("region_code")
    private String region_code;

    @SerializedName("region_name")
    private String region_name;

    @SerializedName("city")
    private String city;

    @SerializedName("zip_code")
    private String zip_code;

    @SerializedName("time_zone")
    private String time_zone;

    /**
     * Held as text: Gson reads a JSON number here into the String, so callers must parse latitude
     * and longitude themselves before doing arithmetic on them.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("metro_code")
    private String metro_code;

    @SerializedName("ip")
    private String ip;

    /**
     * Returns null until Gson or the setter assigns a value, so check for null before use.
     */
    public final String getCountry_code() {
        return country_code;
    }

    /**
     * Accepts any value, including null or empty, without checks, and the last write wins.
     */
    public final void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public final String getCountry_name() {
        return country_name;
    }

    public final void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public final String getRegion_code() {
        return region_code;
    }

    public final void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public final String getRegion_name() {
        return region_name;
    }

    public final void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public final String getCity() {
        return city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getZip_code() {
        return zip_code;
    }

    public final void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public final String getTime_zone() {
        return time_zone;
    }

    public final void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public final String getLatitude() {
        return latitude;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final String getLongitude() {
        return longitude;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final String getMetro_code() {
        return metro_code;
    }

    public final void setMetro_code(String metro_code) {
        this.metro_code = metro_code;
    }

    public final String getIp() {
        return ip;
    }

    public final void setIp(String ip) {
        this.ip = ip;
    }

}
