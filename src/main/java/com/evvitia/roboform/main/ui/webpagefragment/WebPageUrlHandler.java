/*
 * Callback that takes a String as its first argument and launches a main-dispatcher coroutine with
 * the fragment and that string in the fragment's lifecycle scope. It returns Unit at once and
 * never reads the second argument.
 */
package com.evvitia.roboform.main.ui.webpagefragment;

import androidx.lifecycle.LifecycleKt;

import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.Unit;

public final class WebPageUrlHandler implements Function2 {
    public final WebPageFragment fragment;

    public WebPageUrlHandler(WebPageFragment webPageFragment) {
        this.fragment = webPageFragment;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        String str = (String) o;
        WebPageFragment webPageFragment = this.fragment;
        LifecycleCoroutineScope lifecycleScope = LifecycleKt.getCoroutineScope(webPageFragment.getLifecycle());
        DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
        // invoke does not wait for this coroutine, and the lifecycle scope cancels it if the
        // fragment's lifecycle is destroyed first.
        CoroutineLauncher.launch$default(lifecycleScope, MainDispatcherLoader.dispatcher, null, new WebPageFragment$onViewCreated$8$1(webPageFragment, str, null), 2);
        return Unit.INSTANCE;
    }
}
