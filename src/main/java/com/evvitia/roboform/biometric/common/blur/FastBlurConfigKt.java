/*
 * Default sampling and blur radius values for blur configurations.
 */
package com.evvitia.roboform.biometric.common.blur;

public final class FastBlurConfigKt {

    public static final int DEFAULT_SAMPLING = 1;
    public static final int DEFAULT_RADIUS = 25;

}
