/*
 * Loads detail-page content through the Activity it wraps: HTML comes from a raw file named by the
 * detail type, titles come from string resources, and finish closes that Activity.
 */
package com.bravenix.mail.about.model.repo;

import android.app.Activity;
import android.text.TextUtils;

import com.bravenix.mail.about.IAboutContractor;
import com.bravenix.mail.protocol.utils.StorageUtil;

import io.reactivex.Observable;

public class AboutDetailRepository implements IAboutContractor.IAboutDetailRepository {
    private Activity activity;

    public AboutDetailRepository(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<String> getAboutDetailHtmlContent(IAboutContractor.IAboutPresenter.AboutDetailType aboutDetailType) {
        final String fileName = aboutDetailType.getFileName();
        if (!TextUtils.isEmpty(fileName)) {
            // fromCallable defers the read until subscription, so it runs on whatever scheduler
            // the subscriber picks; it emits one string or an error.
            return Observable.fromCallable(() -> StorageUtil.readRawFile(activity, fileName));
        }

        // With a null or empty file name the stream completes without emitting, so the view is
        // never handed content.
        return Observable.empty();
    }

    @Override
    public String getString(int detailNameResourceId) {
        return activity.getString(detailNameResourceId);
    }

    @Override
    public void finish() {
        activity.finish();
    }
}
