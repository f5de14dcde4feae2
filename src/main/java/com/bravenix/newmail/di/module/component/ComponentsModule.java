package com.bravenix.newmail.di.module.component;

import dagger.Module;

/**
 * Groups the screen-part modules that the app component does not list itself.
 */
@Module(includes = {AttachmentModule.class})
public abstract class ComponentsModule {
}
