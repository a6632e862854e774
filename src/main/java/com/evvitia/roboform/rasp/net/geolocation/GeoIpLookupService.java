package com.evvitia.roboform.rasp.net.geolocation;

import com.evvitia.roboform.rasp.net.geolocation.model.GeoIpLookupModel;

import unnamed.Call2;
import unnamed.HttpGet;

public interface GeoIpLookupService {

    /**
     * "/" requests the root of the GEOIPLOOKUP base URL itself.
     */
    @HttpGet("/")
    Call2<GeoIpLookupModel> getLocation();
}
