/*
 * Dagger module that registers a subcomponent for injecting MailViewerFragment. The subcomponent
 * installs MailViewerModule and carries MailViewerScope. Its Builder is bound as the fragment
 * injector factory.
 */
package com.bravenix.newmail.di.module.android;

import androidx.fragment.app.Fragment;

import com.bravenix.mail.viewer.view.MailViewerFragment;
import com.bravenix.newmail.di.module.component.MailViewerModule;
import com.bravenix.newmail.di.scopes.MailViewerScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = {FragmentsModule_ContributeMailViewerFragment.MailViewerFragmentSubcomponent.class})
public abstract class FragmentsModule_ContributeMailViewerFragment {

    private FragmentsModule_ContributeMailViewerFragment() {
        //not called
    }

    // Exposes the subcomponent Builder under the AndroidInjector.Factory type for fragments.
    @Binds
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
            MailViewerFragmentSubcomponent.Builder builder);

    // Scoped bindings from MailViewerModule are held per subcomponent instance, and the
    // AndroidInjector.Builder creates one for each fragment it injects.
    @MailViewerScope
    @Subcomponent(modules = MailViewerModule.class)
    public interface MailViewerFragmentSubcomponent extends
            AndroidInjector<MailViewerFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MailViewerFragment> {

        }
    }
}
