/*
 * Passes detail-page requests straight through to the repository it was built with, adding no
 * caching, threading or transformation. AboutDetailPresenter calls it and chooses the schedulers
 * for the returned Observable.
 */
package com.bravenix.mail.about.model.interactor;

import androidx.annotation.StringRes;

import com.bravenix.mail.about.IAboutContractor;

import io.reactivex.Observable;

public class AboutDetailInteractor implements IAboutContractor.IAboutDetailInteractor {
    private final IAboutContractor.IAboutDetailRepository aboutDetailsRepository;

    public AboutDetailInteractor(IAboutContractor.IAboutDetailRepository aboutDetailsRepository) {
        this.aboutDetailsRepository = aboutDetailsRepository;
    }

    @Override
    public Observable<String> getAboutDetailHtmlContent(IAboutContractor.IAboutPresenter.AboutDetailType aboutDetailType) {
        // The Observable comes back unsubscribed, so nothing is read until the presenter
        // subscribes.
        return aboutDetailsRepository.getAboutDetailHtmlContent(aboutDetailType);
    }

    @Override
    public String getString(@StringRes int detailNameResourceId) {
        return aboutDetailsRepository.getString(detailNameResourceId);
    }
}
