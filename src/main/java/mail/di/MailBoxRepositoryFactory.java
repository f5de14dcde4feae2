package mail.di;

import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.newmail.repositories.mailbox.MailBoxRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailBoxRepositoryFactory implements Factory<MailBoxRepository> {
    /**
     * Passes the resource interactor to the module. A null repository throws NullPointerException
     * with the message below.
     */
    public static MailBoxRepository proxyProvide(AppModule2 appModule2, IResourceInteractor iResourceInteractor) {
        return (MailBoxRepository) Preconditions.checkNotNull(appModule2.provideMailBoxRepository(iResourceInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
