package com.evvitia.roboform.rasp.net.geolocation;

import com.evvitia.roboform.rasp.net.geolocation.model.GeolocationDBApiModel;

import unnamed.Call2;
import unnamed.HttpGet;

public interface GeolocationDbApiService {

    /**
     * With no leading slash, "json" is resolved beneath the GEOLOCATION_DB base URL.
     */
    @HttpGet("json")
    Call2<GeolocationDBApiModel> getLocation();

}
