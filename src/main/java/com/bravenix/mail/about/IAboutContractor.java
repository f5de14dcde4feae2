/*
 * Groups the contracts for the About screen and its detail screen in a view/presenter layering.
 * Views receive display calls and presenters react to user actions. For the detail screen, an
 * interactor forwards to a repository that loads HTML and resolves strings. Each view interface
 * carries an EMPTY instance whose methods do nothing, so a presenter can swap it in when detaching
 * and keep calling the view without null checks. AboutDetailType ties each detail page to a raw
 * file name and a title string resource, and is the value handed from the About screen to the
 * detail screen.
 */
package com.bravenix.mail.about;

import androidx.annotation.StringRes;

import com.bravenix.mail.R;
import com.bravenix.mail.presenters.IPresenter;

import io.reactivex.Observable;

public class IAboutContractor {
    public interface IAboutView {

        /**
         * No-op view that AboutPresenter.detach assigns, so calls such as onAboutDetailShow that
         * arrive after detaching are silently dropped.
         */
        IAboutView EMPTY = new IAboutView() {
            @Override
            public void setupBuildNumber(String buildNumber) {
                //Empty
            }

            @Override
            public void setupVersionLabel(String appVersion) {
                //Empty
            }

            @Override
            public void showAboutDetail(IAboutPresenter.AboutDetailType aboutDetailType) {
                //Empty
            }

            @Override
            public void setCrashlyticsChecked(boolean checked) {
                //Empty
            }

            @Override
            public void setAnalyticsChecked(boolean checked) {
                //Empty
            }

            @Override
            public void showFeedback() {
                //Empty
            }

            @Override
            public void setShakeChecked(boolean checked) {
                //Empty
            }
        };

        void setupBuildNumber(String buildNumber);

        void setupVersionLabel(String version);

        void showAboutDetail(IAboutPresenter.AboutDetailType aboutDetailType);

        void setCrashlyticsChecked(boolean checked);

        void setAnalyticsChecked(boolean checked);

        void showFeedback();

        void setShakeChecked(boolean checked);
    }

    public interface IAboutPresenter extends IPresenter {
        /**
         * Tells setImproveCheckBoxChecked which setting changed; each constant has its own branch
         * in AboutPresenter's switch.
         */
        enum CheckBoxType {
            CRASHLYTICS,
            ANALYTICS,
            SHAKE
        }

        enum AboutDetailType {
            /**
             * The first argument is the raw file name that AboutDetailRepository reads; the second
             * is the string resource used as the detail screen's toolbar title.
             */
            LICENSE_AGREEMENT("license_agreement_mobile", R.string.license_agreement),
            PRIVACY_POLICY("privacy_mobile", R.string.privacy_policy),
            LEGAL_NOTICES("tpl_mail_android", R.string.legal_notices);

            private final String fileName;
            private final int detailNameResourceId;

            AboutDetailType(String fileName, int detailNameResourceId) {
                this.fileName = fileName;
                this.detailNameResourceId = detailNameResourceId;
            }

            public int getDetailNameResourceId() {
                return detailNameResourceId;
            }

            public String getFileName() {
                return fileName;
            }
        }

        void attach(IAboutView aboutView);

        void detach();

        void onAboutDetailShow(AboutDetailType aboutDetailType);

        void setImproveCheckBoxChecked(CheckBoxType checkBoxType, boolean checked);
    }

    public interface IAboutDetailView {
        /**
         * No-op counterpart for the detail screen, with the same role as IAboutView.EMPTY.
         */
        IAboutDetailView EMPTY = new IAboutDetailView() {
            @Override
            public void setupTitle(String title) {
                //Empty
            }

            @Override
            public void showWebViewContent(String htmlFilePath) {
                //Empty
            }
        };

        void setupTitle(String title);

        void showWebViewContent(String htmlFilePath);
    }

    public interface IAboutDetailPresenter extends IPresenter {
        void onSetupTitle(IAboutPresenter.AboutDetailType aboutDetailType);

        void onShowContent(IAboutPresenter.AboutDetailType aboutDetailType);
    }

    public interface IAboutDetailInteractor {
        Observable<String> getAboutDetailHtmlContent(IAboutPresenter.AboutDetailType aboutDetailType);

        String getString(@StringRes int resourceId);
    }

    /**
     * AboutDetailRepository emits the page's HTML once, or completes without emitting when the
     * detail type has no file name.
     */
    public interface IAboutDetailRepository {
        Observable<String> getAboutDetailHtmlContent(IAboutPresenter.AboutDetailType aboutDetailType);

        String getString(@StringRes int resourceId);

        /**
         * In AboutDetailRepository this closes the Activity the repository was built with.
         */
        void finish();
    }
}
