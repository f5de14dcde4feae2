/*
 * JavaMail event whose source is a CoreFolder; dispatch is empty, so delivering it to a listener
 * does nothing.
 */
package com.bravenix.newmail.domain.sync.strategies.messages;

import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;

import javax.mail.event.MailEvent;

public class OpenedFolderEvent extends MailEvent {

    public OpenedFolderEvent(CoreFolder source) {
        super(source);
    }

    @Override
    public void dispatch(Object res) {
    }

}
