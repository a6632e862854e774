/*
 * Wraps a LocalNetwork built on App.appContext, or on the context from a.b() when that is null,
 * and returns its freshly computed network result on each getResult call.
 */
package com.evvitia.roboform.rasp.net.localnet;

import android.content.Context;

import com.evvitia.roboform.App;

import dev.tornelor.common.contextprovider.a;


public final class LocalNetworkApi {
   public static final int $stable = 8;
   private final LocalNetwork localNetwork;

   public LocalNetworkApi() {
      super();
      Context context = App.appContext;
      if (context == null) {
         context = a.b();
      }

      this.localNetwork = new LocalNetwork(context);
   }

   public final LocalNetworkResult getResult() {
      return this.localNetwork.getLocalNetworkResult();
   }
}
