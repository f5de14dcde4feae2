/*
 * Dagger component interface that joins the 21 listed modules into one graph under @Singleton
 * scope, so scoped bindings from those modules are shared per component instance. It extends
 * AppComponent, inheriting its exposed members, and adds inject2 for filling MyOfficeApp's
 * injected members.
 */
package mail.di;

import com.bravenix.mail.di.AccountModule;
import com.bravenix.mail.di.AppComponent;
import com.bravenix.mail.di.CalendarModule;
import com.bravenix.mail.di.CryptographerModule;
import com.bravenix.mail.di.DatabaseModule;
import com.bravenix.mail.di.DomainModule;
import com.bravenix.mail.di.FeedbackModule;
import com.bravenix.mail.di.ImapModule;
import com.bravenix.mail.di.MailDatabaseModule;
import com.bravenix.mail.di.NetworkStateModule;
import com.bravenix.mail.di.NotificationModule;
import com.bravenix.mail.di.ResourceModule;
import com.bravenix.mail.di.auth.AutoconfigModule;
import com.bravenix.mail.di.rx.Rx2JavaModule;
import com.bravenix.mail.di.rx.RxSchedulersModule;
import com.bravenix.newmail.di.module.android.AndroidComponentsModule;
import com.bravenix.newmail.di.module.common.ApplicationModule;
import com.bravenix.newmail.di.module.common.InteractorsModule;
import com.bravenix.newmail.di.module.common.SettingsModule;
import com.bravenix.newmail.di.module.common.SyncModule;
import com.bravenix.newmail.di.module.component.LettersModule;

import dagger.Component;

import javax.inject.Singleton;

import mail.MyOfficeApp;

/**
 * Each binding type may be provided by only one module in this list; a second module supplying the
 * same unqualified type fails the build.
 */
@Component(modules = {ApplicationModule.class, AndroidComponentsModule.class, AppModule2.class, FeedbackModule.class, AccountModule.class, RxSchedulersModule.class, Rx2JavaModule.class, DatabaseModule.class, MailDatabaseModule.class, DomainModule.class, CryptographerModule.class, ImapModule.class, SyncModule.class, InteractorsModule.class, NotificationModule.class, LettersModule.class, SettingsModule.class, ResourceModule.class, NetworkStateModule.class, CalendarModule.class, AutoconfigModule.class})
@Singleton
public interface MyOfficeAppComponent extends AppComponent {
    // MyOfficeApp.initAppComponent calls this right after building the component.
    void inject2(MyOfficeApp myOfficeApp);
}
