package com.evvitia.roboform.features;

import com.evvitia.roboform.App;

import unnamed.ActionFunction;
import kotlin.Unit;
import unnamed.CoroutineLauncher;

public final class FeatureCloseClickListener implements ActionFunction {
    public final FeatureController controller;

    public FeatureCloseClickListener(FeatureController featureController) {
        this.controller = featureController;
    }

    /**
     * The second argument is the item position and must be a non-null Integer. Closing runs in a
     * coroutine on App.appScope.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int position = (Integer) obj2;
        CoroutineLauncher.launch(App.appScope, null, null, new FeatureController$closeClickListener$1$1(this.controller, position, null), 3);
        return Unit.INSTANCE;
    }
}
