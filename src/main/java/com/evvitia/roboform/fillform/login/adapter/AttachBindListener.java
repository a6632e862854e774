/*
 * Defers a matching row's bind coroutine until the row's view is attached to a window. The
 * constructor captures everything that coroutine needs. On the first attach the listener
 * unregisters itself and looks up the lifecycle owner of the holder's item view. It then launches
 * MatchingViewHolder$bind$1$3$1 on the main dispatcher in that lifecycle's scope. When no
 * lifecycle owner is found, nothing is launched. MatchingAdapter.bindItem registers it for rows
 * that are not yet attached.
 */
package com.evvitia.roboform.fillform.login.adapter;

import android.view.View;

import java.lang.ref.WeakReference;

import unnamed.FileItemPath;
import unnamed.MatchingItemBinding;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

public final class AttachBindListener implements View.OnAttachStateChangeListener {
    public final View $view;
    public final MatchingViewHolder $holder;
    public final String $path;
    public final FileItemPath $item;
    public final MatchingItemBinding $binding;
    /**
     * Holds the row's view-model callback weakly, so a listener that is still waiting does not
     * keep the view model alive.
     */
    public final WeakReference $viewModelReference;
    public final int $position;

    public AttachBindListener(View view, MatchingViewHolder holder, String path, FileItemPath item, MatchingItemBinding binding, WeakReference viewModelReference, int position) {
        $view = view;
        $holder = holder;
        $path = path;
        $item = item;
        $binding = binding;
        $viewModelReference = viewModelReference;
        $position = position;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Unregisters before launching, so a later detach and re-attach cannot start the bind
        // coroutine a second time.
        $view.removeOnAttachStateChangeListener(this);
        View view = $holder.itemView;
        LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(view);
        if (lifecycleOwner != null) {
            CoroutineScope coroutineScope = androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleOwner.getLifecycle());
            BuildersKt.launch(coroutineScope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new MatchingViewHolder$bind$1$3$1($path, $item, $binding, $holder, this.$viewModelReference, $position, null));
        }

    }

    /**
     * Detaching does nothing, because a launched coroutine belongs to the lifecycle scope rather
     * than to the view's attachment.
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
