/*
 * Contract for a view that takes typed ViewParams and can be asked to redraw after receiving them.
 */
package com.evvitia.lib_util.ui.animator;

public interface IAnimationView<T extends ViewParams> {
    void setParams(T param);

    void invalidate();
}
