/*
 * Retrofit GET of the relative path "json", resolved against the base URL, decoded into
 * GeolocationDBApiModel.
 */
package com.evvitia.roboform.rasp.net.geolocation;

import com.evvitia.roboform.rasp.net.geolocation.model.GeolocationDBApiModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GeolocationDbApiService {

    @GET("json")
    Call<GeolocationDBApiModel> getLocation();

}
