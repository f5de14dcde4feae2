package com.bravenix.newmail.di.module.android;

import dagger.Module;

/**
 * Lists the fragment contributions. MailViewerFragment is the only one.
 */
@Module(includes = {FragmentsModule_ContributeMailViewerFragment.class})
public abstract class FragmentsModule {
}
