/*
 * Declares one Retrofit GET to v2/info that sends the key as the apikey query parameter and yields
 * a FreegeoipModel.
 */
package com.evvitia.roboform.rasp.net.geolocation;

import com.evvitia.roboform.rasp.net.geolocation.model.FreegeoipModel;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FreegeoipService {

    @GET("v2/info")
    Call<FreegeoipModel> location(@Query("apikey") String apiKey);

}
