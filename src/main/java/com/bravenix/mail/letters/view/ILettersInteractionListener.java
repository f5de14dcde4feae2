/*
 * Callbacks a letters list sends to its host: toggling selection, opening compose or a message,
 * selecting a mail by id, and refreshing.
 */
package com.bravenix.mail.letters.view;

import android.view.View;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.message.ShortMessage;

public interface ILettersInteractionListener {
    void onMessageListStartSelection(boolean enable);
    void onMessageListOpenCompose(View view);
    void onMessageListSelected(int mailId);
    void onOpenMessage(Account account, ShortMessage message, int position, boolean isImageOn);
    void onRefreshList();
}
