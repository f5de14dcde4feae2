/*
 * Drives the detail screen in two independent steps. The title is resolved synchronously and
 * pushed to the view. The page HTML is then loaded off the main thread and handed to the view on
 * the main thread. The Activity calls onSetupTitle and then onShowContent once it has a detail
 * type.
 */
package com.bravenix.mail.about.presenter;

import com.bravenix.mail.about.IAboutContractor;
import com.bravenix.mail.utils.rx.RxScheduler;

import io.reactivex.disposables.Disposable;

public class AboutDetailPresenter implements IAboutContractor.IAboutDetailPresenter {
    private IAboutContractor.IAboutDetailView aboutDetailView;
    private IAboutContractor.IAboutDetailInteractor aboutDetailInteractor;

    private final RxScheduler rx2Scheduler;

    private Disposable loadAboutDetailDisposable;

    public AboutDetailPresenter(IAboutContractor.IAboutDetailView aboutDetailView,
                                IAboutContractor.IAboutDetailInteractor aboutDetailInteractor,
                                RxScheduler rx2Scheduler) {
        this.aboutDetailView = aboutDetailView;
        this.aboutDetailInteractor = aboutDetailInteractor;
        this.rx2Scheduler = rx2Scheduler;
    }

    @Override
    public void onSetupTitle(IAboutContractor.IAboutPresenter.AboutDetailType aboutDetailType) {
        final String detailName = aboutDetailInteractor.getString(aboutDetailType.getDetailNameResourceId());
        aboutDetailView.setupTitle(detailName);
    }

    @Override
    public void onShowContent(IAboutContractor.IAboutPresenter.AboutDetailType aboutDetailType) {
        // The read runs on the I/O scheduler and delivery switches to the main thread, because
        // WebView must be used on the UI thread. Each call overwrites the stored Disposable with
        // the new subscription.
        loadAboutDetailDisposable = aboutDetailInteractor.getAboutDetailHtmlContent(aboutDetailType)
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(body -> aboutDetailView.showWebViewContent(body));
    }
}
