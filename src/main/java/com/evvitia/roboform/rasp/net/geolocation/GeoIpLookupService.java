/*
 * Retrofit GET of the base host's root path, decoded by Gson into GeoIpLookupModel.
 */
package com.evvitia.roboform.rasp.net.geolocation;

import com.evvitia.roboform.rasp.net.geolocation.model.GeoIpLookupModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GeoIpLookupService {

    @GET("/")
    Call<GeoIpLookupModel> getLocation();
}
