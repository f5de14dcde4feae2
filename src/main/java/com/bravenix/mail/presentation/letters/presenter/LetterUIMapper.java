/*
 * Turns domain Letter objects, each bundling a ShortMessage, its Folder and an account, into
 * LetterUI rows for the letter list. For each letter it picks a display name from either the To
 * list or the From list, depending on the folder type. It trims the preview body or swaps in a
 * placeholder string, and derives a status icon from the forwarded and answered flags. The
 * deprecated map also looks up the sender's avatar and the smart-account flag by blocking on Rx
 * calls, while the newer overload takes showAccount from the caller and makes no Rx calls. Both
 * mapAll variants call the matching map once per letter.
 */
package com.bravenix.mail.presentation.letters.presenter;

import android.annotation.SuppressLint;

import com.bravenix.mail.R;
import com.bravenix.mail.domain.letters.AccountsHelper;
import com.bravenix.mail.model.contact.Contact;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.Letter;
import com.bravenix.mail.model.message.ShortMessage;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.newmail.domain.sync.GetAvatarFromSourcesInteractor;
import com.bravenix.newmail.presentation.model.letters.LetterUI;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LetterUIMapper {

    /**
     * Read only by the deprecated map, which blocks on isSmartAccountSelected to fill the
     * showAccount flag.
     */
    private final AccountsHelper accountsHelper;
    /**
     * Supplies the placeholder text that getBody returns when a message has no short content.
     */
    private final IResourceInteractor resourceInteractor;
    /**
     * Used only by the deprecated map, to look up an avatar by the first sender's email.
     */
    private final GetAvatarFromSourcesInteractor getAvatarFromSourcesInteractor;

    @Inject
    public LetterUIMapper(
            AccountsHelper accountsHelper,
            IResourceInteractor resourceInteractor,
            GetAvatarFromSourcesInteractor getAvatarFromSourcesInteractor
    ) {
        this.accountsHelper = accountsHelper;
        this.resourceInteractor = resourceInteractor;
        this.getAvatarFromSourcesInteractor = getAvatarFromSourcesInteractor;
    }

    /**
     * Strips leading whitespace with the regex ^\s+ and keeps inner and trailing spaces, so "  Hi
     * there " becomes "Hi there ". Empty content yields the no_short_content string instead.
     */
    private String getBody(ShortMessage message) {
        String body = !message.getShortContent().isEmpty() ? message.getShortContent().replaceAll("^\\s+", "") :
                resourceInteractor.getString(R.string.no_short_content);
        return body;
    }

    // Folder types whose letters show the recipient instead of the sender
    private boolean isOutcomingMessage(Folder folder) {
        // Checks folder type codes 0, 5 and 3. Both map overloads pass the result as isTo, so true
        // selects message.getTo() and false selects getFrom().
        boolean result = folder.getFolderType() == 0 || folder.getFolderType() == 5 ||
                folder.getFolderType() == 3;
        return result;
    }

    /**
     * isTo picks which contact list feeds getRecipientTextFrom; that list is passed as a single
     * varargs element.
     */
    private String getRecipientText(ShortMessage message, boolean isTo) {
        return isTo ? getRecipientTextFrom(message.getTo()) : getRecipientTextFrom(message.getFrom());
    }

    /**
     * Makes the same choice of list as getRecipientText, but resolves to the chosen contact's
     * avatar URI through getRecipientTextUid.
     */
    private String getRecipientUid(ShortMessage message, boolean isTo) {
        return isTo ? getRecipientTextUid(message.getTo()) : getRecipientTextUid(message.getFrom());
    }

    /**
     * Looks only at the first contact of each list: its name if non-empty, else its email if
     * non-empty, else it moves on to the next list. A first contact with an empty name and email
     * "x" gives "x"; if every list is empty the result is "".
     */
    private String getRecipientTextFrom(List<Contact>... contacts) {
        for (List<Contact> contact : contacts) {
            if (isNameNotEmpty(contact)) {
                return contact.get(0).getName();
            }
            if (isEmailNotEmpty(contact)) {
                return contact.get(0).getEmail();
            }
        }
        return "";
    }

    /**
     * Returns the first contact's avatar URI as soon as that contact has a non-empty name or a
     * non-empty email, checking lists in order; returns "" when no list qualifies.
     */
    private String getRecipientTextUid(List<Contact>... contacts) {
        for (List<Contact> contact : contacts) {
            if (isNameNotEmpty(contact)) {
                return contact.get(0).getAvatarUri();
            }
            if (isEmailNotEmpty(contact)) {
                return contact.get(0).getAvatarUri();
            }
        }
        return "";
    }

    /**
     * isEmpty is checked first, so get(0) is never called on an empty list.
     */
    private boolean isNameNotEmpty(List<Contact> contact) {
        return !(contact.isEmpty() || contact.get(0).getName().isEmpty());
    }

    /**
     * Uses the same short-circuit guard as isNameNotEmpty, applied to the email.
     */
    private boolean isEmailNotEmpty(List<Contact> contact) {
        return !(contact.isEmpty() || contact.get(0).getEmail().isEmpty());
    }

    /**
     * Besides the fields set by the three-argument overload, this also sets uid, account id,
     * avatar URI, signed and encrypted. It blocks the calling thread on Rx results once or twice
     * per letter.
     */
    @SuppressLint("CheckResult")
    @Deprecated
    public LetterUI map(Letter letter, boolean contactsOnly) {
        ShortMessage message = letter.getMessage();
        Folder folder = letter.getFolder();
        String sender = getRecipientText(message, isOutcomingMessage(folder));
        String body = getBody(message);
        LetterUI letterUI = new LetterUI();

        // Both flags give ic_forwardreply, forwarded alone gives ic_forward, answered alone gives
        // ic_reply, and neither gives -1.
        int statusIconId = message.isForwarded() && message.isAnswered() ? R.drawable.ic_forwardreply :
                message.isForwarded() ? R.drawable.ic_forward :
                        message.isAnswered() ? R.drawable.ic_reply : -1;

        // Only the first From contact's email is looked up. defaultIfEmpty turns an empty result
        // into "", and blockingGet waits for the lookup on the current thread. An empty From list
        // skips the lookup and also yields "".
        String contactPhotoUri = !letter.getMessage().getFrom().isEmpty()
                ? getAvatarFromSourcesInteractor.getAvatarForContact(letter.getMessage().getFrom().get(0).getEmail())
                    .defaultIfEmpty("")
                    .blockingGet()
                : "";
        // Blocks until isSmartAccountSelected emits; here that value, not a caller argument,
        // decides setShowAccount.
        boolean showAccount = accountsHelper.isSmartAccountSelected().blockingGet();

        // Each setter returns the LetterUI itself, so the chain fills and returns one object;
        // showAvatar is the inverse of contactsOnly.
        return letterUI.setUid(message.getUid())
                .setAccountId(letter.getAccount().getId())
                .setFlagged(message.isFlagged())
                .setUnread(!message.isSeen())
                .setAccountEmail(letter.getAccount().getEmail())
                .setIsReply(message.isAnswered())
                .setDate(message.getReceivedDate())
                .setId(message.getId())
                .setBody(body)
                .setEmptyBodyRes(R.string.no_short_content)
                .setSender(sender)
                .setAvatarUri(contactPhotoUri)
                .setTitle(message.getSubject())
                .setFolderId(folder.getId())
                .setShowAvatar(!contactsOnly)
                .setHasAttachments(message.isHasAttaches())
                .setStatusIconId(statusIconId)
                .setSelected(letter.isSelected())
                .setForwarded(message.isForwarded())
                .setShowAccount(showAccount)
                .setSigned(message.isSigned())
                .setEncrypted(message.isEncrypted());
    }

    /**
     * Keeps the input order and returns a new list; an empty input gives an empty list. Each
     * letter goes through the deprecated map, so there are up to two blocking calls per letter.
     */
    @Deprecated
    public List<LetterUI> mapAll(List<Letter> letters, boolean contactsOnly) {
        List<LetterUI> letterUIList = new ArrayList<>();
        for (Letter letter : letters) {
            letterUIList.add(map(letter, contactsOnly));
        }
        return letterUIList;
    }

    /**
     * Runs the same loop as the deprecated mapAll, but applies one showAccount value to every
     * letter and makes no blocking calls.
     */
    public List<LetterUI> mapAll(List<Letter> letters, boolean contactsOnly, boolean showAccount) {
        List<LetterUI> letterUIList = new ArrayList<>();
        for (Letter letter : letters) {
            letterUIList.add(map(letter, contactsOnly, showAccount));
        }
        return letterUIList;
    }

    /**
     * Non-blocking overload: showAccount comes from the caller, and uid, account id, avatar URI,
     * signed and encrypted are left unset on the LetterUI.
     */
    @SuppressLint("CheckResult")
    public LetterUI map(Letter letter, boolean contactsOnly, boolean showAccount) {
        ShortMessage message = letter.getMessage();
        Folder folder = letter.getFolder();
        // Uses the same sender rule as the deprecated map: the folder type decides between the
        // first To contact and the first From contact.
        String sender = getRecipientText(message, isOutcomingMessage(folder));
        String body = getBody(message);

        LetterUI letterUI = new LetterUI();

        // Makes the same icon choice as the deprecated map, with -1 when neither flag is set.
        int statusIconId = message.isForwarded() && message.isAnswered() ? R.drawable.ic_forwardreply :
                message.isForwarded() ? R.drawable.ic_forward :
                        message.isAnswered() ? R.drawable.ic_reply : -1;

        return letterUI.setShowAccount(showAccount)
                .setFlagged(message.isFlagged())
                .setUnread(!message.isSeen())
                .setAccountEmail(letter.getAccount().getEmail())
                .setIsReply(message.isAnswered())
                .setDate(message.getReceivedDate())
                .setId(message.getId())
                .setBody(body)
                .setEmptyBodyRes(R.string.no_short_content)
                .setSender(sender)
                .setTitle(message.getSubject())
                .setFolderId(folder.getId())
                .setShowAvatar(!contactsOnly)
                .setHasAttachments(message.isHasAttaches())
                .setStatusIconId(statusIconId)
                .setSelected(letter.isSelected())
                .setForwarded(message.isForwarded());
    }
}
