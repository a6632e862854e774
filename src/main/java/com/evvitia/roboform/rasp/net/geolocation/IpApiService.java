package com.evvitia.roboform.rasp.net.geolocation;

import com.evvitia.roboform.rasp.net.geolocation.model.IpApiModel;

import unnamed.Call2;
import unnamed.HttpGet;

public interface IpApiService {

    /**
     * The trailing slash in "json/" is part of the requested path.
     */
    @HttpGet("json/")
    Call2<IpApiModel> getLocation();

}
