/*
 * Plain Gson-mapped holder for a geolocation response whose JSON keys are snake_case, as each
 * @SerializedName spells out. Every field is a String, and each getter and setter reads or writes
 * exactly one field with no checks, so a key absent from the JSON leaves its field null.
 */
package com.evvitia.roboform.rasp.net.geolocation;

import com.google.gson.annotations.SerializedName;

public final class GeoLocationResult {

    @SerializedName("city")
    private String city;

    @SerializedName("country_code")
    private String country_code;

    @SerializedName("country_name")
    private String country_name;

    @SerializedName("ip")
    private String ip;

    /**
     * Latitude and longitude are Strings, so Gson stores a JSON number such as 51.25 as the text
     * "51.25"; callers must parse it themselves, and a non-numeric value is kept as given rather
     * than failing the whole parse.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("metro_code")
    private String metro_code;

    @SerializedName("region_code")
    private String region_code;

    @SerializedName("region_name")
    private String region_name;

    @SerializedName("time_zone")
    private String time_zone;

    @SerializedName("zip_code")
    private String zip_code;

    /**
     * Getters return null for any key missing from the parsed JSON, so callers need null checks
     * before using the text.
     */
    public final String getCity() {
        return this.city;
    }

    public final String getCountry_code() {
        return this.country_code;
    }

    public final String getCountry_name() {
        return this.country_name;
    }

    public final String getIp() {
        return this.ip;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final String getMetro_code() {
        return this.metro_code;
    }

    public final String getRegion_code() {
        return this.region_code;
    }

    public final String getRegion_name() {
        return this.region_name;
    }

    public final String getTime_zone() {
        return this.time_zone;
    }

    public final String getZip_code() {
        return this.zip_code;
    }

    /**
     * Setters accept null and any text unchecked; nothing here validates codes or coordinates.
     */
    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public final void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public final void setIp(String ip) {
        this.ip = ip;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setMetro_code(String metro_code) {
        this.metro_code = metro_code;
    }

    public final void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public final void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public final void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public final void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }
}
