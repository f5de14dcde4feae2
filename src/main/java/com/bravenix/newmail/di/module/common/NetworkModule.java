/*
 * Dagger module that binds the attachment service interface to its IMAP implementation.
 */
package com.bravenix.newmail.di.module.common;

import com.bravenix.newmail.data.network.AttachmentService;
import com.bravenix.newmail.data.network.imap.AttachmentServiceIMAPImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Network bindings: attachments are fetched over IMAP.
 */
@Module
public class NetworkModule {

    /**
     * Returns the injected implementation as is; how many instances exist depends on how that
     * class is bound.
     */
    @Provides
    AttachmentService provideAttachmentService(AttachmentServiceIMAPImpl serviceIMAP) {
        return serviceIMAP;
    }
}
