/*
 * Dagger module that registers an unscoped subcomponent for injecting NewMessagesActionService. It
 * binds that subcomponent's Builder as the service injector factory.
 */
package com.bravenix.newmail.di.module.android;

import android.app.Service;

import com.bravenix.newmail.android.service.NewMessagesActionService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ServicesModule_ContributeNewMessagesActionService.NewMessagesActionServiceSubcomponent.class)
public abstract class ServicesModule_ContributeNewMessagesActionService {

    private ServicesModule_ContributeNewMessagesActionService() {

    }

    /**
     * Makes the Builder available under the AndroidInjector.Factory type for services.
     */
    @Binds
    abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(NewMessagesActionServiceSubcomponent.Builder builder);

    /**
     * No scope and no modules are declared, so the service sees only bindings inherited from the
     * parent component.
     */
    @Subcomponent
    public interface NewMessagesActionServiceSubcomponent extends AndroidInjector<NewMessagesActionService> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NewMessagesActionService> {
        }
    }
}
