/*
 * Declares the app's Room database as a set of abstract DAO getters, one for each data area. The
 * areas are accounts, folders, messages, attachments, contacts, message structure, certificate
 * info, message-contact joins and outgoing-message parents. Callers obtain every DAO from this one
 * database object. Each DAO's queries and transactions then run against that same database.
 */
package com.bravenix.mail.data.db;

import androidx.room.RoomDatabase;

import com.bravenix.mail.data.db.account.dao.AccountDao;
import com.bravenix.mail.data.db.attachments.dao.AttachmentsDao;
import com.bravenix.mail.data.db.contact.ContactDao;
import com.bravenix.mail.data.db.folder.FolderDao;
import com.bravenix.mail.data.db.message.dao.CertificateInfoDao;
import com.bravenix.mail.data.db.message.dao.MessageContactJoinDao;
import com.bravenix.mail.data.db.message.dao.MessageDao;
import com.bravenix.mail.data.db.message.dao.OutgoingMessageParentDao;
import com.bravenix.mail.data.db.message.structure.StructureDao;

public abstract class MailDatabase extends RoomDatabase {

    public abstract AccountDao getAccountDao();

    public abstract FolderDao getFolderDao();

    public abstract MessageDao getMessageDao();

    public abstract AttachmentsDao getAttachmentsDao();

    public abstract ContactDao getContactDao();

    public abstract StructureDao getStructureDao();

    public abstract CertificateInfoDao getCertificateInfoDao();

    public abstract MessageContactJoinDao getMessageContactJoinDao();

    public abstract OutgoingMessageParentDao getOutgoingMessageParentDao();
}
