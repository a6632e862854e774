/*
 * Casts its single argument to Throwable and returns what PasskeyViewModel$showMatching$2.e gives
 * for it; a non-Throwable throws ClassCastException.
 */
package com.evvitia.roboform.passkeyservice.vm;

import unnamed.Callback4;

public final class ShowMatchingErrorMapper implements Callback4 {
    @Override
    public final Object invoke(Object error) {
        return PasskeyViewModel$showMatching$2.e((Throwable) error);
    }
}
