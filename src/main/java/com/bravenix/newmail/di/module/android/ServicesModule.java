/*
 * Dagger module declaring one abstract contribution for NewMessagesActionService.
 */
package com.bravenix.newmail.di.module.android;

import com.bravenix.newmail.android.service.NewMessagesActionService;

@dagger.Module
public abstract class ServicesModule {

    abstract NewMessagesActionService contributeNewMessagesActionService();

}
