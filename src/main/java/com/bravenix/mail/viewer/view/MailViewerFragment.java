/*
 * Shows one mail message: sender and recipient chips, the body in a web view or a plain text view,
 * attachments, calendar invitation replies and crypto status, with a presenter doing the loading
 * and calling back through the view-contract methods. onAttach injects dependencies and captures
 * the host listener. onViewCreated binds views, builds the attachments controller and attaches the
 * presenter to the message reference from the arguments. onStart resolves the account, and
 * onResume posts displayMessageContent, which asks the presenter to show the message. The
 * presenter then calls fillMessageFromReference for quick headers and the attachment list, and
 * onMessageLoaded for the full headers and body. currentMessage, set in onMessageLoaded, is the
 * object every action button works on, and compositeDisposable owns the view-touching async work.
 */
package com.bravenix.mail.viewer.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.material.internal.CheckableImageButton;
import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.cloudoffice.storage.android.ParcelableDownloadRequest;
import com.bravenix.cloudoffice.storage.attachments.DownloadService;
import com.bravenix.cloudoffice.storage.attachments.StatusReceiver;
import com.bravenix.components.VDSSnackbar;
import com.bravenix.components.dialog.VDSAlertDialogBuilder;
import com.bravenix.components.dialog.VDSDialogBuilder;
import com.bravenix.crypto.model.CertificateEntry;
import com.bravenix.crypto.repositories.ContentTypeValidator;
import com.bravenix.mail.R;
import com.bravenix.mail.activity.AccountsActivity;
import com.bravenix.mail.adapter.AttachmentViewHolder;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.model.AnalyticProp;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.compose.model.MessageIntentTransformer;
import com.bravenix.mail.compose.view.CryptoStatusView;
import com.bravenix.mail.crypto.PinCodeDialog;
import com.bravenix.mail.di.rx.OperSched;
import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.domain.message.ProvideAttachmentsInteractor;
import com.bravenix.mail.fragments.BaseFragment;
import com.bravenix.mail.fragments.ContactViewHolder;
import com.bravenix.mail.fragments.dialogs.MoveDialog;
import com.bravenix.mail.model.AccountType;
import com.bravenix.mail.model.Contact;
import com.bravenix.mail.model.MessageReference;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.MessageContent;
import com.bravenix.mail.model.structure.StructureRecord;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.utils.AttachmentUtil;
import com.bravenix.mail.utils.ExternalWebViewClient;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.MailDateFormat;
import com.bravenix.mail.utils.MailUtility;
import com.bravenix.mail.utils.Utility;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.mail.utils.rx.RxSchedulerManager;
import com.bravenix.mail.viewer.IMailViewerContract;
import com.bravenix.mail.viewer.IMailViewerInteractionListener;
import com.bravenix.mail.viewer.OnAttachmentActionListener;
import com.bravenix.mail.viewer.domain.presenter.MailViewerPresenter;
import com.bravenix.mail.views.ChipPopup;
import com.bravenix.mail.views.CircularProgressBar;
import com.bravenix.mail.views.MyWebView;
import com.bravenix.newmail.models.attachment.AttachmentIntent;
import com.bravenix.newmail.presentation.model.event.Event;
import com.bravenix.newmail.presentation.view.common.ProgressDialogFragment;
import com.bravenix.newmail.presentation.widget.event.EventView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wefika.flowlayout.FlowLayout;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public class MailViewerFragment extends BaseFragment implements
    IMailViewerContract.IMailViewerView,
    OnAttachmentActionListener,
    Toolbar.OnMenuItemClickListener,
    ChipPopup.ChipPopupListener,
    PopupMenu.OnMenuItemClickListener {

  /**
   * Tag that findInstance looks up, so the host has to add this fragment under this exact tag for
   * the lookup to find it.
   */
  public static final String TAG_FRAGMENT = "viewerFragment";
  /**
   * Loaded into the web view whenever the body has to be blanked.
   */
  private static final String URL_BLANK = "about:blank";
  /**
   * Bundle keys written by newInstance; initParams reads the reference and the sent flag, while
   * the long id is stored but not read back here.
   */
  private static final String MESSAGE_GUID_PARAM = "message_guid";
  private static final String MESSAGE_ID_PARAM = "message";
  /**
   * Extra key that onActivityResult reads from the folder-picker result to learn the destination
   * folder's full name.
   */
  private static final String SELECTED_FOLDER_FULL_NAME_KEY = "selectedFolderFullName";
  private static final String IS_FOLDER_TYPE_SENT_PARAM = "IS_SENT";
  /**
   * Fragment-manager tag for the progress dialog shown while an attachment is downloaded for
   * opening.
   */
  private static final String TAG_PROGRESS_OPEN_ATTACHMENT = "TAG_PROGRESS_OPEN_ATTACHMENT";

  @BindView(R.id.fr_mail_viewer_root)
  View root;

  @BindView(R.id.fr_mail_viewer_to)
  FlowLayout toLayout;

  @BindView(R.id.fr_mail_viewer_to_section)
  View toSection;

  @BindView(R.id.fr_mail_viewer_cc)
  FlowLayout ccLayout;

  @BindView(R.id.fr_mail_viewer_cc_section)
  View ccSection;

  @BindView(R.id.fr_mail_viewer_bcc)
  FlowLayout bccLayout;

  @BindView(R.id.fr_mail_viewer_attachments_flow)
  Flow flow;

  @BindView(R.id.fr_mail_viewer_bcc_section)
  View bccSection;

  @BindView(R.id.fr_mail_viewer_forward)
  ImageButton forwardButton;

  @BindView(R.id.fr_mail_viewer_from)
  FrameLayout fromLayout;

  @BindView(R.id.fr_mail_viewer_flag)
  CheckableImageButton messageFlag;

  @BindView(R.id.fr_mail_viewer_attachments_expander)
  CheckableImageButton attachExpander;

  @BindView(R.id.fr_mail_viewer_attachments_section)
  ConstraintLayout attachmentsSection;

  @BindView(R.id.fr_mail_viewer_content_html)
  MyWebView webView;

  @BindView(R.id.fr_mail_viewer_content_plain)
  TextView plainTv;

  @BindView(R.id.fr_mail_viewer_reply_all)
  ImageButton replyAllButton;

  @BindView(R.id.fr_mail_viewer_reply)
  ImageButton replyButton;

  @BindView(R.id.fr_mail_viewer_spam)
  View spamBtn;

  @BindView(R.id.fr_mail_viewer_delete)
  View deleteBtn;

  @BindView(R.id.fr_mail_viewer_move_message)
  View moveBtn;

  @BindView(R.id.fr_mail_viewer_more)
  View moreBtn;

  @BindView(R.id.fr_mail_viewer_unread)
  View unreadBtn;

  @BindView(R.id.mail_viewer_bottom_toolbar)
  Toolbar bottomToolbar;

  @BindView(R.id.fr_mail_viewer_event_view)
  EventView eventView;

  @BindView(R.id.viewer_date)
  TextView dateTextView;

  @BindView(R.id.viewer_subject)
  TextView subjectTextView;

  @Inject
  AnalyticsSendUtils analyticsSendUtils;

  @Inject
  AnalyticsGateway analyticsGateway;

  @Inject
  StatusReceiver downloadStatusReceiver;

  @Inject
  DBAttachmentRepository dbAttachmentRepository;

  @Inject
  ICurrentMailboxInfoRepository currentMailboxInfoRepository;

  @Inject
  IMessageInteractor messageInteractor;

  @Inject
  MessageIntentTransformer transformer;

  @Inject
  IImapGateway imapGateway;

  @Inject
  IResourceInteractor resourceInteractor;

  @Inject
  IDBFolderRepository dbFolderRepository;

  @Inject
  IDBMessageRepository dbMessageRepository;

  @Inject
  IDBAccountRepository accountRepository;

  @Inject
  ICurrentMailboxInfoRepository accountInfoRepository;

  @Inject
  DBAttachmentRepository attachmentRepository;

  @Inject
  IDBContactRepository dbContactRepository;

  @Inject
  RxScheduler rx2Scheduler;

  @Inject
  @OperSched
  RxSchedulerManager rxSchedulerManager;

  @Inject
  MailViewerPresenter mailViewerPresenter;

  @Inject
  AccountsRepository accountsRepository;

  @Inject
  ContentTypeValidator contentTypeValidator;

  @BindView(R.id.crypto_status_view)
  CryptoStatusView cryptoStatusView;

  @BindView(R.id.crypto_divider)
  View cryptoDivider;

  @Inject
  ProvideAttachmentsInteractor provideAttachmentsInteractor;

  /**
   * Resolved in onStart from the reference's account id; forwardMessage, onMessageLoaded and
   * onActivityResult read its email or id, so they depend on onStart having run.
   */
  private Account currentAccount;
  /**
   * Holds subscriptions whose results touch views; cleared on each redisplay so a late result for
   * a previous message cannot paint over the new one, and again in onDestroyView.
   */
  private final CompositeDisposable compositeDisposable = new CompositeDisposable();

  /**
   * Set in onAttach only when the host context implements the interface and nulled in onDetach,
   * which is why every use is null-checked.
   */
  private IMailViewerInteractionListener mListener;
  /**
   * Read from the arguments; when true the Bcc recipients are rendered, otherwise the Bcc section
   * is hidden.
   */
  private boolean isFolderTypeSent;
  private MessageReference currentMessageReference;
  /**
   * Popup from the most recent chip click; each click replaces it.
   */
  private PopupWindow pw;
  /**
   * Download-progress subscription, kept apart from compositeDisposable and disposed in onPause.
   */
  private Disposable progressFlowable;

  /**
   * Mirror of the list handed to the attachments controller; updateAttach finds an entry by
   * attachment id and replaces it in place, so positions must match the controller's.
   */
  private ArrayList<AttachmentViewHolder.AttachmentViewModel> attachmentViewModels = new ArrayList<>();

  @BindView(R.id.fr_message_list_progress)
  CircularProgressBar centerProgressBar;

  @BindView(R.id.viewer_contacts_expander)
  CheckableImageButton contactsExpanderButton;

  MoveDialog moveDialog;

  VDSSnackbar snackbar;

  ProgressDialogFragment progressDialogFragment;

  /**
   * Null until onMessageLoaded runs; reply, reply-all and forward stay disabled until then by
   * setActionButtonsEnable(false) in onViewCreated.
   */
  @Deprecated
  private FullMessage currentMessage;

  @BindView(R.id.decrypting_error)
  TextView decryptingErrorTextView;

  @BindView(R.id.decrypting_error_button)
  Button decryptingErrorButton;

  @BindView(R.id.progress_detail)
  TextView progressDetailTextView;

  @BindView(R.id.error_placeholder)
  View errorPlaceholder;

  /**
   * Created in onViewCreated after binding, because it needs the bound flow and attachments
   * section views.
   */
  AttachmentsController attachmentsController;

  @OnClick(R.id.fr_mail_viewer_delete)
  @Optional
  void deleteMessage() {
    // The snackbar is shown at once, without waiting for the presenter's outcome.
    mailViewerPresenter.onMessageDeleted(currentMessage);
    snackbar(R.string.deleting).show();
  }

  @OnClick(R.id.fr_mail_viewer_forward)
  @Optional
  void forwardMessage() {
    if (mListener != null) {
      // After the host is told, an analytics event records one forward, the domain part of the
      // current account's email and a fixed source label; currentAccount must already be set by
      // onStart.
      mListener.onMessageForward(currentMessage);
      String email = currentAccount.getEmail();
      String mailService = MailUtility.getDomain(email, false);
      AnalyticProp countProp = new AnalyticProp("nmbr", 1);
      AnalyticProp serviceProp = new AnalyticProp("service", mailService);
      AnalyticProp fromProp = new AnalyticProp("from", "форма просмотра сообщения");
      analyticsSendUtils.sendEvent(
          "mess_forward",
          countProp,
          serviceProp,
          fromProp);
    }
  }

  @OnClick(R.id.fr_mail_viewer_more)
  @Optional
  void showMoreOptionsMenu(View v) {
    PopupMenu popup = new PopupMenu(getActivity(), v);
    popup.setOnMenuItemClickListener(this);
    Folder folder = accountInfoRepository.getCurrentFolderLegacy();
    // Folder type 1 gets the reduced menu and every other type the full one; picks from either
    // menu come back through onMenuItemClick.
    if (folder.getFolderType() != 1)
      popup.inflate(R.menu.menu_bottom_bar);
    else
      popup.inflate(R.menu.menu_bottom_bar_cut);
    popup.show();
  }

  @OnClick(R.id.fr_mail_viewer_move_message)
  @Optional
  void moveToMessage() {
    Account account = accountInfoRepository.getCurrentAccountLegacy();
    // Moving is not offered for SMART accounts, so the tap is ignored.
    if (account.getAccountType().equals(AccountType.SMART)) return;
    Folder currentFolder = accountInfoRepository.getCurrentFolderLegacy();

    // The chosen folder comes back through onActivityResult, which acts only on request code 143
    // with a folder-name extra.
    moveDialog = MoveDialog.show(
        getActivity().getSupportFragmentManager(),
        this,
        currentFolder
    );
  }

  @OnClick(R.id.fr_mail_viewer_reply_all)
  @Optional
  void replyAllMessage() {
    if (mListener != null) {
      mListener.onReply(currentMessage, true);
    }
  }

  @OnClick(R.id.fr_mail_viewer_reply)
  @Optional
  void replyMessage() {
    if (mListener != null) {
      mListener.onReply(currentMessage, false);
    }
  }

  @OnClick(R.id.fr_mail_viewer_spam)
  @Optional
  void markSpamMessage() {
    // Takes the account from the mailbox-info repository here, not from the currentAccount field.
    Account currentAccount = accountInfoRepository.getCurrentAccountLegacy();
    mailViewerPresenter.onMessageMovedToSpam(currentAccount, currentMessage);
  }

  @OnClick(R.id.fr_mail_viewer_unread)
  @Optional
  void markUnreadMessage() {
    // Passing false clears the SEEN flag, turning the message back to unread.
    markMessage(currentMessage, javax.mail.Flags.Flag.SEEN, false);
  }

  /**
   * Listens for "message_sent" broadcasts; registered in onCreate and unregistered in onDestroy,
   * so it lives for the whole fragment, not just the view.
   */
  private BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {

      // An intent without a mode reads as 10, which fails both mode tests below, so it can only
      // pass the portrait test and then reach the plain snackbar branch.
      int mode = intent.getIntExtra("mode", 10);

      // && binds tighter than ||, so this passes when (mode is 1 or 3 and the screen is at least
      // the breakpoint wide) or the device is in portrait. Example: mode 1 in landscape at 500dp
      // with a breakpoint above 500 returns early; the same broadcast in portrait goes on.
      if (!((mode == 3 || mode == 1)
          && getScreenWidthInDPs(getContext()) >= getContext().getResources().getInteger(R.integer.doubleColumnBreakpoint)
          || getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
        return;
      }
      if (mode == 1) {
        // Mode 1 re-enables the event reply buttons with the value 14, then closes the viewer on
        // success or shows the reported text (default message_sent) when a throwable is attached.
        setReplyButtonsEnabled(14);
        if (intent.getSerializableExtra("throwable") == null) {
          close();
        } else {
          int text = intent.getIntExtra("notification_text_id", R.string.message_sent);
          snackbar(text).show();
        }
      } else {
        int text = intent.getIntExtra("notification_text_id", R.string.message_sent);
        snackbar(text).show();
      }
    }

  };


  /**
   * Returns null when nothing is registered under TAG_FRAGMENT; the cast fails if another fragment
   * type uses that tag.
   */
  public static MailViewerFragment findInstance(FragmentManager fragmentManager) {
    return (MailViewerFragment) fragmentManager.findFragmentByTag(TAG_FRAGMENT);
  }


  /**
   * The reference must not be null: onViewCreated passes its id to the presenter without a check.
   */
  public static MailViewerFragment newInstance(long messageId, MessageReference msgRef, boolean isSend) {
    MailViewerFragment fragment = new MailViewerFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    fragment.getArguments().putParcelable(MESSAGE_GUID_PARAM, msgRef);
    fragment.getArguments().putLong(MESSAGE_ID_PARAM, messageId);
    fragment.getArguments().putBoolean(IS_FOLDER_TYPE_SENT_PARAM, isSend);
    return fragment;
  }

  @SuppressLint("CheckResult")
  private void initParams() {
    // Runs from both onViewCreated and onActivityCreated; repeating it only re-reads the same
    // arguments.
    if (getArguments() != null) {
      currentMessageReference = getArguments().getParcelable(MESSAGE_GUID_PARAM);
      isFolderTypeSent = getArguments().getBoolean(IS_FOLDER_TYPE_SENT_PARAM);
    }
  }

  /**
   * Inflates a recipient chip with an avatar circle and initials; contacts with an empty email are
   * skipped and add no view at all.
   */
  private void addContactChip(final Contact contact, ViewGroup parent, boolean needExtendedMode) {
    if (TextUtils.isEmpty(contact.getEmail())) return;

    LayoutInflater inflater = (LayoutInflater) getActivity()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    View item = inflater.inflate(R.layout.item_recipient, parent, false);

    LinearLayout circle = (LinearLayout) item.findViewById(R.id.item_name_color_section);
    int adapterNumber = Utility.getColorNumberForAvatar(contact.getEmail());
    // MULTIPLY tints the circle's existing background drawable with the colour Utility picks for
    // this email.
    circle.getBackground().setColorFilter(Color.parseColor(Utility.getColorByNumber(adapterNumber)),
        PorterDuff.Mode.MULTIPLY);
    TextView initialsName = (TextView) item.findViewById(R.id.item_side_folder_count);

    String initials = Utility.getInitials(contact);
    initialsName.setText(initials);
    ContactViewHolder holder = new ContactViewHolder(item);
    holder.setData(contact);

    item.setOnClickListener(v -> {
      // The popup takes the width of the From row and gets this fragment as its listener, so its
      // add, compose and copy actions land in the onChip* methods.
      pw = ChipPopup.create(getActivity(), fromLayout.getWidth(), MailViewerFragment.this, contact);
      // Anchored to the chip, shifted 25px left and raised by the chip's height plus 25px so it
      // sits over the chip.
      PopupWindowCompat.showAsDropDown(pw, v, -25, -v.getHeight() - 25, Gravity.CENTER);
    });

    // Hidden chips are still added, so the expander or showHiddenContacts can reveal them later;
    // callers pass i < 2, so only the first two start visible.
    if (!needExtendedMode) {
      item.setVisibility(View.GONE);
    }

    parent.addView(item);
  }

  @Deprecated
  private void addExpanderChip(final ViewGroup parent, int hidden) {
    LayoutInflater inflater = (LayoutInflater) getActivity().
        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View item = inflater.inflate(R.layout.item_recipient_expander, parent, false);

    StringBuffer expandText = new StringBuffer();
    expandText.append(getString(R.string.more))
        .append(" ")
        .append(hidden)
        .append(" ");

    final TextView titleView = (TextView) item.findViewById(R.id.item_recipient_title);
    titleView.setText(expandText.toString());

    item.setOnClickListener(expander -> {
      // The scan covers every child, including the expander itself, which is never GONE.
      int size = parent.getChildCount();
      boolean needShowAll = false;
      for (int i = 0; i < size; i++) {
        if (parent.getChildAt(i).getVisibility() == View.GONE) {
          needShowAll = true;
        }
      }
      // If anything is hidden, everything is shown and the label switches to the hide text;
      // otherwise the chips are collapsed again. Example: 5 Bcc chips plus the expander, N = 3;
      // the first tap shows all five, the second hides indexes 2 to 4 and leaves the expander at
      // index 5.
      if (needShowAll) {
        for (int i = 0; i < size; i++) {
          parent.getChildAt(i).setVisibility(View.VISIBLE);
        }

        StringBuffer hideExpandText = new StringBuffer();
        hideExpandText.append(getString(R.string.hide_expander))
            .append(" ")
            .append(hidden)
            .append(" ");
        titleView.setText(hideExpandText.toString());
      } else {
        for (int i = 0; i < size; i++) {
          // Indexes 0 and 1 stay visible, matching the i < 2 rule callers use when adding chips.
          if (i > 1) {
            View chip = parent.getChildAt(i);
            if (!chip.equals(item)) {
              chip.setVisibility(View.GONE);
            }
          }
          titleView.setText(expandText.toString());
        }
      }
    });

    parent.addView(item);
  }

  @Override
  public void onAttachFragment(Fragment childFragment) {
    super.onAttachFragment(childFragment);
  }

  /**
   * Pending subscriptions are cleared before the content, so results still in flight for the
   * previous message cannot repaint the cleared views.
   */
  public void displayMessageContent(MessageReference message) {
    Log.i("displayMessage message:%s", message);
    currentMessageReference = message;
    compositeDisposable.clear();
    clearContent();
    mailViewerPresenter.showMessage(message);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered on the context in onCreate and paired with the unregister in onDestroy; both use
    // getContext(), so they need the fragment attached.
    getContext().registerReceiver(receiver, new IntentFilter("message_sent"));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fr_mail_viewer, container, false);
  }


  @Override
  public void onAttach(Context context) {
    // Injection runs before super.onAttach so injected fields are ready before any later lifecycle
    // callback reads them.
    dagger.android.support.AndroidSupportInjection.inject(this);
    super.onAttach(context);
    if (context instanceof IMailViewerInteractionListener) {
      mListener = (IMailViewerInteractionListener) context;
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initParams();
  }

  @Override
  public void close() {
    if (mListener != null) {
      mListener.onClose();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The presenter is detached before the subscriptions are cleared, so it stops calling back
    // into views that are being torn down.
    mailViewerPresenter.onDetach();
    compositeDisposable.clear();
  }

  @Override
  public void setAttachmentsState(boolean expanded) {
    attachExpander.setChecked(expanded);
    attachmentsController.onExpanderClicked(expanded);
  }

  private void setupAttachments(MessageReference message) {

    // The account uuid is parsed as a long, so a non-numeric uuid throws here; encryption and
    // signature parts are dropped from what is shown, but the presenter receives the full,
    // unfiltered records.
    Disposable disposable = provideAttachmentsInteractor.attachments(
        Long.parseLong(message.getAccountUuid()),
        message.getFolderId(),
        message.getMessageUid()
    )
        .subscribeOn(rx2Scheduler.getIOScheduler())
        .observeOn(rx2Scheduler.getMainThreadScheduler())
        .subscribe(records -> {
          showAttachments(
              CollectionsKt.filter(
                  records,
                  record -> !contentTypeValidator.isEncryptionContentType(record.getMimeType()) &&
                      !contentTypeValidator.isSignatureContentType(record.getMimeType())
              )
          );
          mailViewerPresenter.onAttachmentsLoaded(records);
        });
    compositeDisposable.add(disposable);

    // Each call replaces the field with a fresh subscription; each progress event goes to the
    // presenter with its status, progress and attachment id, and errors are only logged.
    progressFlowable = downloadStatusReceiver.downloadProgress()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(progressInfo -> {
          mailViewerPresenter.updateAttachment(
              progressInfo.getDownloadStatus(),
              progressInfo.getDownloadProgress(),
              progressInfo.getId()
          );
        }, Log::e);
  }

  @Override
  public void markMessage(FullMessage message, javax.mail.Flags.Flag flag, boolean newState) {
    List<FullMessage> messages = Collections.singletonList(message);
    Disposable disposable = messageInteractor
        .toggleFlag(messages, new javax.mail.Flags(flag))
        .subscribeOn(rx2Scheduler.getIOScheduler())
        .observeOn(rx2Scheduler.getMainThreadScheduler())
        .subscribe(
            () -> {
            },
            error -> {
              Log.e(error);
              if (javax.mail.Flags.Flag.FLAGGED.equals(flag)) {
                messageFlag.setChecked(!newState);
              }
              snackbar(R.string.operation_not_performed).show();
            });
    compositeDisposable.add(disposable);
    mailViewerPresenter.onMessageMarked(message, newState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Binding comes first because everything below touches bound views.
    ButterKnife.bind(this, view);
    attachmentsController = new AttachmentsController(flow, this, attachmentsSection);
    // Read here because onActivityCreated runs after onViewCreated, and currentMessageReference is
    // needed a few lines below.
    initParams();

    ((ImageButton) moveBtn).getDrawable().setAlpha(255);
    ((ImageButton) deleteBtn).getDrawable().setAlpha(255);
    attachExpander.setOnClickListener(v -> mailViewerPresenter.onAttachmentsExpanderClicked());
    snackbar = snackbar(R.string.no_connection);
    messageFlag.setOnClickListener(v -> {
      // The button is toggled by hand and its new state read back; setting the flag also collapses
      // the attachments list.
      messageFlag.toggle();
      if (messageFlag.isChecked()) {
        attachmentsController.onExpanderClicked(false);
        setFlagOnMessage(true);
      } else {
        setFlagOnMessage(false);
      }
    });
    contactsExpanderButton.setOnClickListener(v -> {
      contactsExpanderButton.toggle();
      mailViewerPresenter.onContactExpanderButtonClicked(contactsExpanderButton.isChecked());
    });

    // The attachments section and reply buttons stay off until data arrives through
    // showAttachments and onMessageLoaded.
    attachmentsSection.setVisibility(View.GONE);
    setActionButtonsEnable(false);
    // currentMessageReference must be non-null here, which newInstance's arguments guarantee.
    mailViewerPresenter.onAttach(this, currentMessageReference.getId());

    decryptingErrorButton.setOnClickListener(v -> mailViewerPresenter.onDecryptingErrorButtonClicked());
  }

  private void setFlagOnMessage(boolean newState) {
    markMessage(currentMessage, javax.mail.Flags.Flag.FLAGGED, newState);
  }

  private void setActionButtonsEnable(boolean enable) {
    replyAllButton.setEnabled(enable);
    replyButton.setEnabled(enable);
    forwardButton.setEnabled(enable);
  }

  @Override
  protected int getSnackbarLayoutId() {
    return R.id.message_content;
  }

  /**
   * Skipped when the fragment is not added, since the bound views may not exist yet;
   * clearComposingText only drops composing spans, so the plain text is emptied explicitly.
   */
  private void clearContent() {
    if (!isAdded()) return;
    subjectTextView.clearComposingText();
    plainTv.clearComposingText();

    clearViewContent();
    plainTv.setText("");
  }

  private void clearViewContent() {
    // Hides any event card and blanks the web view by loading about:blank.
    eventView.setVisibility(View.GONE);
    webView.loadUrl(URL_BLANK);
  }

  @Override
  public void showProgress() {
    centerProgressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgress() {
    centerProgressBar.setVisibility(View.GONE);
  }

  @Override
  public void showUnableToLoadMessage() {
    errorPlaceholder.setVisibility(View.VISIBLE);
  }

  @Override
  public void onMessageLoaded(FullMessage message) {
    currentMessage = message;
    setActionButtonsEnable(true);

    if (!message.isSeen()) {
      markMessage(currentMessage, javax.mail.Flags.Flag.SEEN, true);
    }
    mailViewerPresenter.checkSignature();

    setupHeaders(message);

    if (message.isBodyDownloaded()) {
      errorPlaceholder.setVisibility(View.GONE);

      final String username = currentAccount.getEmail();
      ExternalWebViewClient externalWebViewClient = new ExternalWebViewClient(getActivity(),
          accountsRepository, username);
      webView.setWebViewClient(externalWebViewClient);
    }

    Disposable disposable = Single
        .fromCallable(() -> AttachmentUtil.inlineAttachmentsLoaded(message, dbAttachmentRepository))
        .subscribeOn(rx2Scheduler.getIOScheduler())
        .observeOn(rx2Scheduler.getMainThreadScheduler())
        .subscribe(contentLoaded -> {
          if (message.isBodyDownloaded() && contentLoaded) {
            setupBody(message);
          } else {
            subjectTextView.clearComposingText();
            plainTv.clearComposingText();
            clearViewContent();
            resetAttachmentsSection();
          }
        });
    compositeDisposable.add(disposable);
  }

  private void setupHeaders(FullMessage message) {
    // Skipped when detached, because getString and chip inflation need the activity.
    if (getActivity() == null) {
      return;
    }

    // Every chip layout is emptied first, so chips already added by fillMessageFromReference are
    // not duplicated.
    fromLayout.removeAllViews();
    toLayout.removeAllViews();
    ccLayout.removeAllViews();
    bccLayout.removeAllViews();

    messageFlag.setChecked(message.isFlagged());
    subjectTextView.setText(TextUtils.isEmpty(message.getSubject()) ? getString(R.string.no_subject) : message.getSubject());

    for (int i = 0; i < message.getFrom().size(); i++) {
      final Contact contact = new Contact(message.getFrom().get(i).getName(), message.getFrom().get(i).getEmail());
      addContactChip(contact, fromLayout, i < 2);
    }

    for (int i = 0; i < message.getTo().size(); i++) {
      final Contact contact = new Contact(message.getTo().get(i).getName(), message.getTo().get(i).getEmail());
      addContactChip(contact, toLayout, i < 2);
    }


    for (int i = 0; i < message.getCc().size(); i++) {
      final Contact contact = new Contact(message.getCc().get(i).getName(), message.getCc().get(i).getEmail());
      addContactChip(contact, ccLayout, i < 2);
    }

    // Cc is collapsed when there are Cc recipients and To plus Cc exceeds two. Example: 2 To + 1
    // Cc = 3 hides Cc; 1 To + 1 Cc = 2 keeps it; showHiddenContacts reveals it again.
    int count = message.getTo().size() + message.getCc().size();
    if (count > 2 && message.getCc().size() > 0) {
      ccSection.setVisibility(View.GONE);
      for (int i = 0; i < ccLayout.getChildCount(); i++) {
        ccLayout.getChildAt(i).setVisibility(View.GONE);
      }
    }

    bccLayout.removeAllViews();
    if (isFolderTypeSent) {
      for (int i = 0; i < message.getBcc().size(); i++) {
        final Contact contact = new Contact(message.getBcc().get(i).getName(), message.getBcc().get(i).getEmail());
        addContactChip(contact, bccLayout, i < 2);
      }
      // The expander appears only past two Bcc recipients and reports how many are hidden, e.g. 4
      // Bcc gives "more 2".
      if (message.getBcc().size() > 2) {
        addExpanderChip(bccLayout, message.getBcc().size() - 2);
      }
    } else {
      bccSection.setVisibility(View.GONE);
    }
    Date receivedDate = message.getReceivedDate();
    // The received time is passed to MailDateFormat as epoch milliseconds.
    String date = new MailDateFormat(resourceInteractor).getFormattedDate(receivedDate.getTime());
    dateTextView.setText(date);
  }

  private void setupBody(FullMessage message) {
    if (getActivity() == null) {
      return;
    }

    MessageContent messageContent = message.getMessageContent();
    String textBody = messageContent.getTextHtml();
    // The body is loaded before the empty-HTML check, so a plain-text body stays visible while the
    // web view is blanked.
    loadMessageContent(messageContent);

    if (TextUtils.isEmpty(textBody)) {
      clearViewContent();
    }
    // Calendar parsing runs for every rendered body; the presenter answers through showEvent.
    mailViewerPresenter.parseCalendar(messageContent, message);
  }

  private void loadMessageContent(MessageContent messageContent) {
    String contentType = messageContent.getContentType();
    String textPlain = messageContent.getPlainText();
    String textBody = messageContent.getTextHtml();
    // multipart/mixed is matched case-insensitively anywhere in the content type, and its HTML
    // goes through loadData; if both HTML and plain text are empty, the views keep their previous
    // state.
    if (!TextUtils.isEmpty(contentType) && contentType.toLowerCase().contains("multipart/mixed")) {
      if (!TextUtils.isEmpty(textBody)) {
        plainTv.setVisibility(View.GONE);
        loadViewContent(textBody, false);
      } else if (!TextUtils.isEmpty(textPlain)) {
        plainTv.setText(textPlain);
        plainTv.setVisibility(View.VISIBLE);
      }

    } else {
      // For other content types HTML goes through the base-URL loader; with no body at all the
      // plain view is emptied and hidden.
      if (!TextUtils.isEmpty(textBody)) {
        loadViewContent(textBody, true);
        plainTv.setVisibility(View.GONE);
      } else if (!TextUtils.isEmpty(textPlain)) {
        plainTv.setText(textPlain);
        plainTv.setVisibility(View.VISIBLE);
      } else {
        plainTv.setText("");
        plainTv.setVisibility(View.GONE);
      }
    }
  }

  private void loadViewContent(String text, boolean isRich) {
    // The web view is made visible before loading, even when text is null and the content is then
    // blanked.
    webView.setVisibility(View.VISIBLE);
    if (text == null) {
      clearViewContent();
    } else if (isRich) {
      webView.loadDataWithBaseURL("http://", text, "text/html", "utf-8", null);
    } else {
      webView.loadData(text, "text/html", "UTF-8");
    }
  }

  @Override
  public void showToast(int resourceId) {
    snackbar(resourceId).show();
  }

  @Override
  public void showDecryptingProgress() {
    progressDetailTextView.setVisibility(View.VISIBLE);
    centerProgressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideDecryptingProgress() {
    progressDetailTextView.setVisibility(View.GONE);
    centerProgressBar.setVisibility(View.GONE);
  }

  @Override
  public void showDecryptingError() {
    decryptingErrorButton.setText(R.string.error_details);
    decryptingErrorButton.setVisibility(View.VISIBLE);
    decryptingErrorTextView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showInvalidSignatureDialog() {
    VDSDialogBuilder builder = new VDSAlertDialogBuilder(requireContext())
        .withTitle(R.string.message_compose_error_invalid_recipients)
        .withMessage(R.string.message_compose_error_no_recipients)
        .withNegativeButton(R.string.accept);
    builder.create().show();
  }

  @Override
  public void showPinCodeDialog(CertificateEntry entry) {
    PinCodeDialog dialog = new PinCodeDialog(requireContext());
    dialog.show(password -> {
      // A null password means the dialog was dismissed: progress stops and the error button offers
      // a retry instead of details.
      if (password == null) {
        hideDecryptingProgress();
        decryptingErrorButton.setText(R.string.error_retry);
        decryptingErrorButton.setVisibility(View.VISIBLE);
        decryptingErrorTextView.setVisibility(View.VISIBLE);
      } else {
        mailViewerPresenter.onPasswordEntered(entry, password);
      }
      return Unit.INSTANCE;
    });
  }

  @Override
  public void showNoCertificatesDialog() {
    VDSDialogBuilder builder = new VDSAlertDialogBuilder(requireContext())
        .withTitle(R.string.message_status_error_decryption)
        .withMessage(R.string.error_decription_no_key)
        .withNegativeButton(R.string.error_close);
    builder.create().show();
  }

  @Override
  public void showInvalidLicenseDialog() {
    VDSDialogBuilder builder = new VDSAlertDialogBuilder(requireContext())
        .withTitle(R.string.message_status_error_decryption)
        .withMessage(R.string.error_decription_crypto)
        .withNeutralButton(R.string.error_close)
        .withNegativeButton(R.string.error_settings, dialog -> {
          dialog.close();
          navigateToSettings();
          return Unit.INSTANCE;
        });
    builder.create().show();
  }

  private void navigateToSettings() {
    startActivity(new Intent(requireContext(), AccountsActivity.class));
  }

  @Override
  public void showErrorSignatureDialog() {
    VDSDialogBuilder builder = new VDSAlertDialogBuilder(requireContext())
        .withTitle(R.string.message_status_error_signature)
        .withMessage(R.string.message_status_error_decryption)
        .withNegativeButton(R.string.ok);
    builder.create().show();
  }

  @Override
  public void configureWebView(HashMap<String, String> inlineAttachments) {
    // Inline attachments are applied only when there are any and the web view is bound.
    if (!inlineAttachments.isEmpty() && webView != null) {
      webView.applyInlines(inlineAttachments);
    }
  }

  @Override
  public void onAttachmentClick(int position, AttachmentViewHolder.AttachmentViewModel model) {
    // Opening passes false to loadAttach, while the download button passes true.
    mailViewerPresenter.onAttachmentItemClick(model);
    mailViewerPresenter.loadAttach(model, false);
  }

  @Override
  public void onDownloadButtonClick(int position, AttachmentViewHolder.AttachmentViewModel model) {

    if (getActivity() == null) {
      return;
    }
    // Below Android Q the storage write permission is requested first; a refusal is filtered out,
    // so nothing happens. From Q on the download starts directly.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      final Disposable disposable = new RxPermissions(getActivity())
          .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
          .filter(granted -> granted)
          .subscribe(granted -> mailViewerPresenter.loadAttach(model, true));
      compositeDisposable.add(disposable);
    } else {
      mailViewerPresenter.loadAttach(model, true);
    }
  }

  @Override
  public void attachmentLoaded(AttachmentIntent attachmentIntent) {

    if (getActivity() != null) {
      // Counts the installed activities that can handle the attachment intent; the presenter
      // decides with that count whether and how to open it.
      final int handlersCount = getActivity().getPackageManager()
          .queryIntentActivities(attachmentIntent.getApplicationIntent(), PackageManager.MATCH_DEFAULT_ONLY)
          .size();
      mailViewerPresenter.tryToOpenAttachment(attachmentIntent, handlersCount);
    }
  }

  @Override
  public void updateAttach(AttachmentViewHolder.AttachmentViewModel model) {
    // Attachments not in the current list give -1 and are ignored.
    int position = getPositionForViewModel(model);
    if (position >= 0) {
      attachmentViewModels.set(position, model);
      attachmentsController.changeItem(position, model);
    }
  }

  @Override
  public void startLoadingAttachment(ParcelableDownloadRequest request) {
    DownloadService.Companion.startLoading(getContext(), request);
  }

  @Override
  public void showOpenProgressDialog(int progress) {
    if (getActivity() == null) {
      return;
    }
    ProgressDialogFragment dialog = ProgressDialogFragment.getInstance(getString(R.string.download), "", progress);
    dialog.setNoApplicationsFoundListener(() -> snackbar(R.string.no_application_to_open_file_string).show());
    dialog.show(getActivity().getSupportFragmentManager(), TAG_PROGRESS_OPEN_ATTACHMENT);
  }

  private int getPositionForViewModel(AttachmentViewHolder.AttachmentViewModel model) {
    for (int position = 0; position < attachmentViewModels.size(); position++) {
      // Compares by attachment id, so a model rebuilt by the presenter still matches its original
      // entry.
      if (attachmentViewModels.get(position).getAttachment().getId() == model.getAttachment().getId()) {
        return position;
      }
    }
    return -1;
  }

  @Override
  public void openAttachment(AttachmentIntent attachmentIntent) {
    if (getActivity() != null) {
      // Launch failures, such as no matching activity, are only logged.
      try {
        getActivity().startActivity(attachmentIntent.getApplicationIntent());
      } catch (Exception e) {
        Log.e(e);
      }
    }
  }

  @Override
  public void showSigned(CryptoStatusView.SignatureCryptoStatus signature) {
    cryptoStatusView.setVisibility(View.VISIBLE);
    cryptoDivider.setVisibility(View.VISIBLE);
    cryptoStatusView.setSigned(signature);
  }

  @Override
  public void showCryptoStatus(CryptoStatusView.EncryptionCryptoStatus encryption,
      CryptoStatusView.SignatureCryptoStatus signature) {
    cryptoStatusView.setVisibility(View.VISIBLE);
    cryptoDivider.setVisibility(View.VISIBLE);
    cryptoStatusView.setStatus(encryption, signature);
  }

  private void showContacts(FlowLayout layout) {
    for (int i = 0; i < layout.getChildCount(); i++) {
      layout.getChildAt(i).setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void hideContacts() {
    toSection.setVisibility(View.GONE);
    ccSection.setVisibility(View.GONE);
    bccSection.setVisibility(View.GONE);
  }

  @Override
  public void hideDecryptingError() {
    decryptingErrorButton.setVisibility(View.GONE);
    decryptingErrorTextView.setVisibility(View.GONE);
  }

  @Override
  public void showAttachments(List<StructureRecord> records) {
    // The expander is hidden early when the records fit in one row, e.g. with a column count of 4,
    // three records hide it; the place listener below decides again once the controller has laid
    // them out.
    if (records.size() <= getResources().getInteger(R.integer.attacments_column) - 1) {
      attachExpander.setVisibility(View.GONE);
    }
    attachmentViewModels.clear();
    for (StructureRecord record : records) {
      attachmentViewModels.add(new AttachmentViewHolder.AttachmentViewModel(record, true, true, false, false, -1.0f));
    }

    attachmentsController.setData(attachmentViewModels);

    resetAttachmentsSection();
    // The list starts collapsed each time new data arrives.
    attachmentsController.onExpanderClicked(false);
    attachmentsController.setOnPlaceListener(size -> {
      // The controller reports how many items fit; the expander shows only when some records do
      // not.
      if (records.size() <= size) {
        attachExpander.setVisibility(View.GONE);
      } else {
        attachExpander.setVisibility(View.VISIBLE);
      }
    });
  }

  @Override
  public void showConnectionError() {
    snackbar.show();
  }

  @Override
  public void hideConnectionError() {
    snackbar.dismiss();
  }

  @Override
  public void showEvent(Event event, MessageContent content) {
    // The body is loaded first; for a private-cloud event whose HTML body is non-empty the event
    // card is not shown.
    loadMessageContent(content);
    if (event.fromPrivateCloud() && !TextUtils.isEmpty(content.getTextHtml())) {
      return;
    }
    eventView.showEvent(event);

    // Each reply button builds its subject by filling the matching prefix resource with the
    // current subject, so currentMessage must be set when it is tapped.
    eventView.setAcceptButtonClickListener(
        v -> mailViewerPresenter.onAcceptButtonClicked(currentMessage,
            String.format(
                getString(R.string.prefix_accept_reply_event),
                currentMessage.getSubject())));
    eventView.setTentativeButtonClickListener(
        v -> mailViewerPresenter.onTentativeButtonClicked(currentMessage,
            String.format(
                getString(R.string.prefix_tentative_reply_event),
                currentMessage.getSubject())));
    eventView.setDeclineButtonClickListener(
        v -> mailViewerPresenter.onDeclinedButtonClicked(currentMessage,
            String.format(
                getString(R.string.prefix_declined_reply_event),
                currentMessage.getSubject())));

    eventView.setVisibility(View.VISIBLE);
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    // Serves both the bottom toolbar and the More popup, since both share these item ids; unknown
    // ids return false so other handlers may take them.
    switch (item.getItemId()) {
      case R.id.viewer_action_unread:
        markUnreadMessage();
        return true;
      case R.id.viewer_action_spam:
        markSpamMessage();
        return true;
      case R.id.viewer_action_move_to:
        moveToMessage();
        return true;
    }
    return false;
  }

  @Override
  public void fillMessageFromReference(MessageReference message) {
    subjectTextView.setText(message.getSubject());
    for (int i = 0; i < message.getFrom().size(); i++) {
      final Contact contact = new Contact(message.getFrom().get(i).getName(), message.getFrom().get(i).getEmail());
      addContactChip(contact, fromLayout, i < 2);
    }

    for (int i = 0; i < message.getTo().size(); i++) {
      final Contact contact = new Contact(message.getTo().get(i).getName(), message.getTo().get(i).getEmail());
      addContactChip(contact, toLayout, i < 2);
    }

    setupAttachments(message);
  }

  @Override
  public void onChipAdd(ChipPopup chipPopup) {
    Contact contact = chipPopup.getContact();
    // Opens the system contact editor with this chip's email filled in.
    Intent intentContacts = new Intent(Intent.ACTION_INSERT);
    intentContacts.setType(ContactsContract.Contacts.CONTENT_TYPE);
    intentContacts.putExtra(ContactsContract.Intents.Insert.EMAIL, contact.getEmail());
    startActivity(intentContacts);
    chipPopup.dismiss();
  }

  @Override
  public void onChipCompose(ChipPopup chipPopup) {
    Contact contact = chipPopup.getContact();
    if (mListener != null) {
      mListener.onNewComposeWithRecipient(contact.getEmail());
    }
    chipPopup.dismiss();
  }

  @Override
  public void onChipCopy(ChipPopup chipPopup) {
    Contact contact = chipPopup.getContact();
    ClipboardManager clipboard = (ClipboardManager) getActivity()
        .getSystemService(Context.CLIPBOARD_SERVICE);
    // The email is used as both the clip label and its text.
    ClipData clip = ClipData.newPlainText(contact.getEmail(), contact.getEmail());
    clipboard.setPrimaryClip(clip);
    chipPopup.dismiss();
  }

  private void setCurrentAccount() {
    // An account uuid of "0" falls back to the mailbox-info repository's current account; any
    // other value is parsed as an int id and looked up, and a non-numeric uuid throws.
    if ("0".equals(currentMessageReference.getAccountUuid())) {
      currentAccount = accountInfoRepository.getCurrentAccountLegacy();
    } else {
      int accountId = Integer.parseInt(currentMessageReference.getAccountUuid());
      currentAccount = accountRepository.getAccountById(accountId);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // The no-connection snackbar is dismissed so it does not linger while the fragment is not
    // visible.
    hideConnectionError();
  }

  @Override
  public void onDestroy() {
    getContext().unregisterReceiver(receiver);
    super.onDestroy();
  }

  @Override
  public void setReplyButtonsEnabled(int fields) {
    eventView.setButtonsEnabled(fields);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Reapplies the expander state after a configuration change so the controller recalculates its
    // layout, then swaps the bottom bar for the new orientation.
    attachmentsController.onExpanderClicked(attachExpander.isChecked());
    changeBottomBar(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Posted to the root view so the reload runs after the current layout pass; each resume
    // reloads the message from scratch.
    root.post(() -> displayMessageContent(currentMessageReference));
    changeBottomBar(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
  }

  public static int getScreenWidthInDPs(Context context) {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().
        getMetrics(displayMetrics);
    // Converts pixels to dp by dividing by density and rounding. Example: 1080px at density 2.625
    // gives 411.4, returned as 411.
    return Math.round(displayMetrics.widthPixels /
        displayMetrics.density);
  }

  private void changeBottomBar(boolean isVisible) {
    // Portrait shows only the More button and moves spam, move and unread into its popup;
    // landscape shows those three and hides More.
    moreBtn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    spamBtn.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    moveBtn.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    unreadBtn.setVisibility(isVisible ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onStart() {
    super.onStart();
    // The reference is null when no arguments were set; onStart runs before onResume, so the
    // account is resolved before the message is shown.
    if (null != currentMessageReference) {
      setCurrentAccount();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (progressFlowable != null) {
      progressFlowable.dispose();
    }
  }

  @Override
  public void showReplyError() {
    snackbar(R.string.reply_event_failed).show();
  }

  @Override
  public void showHiddenContacts() {
    toSection.setVisibility(View.VISIBLE);
    showContacts(toLayout);
    if (ccLayout.getChildCount() > 0) {
      showContacts(ccLayout);
      ccSection.setVisibility(View.VISIBLE);
    }
    if (bccLayout.getChildCount() > 0) {
      showContacts(bccLayout);
      bccSection.setVisibility(View.VISIBLE);
    }
  }

  public FullMessage getCurrentMessage() {
    return currentMessage;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an OK result for request code 143 carrying a folder full name is handled; anything else
    // returns silently.
    if (requestCode != 143 || resultCode != Activity.RESULT_OK) {
      return;
    }

    Bundle extras = data.getExtras();
    if (extras == null) {
      return;
    }

    String selectedFolderFullName = extras.getString(SELECTED_FOLDER_FULL_NAME_KEY);
    if (selectedFolderFullName == null) {
      return;
    }

    // Looks up the chosen folder for the current account on the IO scheduler, moves the message on
    // the server, and on completion records the new folder id, resets modseq to -1 and saves the
    // message before closing the viewer; errors are only logged.
    dbFolderRepository.getFolder(currentAccount.getId(), selectedFolderFullName)
        .subscribeOn(rx2Scheduler.getIOScheduler())
        .flatMapCompletable((folder) ->
            imapGateway.moveMessages(
                Collections.singletonList(currentMessage), folder.getFullName()
            ).doOnComplete(() -> {
              currentMessage.setFolderId(folder.getId());
              currentMessage.setModseq(-1L);
              dbMessageRepository.update(currentMessage);
            }))
        .observeOn(rx2Scheduler.getMainThreadScheduler())
        .subscribe(this::close, Log::e);
  }

  public void resetAttachmentsSection() {
    // The section is visible exactly when the controller holds at least one item.
    if (attachmentsController.getCount() == 0) {
      attachmentsSection.setVisibility(View.GONE);
    } else {
      attachmentsSection.setVisibility(View.VISIBLE);
    }
  }

}
