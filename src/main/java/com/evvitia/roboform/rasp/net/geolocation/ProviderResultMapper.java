/*
 * Function adapter that casts its argument to ProviderGeoLocationResult and returns
 * GeoLocationApi.formatProviderFailure applied to it.
 */
package com.evvitia.roboform.rasp.net.geolocation;

import unnamed.Callback4;

public final class ProviderResultMapper implements Callback4 {
   @Override
   public final Object invoke(Object result) {
      return GeoLocationApi.formatProviderFailure((GeoLocationApi.ProviderGeoLocationResult) result);
   }
}
