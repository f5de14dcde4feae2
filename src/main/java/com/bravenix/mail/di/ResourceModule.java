/*
 * Binds IResourceInteractor to a ResourceInteractor built from the Context, one instance per
 * component through the singleton scope.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.ResourceInteractor;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ResourceModule {

    @Provides
    @Singleton
    IResourceInteractor provideResourceInteractor(final Context context) {
        return new ResourceInteractor(context);
    }
}
