package com.bravenix.newmail.di.module.android;

import dagger.Module;
import dagger.android.AndroidInjectionModule;

/**
 * Groups the dagger-android contributions: services and fragments injected through the app.
 */
@Module(includes = {AndroidInjectionModule.class, ServicesModule.class, FragmentsModule.class})
public abstract class AndroidComponentsModule {
}
