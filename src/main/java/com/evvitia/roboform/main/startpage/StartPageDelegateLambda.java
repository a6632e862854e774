/*
 * Runs one of two actions chosen by kind. Kind 0 treats the payload as a
 * LegacyFillerBridgeDelegate: it tells the JS engine that the start page content script has
 * loaded, then runs the delegate's own callback. Any other kind treats the payload as a
 * StartPageWebView and builds a new delegate for it.
 */
package com.evvitia.roboform.main.startpage;

import unnamed.Callback0;
import unnamed.LegacyFillerBridgeDelegate;
import unnamed.StartPageSupplier;

public final class StartPageDelegateLambda implements Callback0 {
   public final int kind;
   public final Object payload;

   public StartPageDelegateLambda(int kind, Object payload) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Object payload = this.payload;
      switch(kind) {
      case 0:
         LegacyFillerBridgeDelegate delegate = (LegacyFillerBridgeDelegate)payload;
         // The page id arrives from pageIdProvider as a Number and is narrowed to long, and it is
         // sent with the web view's current URL. The engine hears of the load before
         // onContentScriptLoaded runs.
         delegate.engineHost.jsEngineOwner.getJsEngine()
               .notifyStartPageContentScriptLoaded(((Number)delegate.pageIdProvider.invoke()).longValue(), delegate.webView.getUrl());
         ((StartPageWebView$legacyFillerBridgeDelegate$2$4)delegate.onContentScriptLoaded).invoke();
         return kotlin.Unit.INSTANCE;
      default:
         StartPageWebView webView = (StartPageWebView)payload;
         // The three suppliers wrap the same web view with selectors 0, 1 and 2. The last argument
         // targets the web view's onStartPageContentScriptLoaded.
         return new LegacyFillerBridgeDelegate(webView, new StartPageSupplier(webView, 0), new StartPageSupplier(webView, 1), webView.bridgeToken, new StartPageSupplier(webView, 2), new StartPageWebView$legacyFillerBridgeDelegate$2$4(0, webView, StartPageWebView.class, "onStartPageContentScriptLoaded", "onStartPageContentScriptLoaded()V", 0));
      }
   }
}
