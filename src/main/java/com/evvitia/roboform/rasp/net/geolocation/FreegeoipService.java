package com.evvitia.roboform.rasp.net.geolocation;

import com.evvitia.roboform.rasp.net.geolocation.model.FreegeoipModel;

import d00.d_2;

import f00.f_2;
import f00.t_2;

/**
 * The path "v2/info" and the name "apikey" are fixed strings in the annotations, so renaming the
 * method or its parameter leaves them unchanged.
 */
public interface FreegeoipService {

    @f_2("v2/info")
    d_2<FreegeoipModel> location(@t_2("apikey") String apiKey);

}
