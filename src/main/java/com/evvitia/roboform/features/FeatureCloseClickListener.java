/*
 * Adapts a two-argument callback into closing a feature: the first argument is ignored and the
 * second, which must be an Integer position, is passed to closeFeatureAt.
 */
package com.evvitia.roboform.features;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeatureCloseClickListener implements Function2<Object, Object, Object> {
    public final FeatureController controller;

    public FeatureCloseClickListener(FeatureController featureController) {
        this.controller = featureController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int position = (Integer) obj2;
        this.controller.closeFeatureAt(position);
        return Unit.INSTANCE;
    }
}
