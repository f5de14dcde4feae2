/*
 * Same shape as OpenedFolderEvent: a MailEvent sourced from a CoreFolder, whose dispatch ignores
 * the listener it is given.
 */
package com.bravenix.newmail.domain.sync.strategies.messages;

import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;

import javax.mail.event.MailEvent;

public class OpenedQResyncFolderEvent extends MailEvent {

    public OpenedQResyncFolderEvent(CoreFolder source) {
        super(source);
    }

    @Override
    public void dispatch(Object res) {
    }

}
