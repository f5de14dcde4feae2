/*
 * Application subclass that builds its dependency graph in initAppComponent, giving AppModule2 and
 * FeedbackModule itself as context, then injects its own members and exposes the component through
 * getAppComponent.
 */
package mail;

import com.bravenix.mail.App;
import com.bravenix.mail.di.FeedbackModule;

import mail.di.AppModule2;
import mail.di.DaggerAppComponent2;
import mail.di.MyOfficeAppComponent;

public class MyOfficeApp extends App {
    /**
     * Null until initAppComponent has run.
     */
    private MyOfficeAppComponent appComponent;

    @Override
    protected void initAppComponent() {
        appComponent = DaggerAppComponent2
                .builder()
                .appModule(new AppModule2(this))
                .feedbackModule(new FeedbackModule(this))
                .build();
        appComponent.inject2(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public MyOfficeAppComponent getAppComponent() {
        return appComponent;
    }
}
