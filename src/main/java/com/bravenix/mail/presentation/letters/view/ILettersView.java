/*
 * Declares the operations a letter list screen offers: showing a list of LetterUI items, showing
 * or hiding progress, header, footer and selection mode, opening one letter, showing dialogs and
 * error notices, and resetting loading state. The interface keeps no state, and callers hold an
 * implementation and call these methods on it. The nested STUB constant implements every method
 * with an empty body, so a caller can hold it in place of a real view and make any call without a
 * null check.
 */
package com.bravenix.mail.presentation.letters.view;

import com.bravenix.mail.auth.model.entity.SecurityType;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.ShortMessage;
import com.bravenix.mail.utils.MailDateFormat;
import com.bravenix.newmail.presentation.model.letters.LetterUI;

import java.util.List;

public interface ILettersView {

    /**
     * Interface fields are implicitly public static final, so this is one shared instance. Each
     * override below does nothing and keeps nothing, so calls made on it have no effect until the
     * caller swaps in a real view.
     */
    ILettersView STUB = new ILettersView() {
        @Override
        public void initWithDateFormatter(MailDateFormat mailDateFormat) {

        }

        @Override
        public void showLetterList(List<LetterUI> letterUIList) {

        }

        @Override
        public void showFloatingButton(boolean visible) {

        }

        @Override
        public void showCenterProgressBar() {

        }

        @Override
        public void hideCenterProgressBar() {

        }

        @Override
        public void showSelectionMode(boolean showCheckboxes) {

        }

        @Override
        public void showSelectionModeSilent(boolean showCheckboxes) {

        }

        @Override
        public void showSelectedMessageCount(int count) {

        }

        @Override
        public void stopRefreshing() {

        }

        @Override
        public void showHeader() {
        }

        @Override
        public void showFooter() {
        }

        @Override
        public void hideHeader() {

        }

        @Override
        public void hideFooter() {

        }

        @Override
        public void switchDeleteIcon(boolean isInTrashFolder) {

        }

        // The parameter is named message here but currentMessage in the interface declaration.
        // Java matches overrides by parameter types and their order, so renaming either side
        // changes nothing.
        @Override
        public void openLetter(Account account, ShortMessage message,
                               int selectedTab) {
            // do nothing
        }

        @Override
        public void hideCancelDeletionPopup() {
            // do nothing
        }

        @Override
        public void showMoveMessagesDialog(List<Folder> folders) {
            // do nothing
        }

        @Override
        public void showConnectionSnackBar(SecurityType securityType) {
            // do nothing
        }

        @Override
        public void showServerError() {
            // do nothing
        }

        @Override
        public void loadNewRemoteMessages(Folder folder) {
            // do nothing
        }

        @Override
        public void startLoadingBodiesForFolder(Long folderId) {

        }

        @Override
        public void resetPosition() {
            // do nothing
        }

        @Override
        public void showInternetError() {
            // do nothing
        }

        // accFolder and messagesSize differ from currentFolder and selectedEntitySize in the
        // declaration. The final modifiers on parameters also play no part in override matching.
        @Override
        public void showCancelActionPopup(final Folder accFolder, final String account,
                                          final String accImgType, final int messagesSize) {
            // do nothing
        }

        @Override
        public void showConnectionError() {
            // do nothing
        }

        @Override
        public void cmdSendOutcoming() {
            // do nothing
        }

        @Override
        public void resetLoadingState() {
            // do nothing
        }
    };

    /**
     * A final modifier on an interface method parameter does not bind implementers, which may
     * leave it off, as STUB does.
     */
    void initWithDateFormatter(final MailDateFormat mailDateFormat);

    void showLetterList(List<LetterUI> messages);

    void showFloatingButton(boolean isShow);

    void showCenterProgressBar();

    void hideCenterProgressBar();

    void showSelectionMode(boolean showCheckboxes);

    void showSelectionModeSilent(boolean showCheckboxes);

    void showSelectedMessageCount(int count);

    void stopRefreshing();

    void showHeader();

    void showFooter();

    void hideHeader();

    void hideFooter();

    /**
     * The single flag selects between two forms of the delete icon, keyed on whether the current
     * folder is the trash folder.
     */
    void switchDeleteIcon(boolean isInTrashFolder);

    void openLetter(final Account account,
                    final ShortMessage currentMessage,
                    final int selectedTab);

    void hideCancelDeletionPopup();

    void showMoveMessagesDialog(List<Folder> folders);

    void showConnectionSnackBar(SecurityType securityType);

    void showServerError();

    void loadNewRemoteMessages(Folder currentFolder);

    void startLoadingBodiesForFolder(Long selectedFolderId);

    void resetPosition();

    void showInternetError();

    void showCancelActionPopup(final Folder currentFolder, final String account,
                               final String accImgType,
                               final int selectedEntitySize);

    void showConnectionError();

    void cmdSendOutcoming();

    void resetLoadingState();
}
