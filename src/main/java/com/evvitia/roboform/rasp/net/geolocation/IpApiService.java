/*
 * Retrofit GET of the relative path "json/" under the base URL, decoded into IpApiModel.
 */
package com.evvitia.roboform.rasp.net.geolocation;

import com.evvitia.roboform.rasp.net.geolocation.model.IpApiModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IpApiService {

    @GET("json/")
    Call<IpApiModel> getLocation();

}
