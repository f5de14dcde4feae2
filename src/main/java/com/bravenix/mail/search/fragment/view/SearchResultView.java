/*
 * Lists the callbacks a presenter uses to drive the search results screen: showing and hiding
 * placeholders, the mailbox panel and the snackbar, starting and stopping progress, the wait and
 * timeout dialogs, opening a message, and replacing or clearing the result list.
 */
package com.bravenix.mail.search.fragment.view;

import com.bravenix.mail.model.MessageReference;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.utils.MailDateFormat;

import java.util.List;

@SuppressWarnings("UnnecessaryInterfaceModifier")
public interface SearchResultView {
    public void clearList();

    public void firstItemChanged();

    public void hideAllPlaceholder();

    public void hideKeyboard();

    public void hideMailboxSwitchPanel();

    public void hideSnackBar();

    public void initViewWithFormatter(MailDateFormat mailDateFormat);

    public void openCompose(MessageReference messageReference);

    public void showEmptyPlaceholder();

    public void showMailBox();

    public void showSearchTimeoutError(Account account);

    public void showSnackBar();

    public void showStartPlaceholder();

    public void showWaitAlert();

    public void startProgress();

    public void stopSearchProgress();

    public void updateResult(List<SearchResultViewModel> data);
}
