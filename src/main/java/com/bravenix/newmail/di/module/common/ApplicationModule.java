package com.bravenix.newmail.di.module.common;

import dagger.Module;

/**
 * Groups the app-wide modules of this package that the app component does not list itself.
 */
@Module(includes = {DBModule.class, RepositoriesModule.class, NetworkModule.class})
public abstract class ApplicationModule {
}
