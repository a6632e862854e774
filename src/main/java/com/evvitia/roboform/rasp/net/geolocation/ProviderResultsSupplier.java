/*
 * Deferred, argument-free lookup that runs one of three provider fetches against the stored
 * GeoLocationApi when invoke is called. Nothing runs at construction; each invoke call starts its
 * fetch anew.
 */
package com.evvitia.roboform.rasp.net.geolocation;

import kotlin.jvm.functions.Function0;

public final class ProviderResultsSupplier implements Function0 {
   // Selects which provider lookup this supplier runs.
   public final int providerIndex;
   public final GeoLocationApi api;

   public ProviderResultsSupplier(GeoLocationApi api, int providerIndex) {
      this.providerIndex = providerIndex;
      this.api = api;
   }

   @Override
   public final Object invoke() {
      int index = this.providerIndex;
      GeoLocationApi api = this.api;
      // Indices 0 and 1 pick their own fetchers; every other value, including negatives such as
      // -1, falls to the third.
      switch (index) {
         case 0:
            return GeoLocationApi$resolveGeoLocation$2$providerResults$1.fetchGeolocationDbApi(api);
         case 1:
            return GeoLocationApi$resolveGeoLocation$2$providerResults$2.fetchProviderResult(api);
         default:
            return GeoLocationApi$resolveGeoLocation$2$providerResults$3.fetchProviderResult(api);
      }
   }
}
