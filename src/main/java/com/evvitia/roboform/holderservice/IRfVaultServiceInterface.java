/*
 * Lets bound clients start and stop the vault service.
 */
package com.evvitia.roboform.holderservice;

public interface IRfVaultServiceInterface {
    void startRfService2();

    void stopRfService();
}
