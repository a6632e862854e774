/*
 * Holds seven Compose lambda wrappers as static final fields, created once when the class loads
 * and then shared by every reader. Each wraps a lambda object built from a small case number, with
 * a fixed integer key and false as its tracked flag. The static block builds two more of the same
 * form. Nothing here changes after loading.
 */
package com.evvitia.roboform.search;

import unnamed.DispatchLambda2;
import unnamed.MultiCaseLambda2;

public abstract class ComposableSingletons {
    /**
     * The fields are read directly, and since each is final and set during class loading, every
     * use sees the same instance.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda1 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1534069098, false, new MultiCaseLambda2(3));
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda2 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1526203918, false, new MultiCaseLambda2(4));
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda3 = new androidx.compose.runtime.internal.ComposableLambdaImpl(506236336, false, new MultiCaseLambda2(5));
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda4 = new androidx.compose.runtime.internal.ComposableLambdaImpl(226611039, false, new DispatchLambda2(10));
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda5 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-2064290530, false, new DispatchLambda2(11));
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda6 = new androidx.compose.runtime.internal.ComposableLambdaImpl(415684296, false, new DispatchLambda2(12));
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda7 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-37015206, false, new MultiCaseLambda2(6));

    static {
        // Built but not kept in any field
        new androidx.compose.runtime.internal.ComposableLambdaImpl(-2131885731, false, new DispatchLambda2(1));
        new androidx.compose.runtime.internal.ComposableLambdaImpl(1581688583, false, new DispatchLambda2(0));
    }
}
