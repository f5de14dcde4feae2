package com.bravenix.myofficeauth.model;

/**
 * Implemented by the host activity: supplies the interactor that signs the user in.
 */
public interface IAuthInteractorProvider {
    IAuthInteractor createAuthInteractor();
}
