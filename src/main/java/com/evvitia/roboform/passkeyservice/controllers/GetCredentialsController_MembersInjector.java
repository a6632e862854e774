/*
 * Dagger members injector that fills the imageService field of GetCredentialsController from a
 * provider it keeps from creation onward. create wraps the provider, and each injectMembers call
 * asks that provider for a FileImageService and assigns it through the static injectImageService,
 * which can also be called directly with an instance already in hand.
 */
package com.evvitia.roboform.passkeyservice.controllers;

import com.evvitia.roboform.services.fileimage.FileImageService;

import unnamed.CompositeMarkerInterface;
import dagger.MembersInjector;

public final class GetCredentialsController_MembersInjector implements MembersInjector<GetCredentialsController> {
    /**
     * Queried again on every injection, so whether two controllers share one service depends on
     * how the provider is scoped.
     */
    private final CompositeMarkerInterface imageServiceProvider;

    private GetCredentialsController_MembersInjector(CompositeMarkerInterface compositeMarkerInterface) {
        this.imageServiceProvider = compositeMarkerInterface;
    }

    public static MembersInjector<GetCredentialsController> create(CompositeMarkerInterface compositeMarkerInterface) {
        return new GetCredentialsController_MembersInjector(compositeMarkerInterface);
    }

    public static void injectImageService(GetCredentialsController getCredentialsController, FileImageService fileImageService) {
        getCredentialsController.imageService = fileImageService;
    }

    @Override
    public void injectMembers(GetCredentialsController getCredentialsController) {
        injectImageService(getCredentialsController, (FileImageService) this.imageServiceProvider.get());
    }

}
