/*
 * Runs the mail compose screen. It binds the layout's views, forwards each edit, tap and menu
 * choice to the injected presenter, and implements the view interface through which the presenter
 * pushes back content, recipient changes, certificate errors and progress. onCreate must call
 * setView and feed the launch arguments to the presenter before onCreateView binds views, wires
 * watchers and checks permissions. Tablets use an options popup anchored to a button and close by
 * dismissing the dialog; phones use the action bar menu and finish the host activity. The shared
 * notSaveDraft flag decides whether onDestroyView saves a draft automatically.
 */
package com.bravenix.mail.compose.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.bravenix.components.dialog.VDSAlertDialogBuilder;
import com.bravenix.contactsview.InputContact;
import com.bravenix.contactsview.InputContactsView;
import com.bravenix.contactsview.SearchRepository;
import com.bravenix.crypto.model.CertificateEntry;
import com.bravenix.crypto.model.ProtectedCertificateEntry;
import com.bravenix.crypto.repositories.certificate.AbsentCertificateResult;
import com.bravenix.editor.AttachmentPathProvider;
import com.bravenix.editor.LetterContent;
import com.bravenix.editor.LetterEditorView;
import com.bravenix.mail.App;
import com.bravenix.mail.R;
import com.bravenix.mail.activity.AccountsActivity;
import com.bravenix.mail.activity.SecuritySettingsActivity;
import com.bravenix.mail.app.PermissionModule;
import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.compose.activity.view.ComposeActivity;
import com.bravenix.mail.compose.model.MessageIntentTransformer;
import com.bravenix.mail.compose.model.MessageUI;
import com.bravenix.mail.compose.model.interactor.PermissionsInteractor;
import com.bravenix.mail.crypto.PinCodeDialog;
import com.bravenix.mail.fragments.ContactViewHolder;
import com.bravenix.mail.fragments.dialogs.NcDialogFragment;
import com.bravenix.mail.model.Contact;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.structure.StructureRecord;
import com.bravenix.mail.utils.AttachmentUtil;
import com.bravenix.mail.utils.Utility;
import com.bravenix.mail.utils.email.EmailValidator;
import com.bravenix.mail.views.PopupSelectSender;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

public class ComposeFragment extends NcDialogFragment implements CompoundButton.OnCheckedChangeListener, IComposeContractor.IComposeView, PopupMenu.OnMenuItemClickListener {

    /**
     * Keys of the launch bundle read in onCreate and initViews; ARG_MODE must be present or
     * onCreate throws. ARG_URIS is stored under the key string "ARG_FILES", so anything writing
     * the bundle by literal must use that string.
     */
    public static final String ARG_MESSAGE_ID = "ARG_MESSAGE_ID";
    public static final String ARG_FOLDER_ID = "ARG_FOLDER_ID";
    public static final String ARG_MESSAGE_UID = "ARG_MESSAGE_UID";
    static final String ARG_RECIPIENT = "ARG_RECIPIENT";
    static final String ARG_SUBJECT = "ARG_SUBJECT";
    public static final String ARG_MODE = "ARG_MODE";
    static final String ARG_URIS = "ARG_FILES";
    static final String ARG_UI_MODE = "ARG_UI_MODE";
    static final String ARG_TEXT = "ARG_TEXT";
    static final String ARG_RECIPIENTS = "ARG_RECIPIENTS";
    public static final String ATTACHMENTS_ID_EXTRA = "ATTACHMENTS_EXTRA";
    static final String ARG_ATTACHMENTS = "ARG_ATTACHMENTS";
    static final String ARG_MAIL_TO_URI = "ARG_MAIL_TO_URI";
    /**
     * show() adds the fragment under this tag and findInstance looks it up by the same tag, so the
     * two must stay equal.
     */
    public static final String TAG_FRAGMENT = "compose";

    /**
     * Bound views are valid only between ButterKnife.bind in onCreateView and unbind in
     * onDestroyView.
     */
    @BindView(R.id.fr_compose_from_layout)
    RelativeLayout frComposeFromLayout;
    @BindView(R.id.fr_compose_attachments)
    AttachmentsView frComposeAttachments;
    @BindView(R.id.crypto_status_view)
    CryptoStatusView cryptoStatusView;

    /**
     * Full-mode and popup-mode sender rows; initViews makes exactly one of them visible according
     * to ARG_UI_MODE.
     */
    @BindView(R.id.mail_from_section_row)
    View fullModeFrom;
    @BindView(R.id.fr_full_compose_from_txt)
    TextView frFullComposeFrom;
    @BindView(R.id.fr_compose_popup_from_section)
    View popupModeFrom;
    @BindView(R.id.fr_popup_compose_from_txt)
    TextView frPopupComposeFrom;

    /**
     * Toggling this shows or hides the cc and bcc sections through onCheckedChanged.
     */
    @BindView(R.id.fr_compose_contacts_expander)
    ToggleButton contactExpander;
    @BindView(R.id.fr_compose_progress)
    public ProgressBar frComposeProgress;

    @BindView(R.id.fr_compose_root)
    LinearLayout frComposeRoot;
    @BindView(R.id.from_frame_layout)
    FrameLayout fromLayout;
    @BindView(R.id.fr_compose_subject_editor)
    EditText frComposeSubjectEditor;
    @BindView(R.id.to_input_view)
    InputContactsView toInputView;
    @BindView(R.id.cc_input_view)
    InputContactsView ccInputView;
    @BindView(R.id.bcc_input_view)
    InputContactsView bccInputView;
    @BindView(R.id.add_attachment)
    ImageButton addAttachmentBtn;

    @BindView(R.id.fr_mail_viewer_cc_section_frame)
    View ccSection;
    @BindView(R.id.fr_mail_viewer_cc_section_divider)
    View ccSectionDivider;

    @BindView(R.id.fr_mail_viewer_bcc_section_frame)
    View bccSection;
    @BindView(R.id.fr_mail_viewer_bcc_section_divider)
    View bccSectionDivider;

    @BindView(R.id.to_section_frame)
    View toSectionFrame;
    @BindView(R.id.cc_section_frame)
    View ccSectionFrame;
    @BindView(R.id.bcc_section_frame)
    View bccSectionFrame;

    /**
     * Anchor of the tablet options popup; bindFeedbackView sets its visibility and click handler.
     */
    @BindView(R.id.other_options_button)
    AppCompatImageButton otherOptionsButton;
    @BindView(R.id.letter_editor_view)
    LetterEditorView editorView;

    /**
     * When true, onDestroyView skips the automatic draft save. Send paths, the attachment selector
     * and both answers of the draft dialog set it; only onResume after the selector clears it.
     */
    public boolean notSaveDraft = false;
    /**
     * Records that notSaveDraft was raised for the attachment selector, so onResume knows to lower
     * it again.
     */
    private boolean selectorOpened = false;
    /**
     * Starting from EMPTY lets onDestroyView call unbind even when onCreateView never bound
     * anything.
     */
    private Unbinder unbinder = Unbinder.EMPTY;
    /**
     * On phones the action bar menu saved in onCreateOptionsMenu; on tablets the popup's menu from
     * onViewCreated. clearSignSetting and clearEncryptSetting uncheck items on it.
     */
    private Menu menu;
    /**
     * Read in onAttach only when the host implements OnFragmentInteractionListener; for any other
     * host it stays false and the phone paths run.
     */
    private boolean isTablet;

    @Inject
    IComposeContractor.IComposePresenter composePresenter;
    /**
     * The EMPTY default gives checkPermissions and onRequestPermissionsResult a target when
     * onCreate had no activity to build the real interactor.
     */
    private IComposeContractor.IPermissionsInteractor permissionsInteractor = IComposeContractor.IPermissionsInteractor.EMPTY;
    /**
     * Null when the host does not implement the listener; blocking calls are skipped in that case.
     */
    private OnFragmentInteractionListener mListener;

    @Inject
    MessageIntentTransformer transformer;

    /**
     * Created only on the tablet path of onViewCreated.
     */
    private PopupMenu popupMenu;
    /**
     * Stays 0 until initAccountId or a sender choice in the accounts popup sets it; passed to the
     * security settings screen.
     */
    private long accountId = 0;

    /**
     * Injection in the constructor sets composePresenter and transformer before any lifecycle
     * callback uses them.
     */
    public ComposeFragment() {
        App.getInstance().getAppComponent().inject(this);
    }

    @Optional
    @OnClick(R.id.add_attachment)
    void openSelector() {
        // While the selector is open, onDestroyView skips the automatic draft save. The flag is
        // reset in onResume when the user returns.
        notSaveDraft = true;
        selectorOpened = true;
        AttachmentUtil.openAttachSelector(getActivity());
    }

    @Optional
    @OnClick(R.id.send_message_button)
    void sendMessage() {
        // Sending also suppresses the automatic draft save; the presenter receives the current
        // attachment list.
        notSaveDraft = true;
        composePresenter.onSendMessageClicked(frComposeAttachments.getAttachments());
    }

    @Optional
    @OnClick(R.id.close_dialog_img)
    public void closeDialog() {
        composePresenter.onCloseDialog();
    }

    @OnClick(R.id.fr_compose_subject_editor)
    void setFocusSubject() {
        // Focus is requested first so the soft keyboard opens for the subject field rather than
        // the previously focused one.
        frComposeSubjectEditor.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(frComposeSubjectEditor, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void showSecurityView(int signMode) {

    }

    /**
     * Builds a sender chip and adds it to layout. Contacts with an empty email are ignored. The
     * avatar background is tinted with a colour derived from the email, so the same address always
     * gets the same colour, and a tap reopens the sender chooser. With needClearLayout false the
     * chip is added but hidden.
     */
    private void addContactChip(Contact contact, ViewGroup layout, boolean needClearLayout) {
        if(TextUtils.isEmpty(contact.getEmail())) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View recipientItemLayout = inflater.inflate(R.layout.item_recipient, layout, false);

        LinearLayout itemNameColorSection = recipientItemLayout.findViewById(R.id.item_name_color_section);
        int colorNumber = Utility.getColorNumberForAvatar(contact.getEmail());
        Drawable drawable = itemNameColorSection.getBackground();
        // MULTIPLY blends the chosen colour into the item's existing background drawable.
        drawable.setColorFilter(Color.parseColor(Utility.getColorByNumber(colorNumber)), PorterDuff.Mode.MULTIPLY);

        TextView initialsText = recipientItemLayout.findViewById(R.id.item_side_folder_count);
        initialsText.setText(Utility.getInitials(contact));

        ContactViewHolder holder = new ContactViewHolder(recipientItemLayout);
        holder.setData(contact);
        recipientItemLayout.setOnClickListener(view -> {
            composePresenter.onPopupComposeFromClick();
        });
        if (!needClearLayout)
            recipientItemLayout.setVisibility(View.GONE);

        layout.addView(recipientItemLayout);
    }

    /**
     * Walks the tree depth first and sets enabled on every descendant; vg itself is left
     * unchanged.
     */
    private void disableEnableControls(boolean enable, ViewGroup vg) {

        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof ViewGroup) {
                disableEnableControls(enable, (ViewGroup) child);
            }
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only phones inflate here; on tablets the menu was already inflated into the popup, so
        // groups are removed from this.menu instead of the passed menu.
        if (!isTablet) {
            inflater.inflate(R.menu.menu_compose_fragment, menu);
        }
        if (!composePresenter.isFeedbackEnabled()) {
            if (isTablet) {
                this.menu.removeGroup(R.id.feedback_options_menu);
            } else {
                menu.removeGroup(R.id.feedback_options_menu);
            }
        }

        // The crypto group is removed on both device types.
        if (isTablet) {
            this.menu.removeGroup(R.id.crypto_options_menu);
        } else {
            menu.removeGroup(R.id.crypto_options_menu);
        }

        if(!isTablet) {
            // Keeping the phone menu lets later presenter calls uncheck the sign and encrypt
            // items.
            this.menu = menu;
        }

        super.onCreateOptionsMenu(menu, inflater);

        // Tapping the crypto status opens the action bar overflow; it returns quietly when the
        // activity or its support action bar is missing.
        cryptoStatusView.setOnClickListener(view -> {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            if(activity == null) {
                return;
            }
            ActionBar supportActionBar = activity.getSupportActionBar();
            if(supportActionBar == null) {
                return;
            }
            supportActionBar.openOptionsMenu();
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Views must be bound before initViews touches them, and the presenter is told last so
        // every view it may update exists.
        View view = inflater.inflate(R.layout.fr_universal_compose, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews(getArguments());
        permissionsInteractor.checkPermissions();
        composePresenter.onInitViews();
        return view;
    }

    /**
     * A null text skips the check; otherwise the text and entry are wrapped together and checked
     * with the current attachments. Returns Unit so it fits the Kotlin callback.
     */
    private Unit checkEnteredPassword(CertificateEntry entry, String text) {
        if (text != null) {
            ProtectedCertificateEntry certificateEntry = new ProtectedCertificateEntry(text, entry);
            composePresenter.preCheckPassword(frComposeAttachments.getAttachments(), certificateEntry);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onDestroyView() {
        // The draft is saved before unbind because saving reads the attachments view.
        if (!notSaveDraft)
            saveDraftMessage(false);
        unbinder.unbind();

        if (mListener != null)
            mListener.blockBackButton(false);
        // The presenter is told whether the host is ComposeActivity so it can handle the two hosts
        // differently.
        composePresenter.onViewDestroyed(getActivity() instanceof ComposeActivity);
        super.onDestroyView();
    }

    /**
     * Besides the three recipient fields, subject and editor, every control under the root is
     * toggled recursively, and the host is told to block its send buttons too.
     */
    private void blockUnblockForm(boolean isBlock) {
        toInputView.setEnabled(!isBlock);
        ccInputView.setEnabled(!isBlock);
        bccInputView.setEnabled(!isBlock);
        frComposeSubjectEditor.setEnabled(!isBlock);
        editorView.setEnabled(!isBlock);
        disableEnableControls(!isBlock, frComposeRoot);
        disableSendButton(isBlock);
    }

    private void disableSendButton(boolean isBlock) {
        if (mListener != null)
            mListener.blockSendButtons(isBlock);
    }

    /**
     * isVisible is passed through to the presenter: the draft dialog's Yes passes true,
     * onDestroyView passes false.
     */
    public void saveDraftMessage(boolean isVisible) {
        composePresenter.onSaveDraftMessage(isVisible, frComposeAttachments.getAttachments());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnFragmentInteractionListener) {
            // isTablet and mListener are set together, only for hosts implementing the listener.
            isTablet = getResources().getBoolean(R.bool.isTablet);
            mListener = (OnFragmentInteractionListener) activity;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the contacts expander is handled; other buttons are ignored.
        switch (buttonView.getId()) {
            case R.id.fr_compose_contacts_expander: {
                expandContactSection(isChecked);
            }
        }
    }

    private void initFromView() {
        frPopupComposeFrom.setOnClickListener(view -> composePresenter.onPopupComposeFromClick());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu would not be called for the fragment.
        setHasOptionsMenu(true);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The permissions interactor needs an activity; with none it keeps the EMPTY default.
            permissionsInteractor = new PermissionsInteractor(
                    new PermissionModule(activity)
            );
        }

        // setView comes before the setters below so presenter callbacks during initialisation can
        // reach this view.
        composePresenter.setView(this);

        Bundle args = getArguments();
        // A single ARG_RECIPIENT address takes precedence; only when it is empty or absent is
        // ARG_RECIPIENTS passed, which may then be null.
        if (args != null && args.containsKey(ARG_MODE)) {
            String recipientAddress = args.getString(ARG_RECIPIENT);
            if (!TextUtils.isEmpty(recipientAddress)) {
                composePresenter.setNewComposeRecipientAddress(recipientAddress);
            } else {
                String[] recipients = args.getStringArray(ARG_RECIPIENTS);
                composePresenter.setNewComposeRecipientsAddress(recipients);
            }
            int mode = args.getInt(ARG_MODE);
            composePresenter.setComposeMode(mode);
            // Text and subject fall back to an empty string when absent.
            String text = args.getString(ARG_TEXT, "");
            composePresenter.setTextForNewCompose(text);
            String subject = args.getString(ARG_SUBJECT, "");
            composePresenter.setSubject(subject);

            String mailToUri = getArguments().getString(ARG_MAIL_TO_URI);
            // Missing ids read as 0 from getLong.
            long messageId = args.getLong(ARG_MESSAGE_ID);
            long folderId = args.getLong(ARG_FOLDER_ID);
            long messageUid = args.getLong(ARG_MESSAGE_UID);
            // onInit runs last so the presenter already holds mode, recipients, text and subject.
            composePresenter.onInit(
                    folderId,
                    messageId,
                    messageUid,
                    mailToUri
            );
        } else {
            // Reached when the arguments are null or lack ARG_MODE.
            throw new IllegalStateException("Account id and mode must be go to compose");
        }
    }

    public static ComposeFragment findInstance(FragmentManager fragmentManager) {
        // Returns null when no fragment carries the tag.
        return (ComposeFragment) fragmentManager.findFragmentByTag(TAG_FRAGMENT);
    }

    public static void show(FragmentManager fragmentManager,
                            ComposeFragmentBuilder builder) {
        // The builder creates the fragment with its arguments, and it is shown as a dialog under
        // TAG_FRAGMENT.
        ComposeFragment fragment = builder.create();
        fragment.show(fragmentManager, TAG_FRAGMENT);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // The title feature has to be requested before the window's content is set.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        // A stray tap outside the dialog therefore cannot discard the message being written.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Phones pad the root by the system insets, then the listener pulls its top margin up by
        // the same inset once. Example: inset 72 and top margin 0 give margin -72. It assumes the
        // root is a CoordinatorLayout with FrameLayout params.
        if (!isTablet) {
            view.setFitsSystemWindows(true);
            // One-shot: compensates the top inset once, then removes itself
            view.setOnApplyWindowInsetsListener((v, insets) -> {
                int paddingTop = view.getPaddingTop();
                if (insets != null && paddingTop != insets.getSystemWindowInsetTop()) {
                    int systemWindowInsetTop = insets.getSystemWindowInsetTop();
                    CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin - systemWindowInsetTop,
                            layoutParams.rightMargin, layoutParams.bottomMargin);
                    rootLayout.setLayoutParams(layoutParams);
                }
                // Removing the listener keeps later inset passes from shifting the margin again.
                view.setOnApplyWindowInsetsListener(null);
                return insets;
            });
        } else {
            // Tablets get a popup anchored to the options button, handled by onMenuItemClick; its
            // menu becomes this.menu.
            popupMenu = new PopupMenu(getContext(), otherOptionsButton);
            popupMenu.setOnMenuItemClickListener(this);
            popupMenu.inflate(R.menu.menu_compose_fragment);
            this.menu = popupMenu.getMenu();
        }
    }

    /**
     * Moves target up by the top system inset once, when view's top padding does not already
     * account for it (the same compensation onViewCreated installs on phones).
     */
    static void applyWindowInsets(View target, View view, android.view.WindowInsets insets) {
        // Applies only when the top padding differs from the inset and target has margin params.
        // Example: inset 48 and topMargin 10 give topMargin -38. Unlike the phone listener, it
        // removes no listener.
        if (insets != null && view.getPaddingTop() != insets.getSystemWindowInsetTop()
                && target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
            layoutParams.topMargin -= insets.getSystemWindowInsetTop();
            target.setLayoutParams(layoutParams);
        }
    }

    private void setValidatorsForView() {
        // Each recipient field gets its own validator instance.
        ccInputView.setValidator(new EmailValidator());
        bccInputView.setValidator(new EmailValidator());
        toInputView.setValidator(new EmailValidator());
    }

    private void initAttachmentBlock() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The unchecked cast expects a serialized List of Uri; when the key is absent, null is
            // passed to the presenter.
            List<Uri> attachmentsUris = (List<Uri>) bundle.getSerializable(ARG_URIS);
            composePresenter.setSharedUris(attachmentsUris);
        }
    }

    /**
     * bundle must be non-null; onCreate throws earlier when arguments are missing, so that holds
     * here.
     */
    private void initViews(Bundle bundle) {
        initFromView();
        setValidatorsForView();
        // ARG_UI_MODE true selects full mode: full sender row shown, popup sender row and attach
        // button hidden.
        if (bundle.getBoolean(ARG_UI_MODE)) {
            fullModeFrom.setVisibility(View.VISIBLE);
            popupModeFrom.setVisibility(View.GONE);
            addAttachmentBtn.setVisibility(View.GONE);
        } else {
            fullModeFrom.setVisibility(View.GONE);
            popupModeFrom.setVisibility(View.VISIBLE);
            addAttachmentBtn.setVisibility(View.VISIBLE);
        }

        contactExpander.setOnCheckedChangeListener(this);

        if (isTablet) {
            final Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Resize mode shrinks the tablet dialog when the keyboard opens instead of
                    // covering the editor.
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
            }
        }

        // SRC_IN replaces the spinner colour entirely with the app's orange.
        frComposeProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.nc_orange), PorterDuff.Mode.SRC_IN);

        addContentChangedWatchers();
        // Tapping anywhere in a section frame focuses its input, not only the input itself.
        toSectionFrame.setOnClickListener(view -> toInputView.setFocus());
        ccSectionFrame.setOnClickListener(view -> ccInputView.setFocus());
        bccSectionFrame.setOnClickListener(view -> bccInputView.setFocus());
        // Attachment removals go straight to the presenter.
        frComposeAttachments.setOnRemoveAttachmentListener(composePresenter::onRemoveAttachment);
    }

    private void addContentChangedWatchers() {
        // Each recipient field hands its contacts state object to the presenter once; later
        // changes are seen through that object.
        composePresenter.onToModifed(toInputView.getContactsState());
        composePresenter.onCcModifed(ccInputView.getContactsState());
        composePresenter.onBccModifed(bccInputView.getContactsState());
        // Body text and signature reach the presenter as two separate spannables on every editor
        // change.
        editorView.setLetterContentChangesCallback(content -> composePresenter.onEditorChanged(
                new SpannableStringBuilder(content.getPlainContent().getRaw()),
                new SpannableStringBuilder(content.getPlainContent().getSignature())
        ));
        frComposeSubjectEditor.addTextChangedListener(new ComposeTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Called after every subject edit with the full current text.
                composePresenter.onSubjectChanged(s.toString());
            }
        });
    }

    @Override
    protected int getSnackbarLayoutId() {
        // Snackbars from this fragment are placed into this container.
        return R.id.snackbar_layout;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The interactor handles the result before the superclass sees it.
        permissionsInteractor.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showEmptyPersonalCertificateError() {
        snackbar(R.string.error_cert_absent).show();
    }

    @Override
    public void showAbsentCertificatesRecipients(AbsentCertificateResult absentCertificateResult) {
        // Lists the recipients without certificates, joined by a comma and newline, e.g. two
        // addresses on two lines. Close restores the form; exclude also removes those recipients
        // through the presenter.
        new VDSAlertDialogBuilder(requireContext())
                .withTitle(R.string.error_cert_recipient_title)
                .withMessage(getContext().getString(R.string.error_cert_recipient_description,
                        TextUtils.join(",\n", absentCertificateResult.getAbsentRecipients()))
                )
                .withNeutralButton(R.string.error_close, inputDialog -> {
                    showProgress(false);
                    disableSendButton(false);
                    inputDialog.close();
                    return Unit.INSTANCE;
                })
                .withPositiveButton(R.string.error_sign_encryption_exclude, inputDialog -> {
                    showProgress(false);
                    disableSendButton(false);
                    composePresenter.removeRecipients(absentCertificateResult.getAbsentRecipients());
                    inputDialog.close();
                    return Unit.INSTANCE;
                })
                .create()
                .show();
    }

    @Override
    public void showEmptyCertificateError(ComposeActivity.ErrorSenderType errorSenderType, long accountId) {
        showErrorSenderAlert(errorSenderType, accountId);
    }

    private void showErrorSenderAlert(
            ComposeActivity.ErrorSenderType errorSenderType,
            long accountId
    ) {
        int eventDescription = 0;

        // Each of the three error types maps to its own description string.
        switch (errorSenderType) {
            case EXPIRED:
                eventDescription = R.string.error_cert_sender_expired;
                break;
            case NOT_FOUND:
                eventDescription = R.string.error_cert_sender_not_found;
                break;
            case INVALID:
                eventDescription = R.string.error_cert_sender_invalid;
                break;
        }

        new VDSAlertDialogBuilder(getActivity())
                .withTitle(R.string.error_cert_sender_title)
                .withMessage(eventDescription)
                .withNeutralButton(R.string.error_close, inputDialog -> {
                    showProgress(false);
                    disableSendButton(false);
                    inputDialog.close();
                    return Unit.INSTANCE;
                })
                .withPositiveButton(R.string.settings, inputDialog -> {
                    inputDialog.close();
                    navigateToSecuritySettings(accountId);
                    return Unit.INSTANCE;
                })
                .create()
                .show();
    }


    @Override
    public void disableSecurity() {
    }

    @Override
    public void enableSecurity() {
    }

    private void navigateToSecuritySettings(long accountId) {
        Intent settingsIntent = new Intent(getContext(), SecuritySettingsActivity.class);
        // The account id travels under the "SECURITY_PARAM" extra key.
        settingsIntent.putExtra("SECURITY_PARAM", accountId);

        startActivity(settingsIntent);
    }

    @Override
    public void initAccountId(long accountId) {
        this.accountId = accountId;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Sending from the phone menu first runs the recipients' certificate pre-check;
            // certificatesChecked then starts the send.
            case R.id.menu_compose_send:
                notSaveDraft = true;
                composePresenter.preCheckRecipientsCertificates();
                return true;
            case R.id.action_feedback:
                composePresenter.sendFeedback();
                return true;
            case R.id.action_sign:
                // The check mark is toggled first, and its new state decides apply or clear; sign
                // passes 1 and encrypt passes 2.
                item.setChecked(!item.isChecked());
                if (item.isChecked()) {
                    composePresenter.applyEncryption(1);
                } else {
                    composePresenter.clearEncryption(1);
                }
                return true;
            case R.id.action_encrypt:
                item.setChecked(!item.isChecked());
                if (item.isChecked()) {
                    composePresenter.applyEncryption(2);
                } else {
                    composePresenter.clearEncryption(2);
                }
                return true;
            case R.id.security_settings:
                navigateToSecuritySettings(accountId);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Tablet popup counterpart of onOptionsItemSelected; its send goes straight to
     * onSendMessageClicked without the certificate pre-check.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_compose_send:
                notSaveDraft = true;
                composePresenter.onSendMessageClicked(frComposeAttachments.getAttachments());
                return true;
            case R.id.action_feedback:
                composePresenter.sendFeedback();
                return true;
            case R.id.action_sign:
                item.setChecked(!item.isChecked());
                if (item.isChecked()) {
                    composePresenter.applyEncryption(1);
                } else {
                    composePresenter.clearEncryption(1);
                }
                return true;
            case R.id.action_encrypt:
                item.setChecked(!item.isChecked());
                if (item.isChecked()) {
                    composePresenter.applyEncryption(2);
                } else {
                    composePresenter.clearEncryption(2);
                }
                return true;
            case R.id.security_settings:
                navigateToSecuritySettings(accountId);
                return true;
            default:
                // Returning false leaves unknown items unhandled.
                return false;
        }
    }

    @Override
    public void onPause() {
        // The presenter learns the view is inactive, with the attachments at that moment, before
        // the superclass pauses.
        composePresenter.onViewActiveStateChanged(false, frComposeAttachments.getAttachments());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the attachment selector re-enables the automatic draft save that
        // openSelector suppressed.
        if (selectorOpened) {
            selectorOpened = false;
            notSaveDraft = false;
        }
        composePresenter.onViewActiveStateChanged(true, frComposeAttachments.getAttachments());
    }

    @Override
    public void addContactFromChip(Contact contactToTask) {
        // Clearing first keeps a single sender chip; passing true keeps it visible.
        fromLayout.removeAllViews();
        addContactChip(contactToTask, fromLayout, true);
    }

    @Override
    public void removeTo(List<InputContact> unbind) {
        // Removal is delegated to the input view, which owns its recipient chips.
        toInputView.removeRecipients(unbind);
    }

    @Override
    public void removeCc(List<InputContact> unbind) {
        ccInputView.removeRecipients(unbind);
    }

    @Override
    public void removeBcc(List<InputContact> unbind) {
        bccInputView.removeRecipients(unbind);
    }

    @Override
    public void setRepoForTo(SearchRepository repoForTo) {
        // Each recipient field searches through the repository the presenter supplies for it.
        toInputView.setRepository(repoForTo);
    }

    @Override
    public void setRepoForCc(SearchRepository repoForCc) {
        ccInputView.setRepository(repoForCc);
    }

    @Override
    public void setRepoForBcc(SearchRepository repoForBcc) {
        bccInputView.setRepository(repoForBcc);
    }



    @Override
    public void checkRecipientFields() {
        // Each of the three fields re-checks its recipients.
        toInputView.checkRecipients();
        ccInputView.checkRecipients();
        bccInputView.checkRecipients();
    }

    @Override
    public void clearSignSetting() {
        // Uses whichever menu was stored for the device type.
        menu.findItem(R.id.action_sign).setChecked(false);
    }

    @Override
    public void clearEncryptSetting() {
        menu.findItem(R.id.action_encrypt).setChecked(false);
    }

    @Override
    public void certificatesChecked() {
        // Continues the send once the recipients' certificates have been checked.
        composePresenter.onSendMessageClicked(frComposeAttachments.getAttachments());
    }

    @Override
    public void requestPasswordForEntry(CertificateEntry certificateEntry) {
        composePresenter.sendMessage(frComposeAttachments.getAttachments(), null);
    }

    @Override
    public void requestPasswordForEntryAfterError(CertificateEntry certificateEntry) {
        // The entered PIN goes to checkEnteredPassword; progress is hidden afterwards in both the
        // null and non-null cases.
        new PinCodeDialog(requireContext())
                .show(text -> {
                    checkEnteredPassword(certificateEntry, text);
                    showProgress(false);
                    return Unit.INSTANCE;
                });
    }


    @Override
    public void showLicenseError() {
        // Close only dismisses; the negative button opens the accounts screen before closing.
        new VDSAlertDialogBuilder(requireContext())
                .withTitle(R.string.license_error_title)
                .withMessage(R.string.license_error_description)
                .withNeutralButton(R.string.error_close)
                .withNegativeButton(R.string.error_settings, inputDialog -> {
                    navigateToSettings();
                    inputDialog.close();
                    return Unit.INSTANCE;
                })
                .create()
                .show();
    }


    public void addAttachment(Uri uri) {
        // The presenter receives the URI as a string and answers through addAttachmentInfo.
        composePresenter.onAttachmentAdded(uri.toString());
    }

    @Override
    public void addAttachmentInfo(StructureRecord tag) {
        frComposeAttachments.addAttachmentInfo(tag);
    }


    @Override
    public void setTextToPopupFrom(String text) {
        frPopupComposeFrom.setText(text);
    }

    @Override
    public void setAttachmentsVisibility(boolean isVisible) {
        frComposeAttachments.setAttachmentsVisibility(isVisible);
    }

    @Override
    public void expandContactSection(boolean isExpanded) {
        // The cc and bcc sections and their dividers share one visibility. setChecked notifies
        // listeners only on a real change, so the call back through onCheckedChanged stops after
        // one round.
        ccSection.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        ccSectionDivider.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        bccSection.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        bccSectionDivider.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        contactExpander.setChecked(isExpanded);
    }

    @Override
    public void showMessageSizeError(long messageSize) {
        // The size is shown human-readable, e.g. a few megabytes rather than a byte count.
        showToastMessage(getString(R.string.message_size_exceeds,
                Utility.humanReadableByteCount(getContext(), messageSize, true)));
    }

    private void navigateToSettings() {
        Intent startAppIntent = new Intent(getContext(), AccountsActivity.class);
        startActivity(startAppIntent);
    }

    @Override
    public void showMenu() {
        popupMenu.show();
    }

    @Override
    public void bindFeedbackView(boolean isEnabled) {
        // The button's visibility follows isEnabled; a tap asks the presenter to open the other
        // settings.
        otherOptionsButton.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        otherOptionsButton.setOnClickListener(view -> {
            composePresenter.onOtherSettingsClicked();
        });
    }

    @Override
    public void showShortErrorMessage(String message) {
        showToastMessage(message);
    }

    @Override
    public void showNotification(Notification notificationId) {
        // Sent and saved notifications show nothing here; any other one shows its string in a
        // snackbar.
        if (!notificationId.equals(Notification.MSG_SENT) &&
                !notificationId.equals(Notification.MSG_SAVED)) {
            showToastMessage(getString(notificationId.getResId()));
        }
    }

    @Override
    public void closeScreen() {
        // Tablets dismiss the dialog; phones finish the host activity.
        if (isTablet) {
            dismiss();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void showProgress(boolean isShow) {
        // Showing progress also blocks the whole form and the host's send buttons; hiding it
        // unblocks them.
        frComposeProgress.setVisibility(isShow ? View.VISIBLE : View.GONE);
        blockUnblockForm(isShow);
    }

    @Override
    public void showDraftDialog() {
        // No and Yes both suppress the automatic save on destroy: No lets the presenter finish
        // without saving, Yes saves visibly. Cancel only dismisses and leaves notSaveDraft
        // unchanged.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.save_draft_query)
                .setTitle(R.string.draftbox)
                .setNegativeButton(R.string.no, (dialog, which) -> {
                    notSaveDraft = true;
                    composePresenter.onDraftDialogDismiss();
                }).setPositiveButton(R.string.yes, (dialog, which) -> {
            notSaveDraft = true;
            saveDraftMessage(true);
        }).setNeutralButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).create().show();
    }

    private void showToastMessage(String message) {
        snackbar(message).show();
    }

    @Override
    public void closeParentScreen() {
        getActivity().finish();
    }

    @Override
    public void showMessageUI(
            MessageUI messageUI,
            Map<String, AttachmentPathProvider> pathProviderMap,
            int mode
    ) {
        // Posting defers field invalidation until the root has handled its pending layout.
        frComposeRoot.post(() -> composePresenter.onFieldsInvalidated());
        String subjectText = messageUI.getSubjectText();
        frComposeSubjectEditor.setText(subjectText);
        // The format with an empty second argument yields "com.bravenix.mail.files".
        String host = String.format("%s%s", "com.bravenix.mail.files", "");
        // The content is built with the host string for the attachment path providers, then
        // replaces the editor's content.
        LetterContent content = messageUI.generateLetterContent(pathProviderMap, host);
        editorView.applyNewLetterContent(content);
        // Shared attachment URIs are read from the arguments each time a message is shown.
        initAttachmentBlock();
        if (messageUI.isHasAttachment()) {
            showOriginalFiles(mode);
        }
        int focusPlace = messageUI.getFocusPlace();
        // Focus place 0 focuses the To field and 3 the editor; any other value leaves focus
        // unchanged.
        switch (focusPlace) {
            case 0:
                toInputView.setFocus();
                break;
            case 3:
                editorView.focus();
                break;
        }
    }

    @Override
    public void showInlines(MessageUI messageUI, Map<String, AttachmentPathProvider> path) {
        // Rebuilds the letter content with the same host string as showMessageUI, for inline
        // content.
        String host = String.format("%s%s", "com.bravenix.mail.files", "");
        LetterContent content = messageUI.generateLetterContent(path, host);
        editorView.applyNewLetterContent(content);
    }

    private void showOriginalFiles(int mode) {
        frComposeAttachments.showOriginalFiles(mode);
    }

    @Override
    public void showAttaches(List<StructureRecord> files) {
        frComposeAttachments.setOriginalAttachments(files);
    }

    @Override
    public void showAccountsSelectorPopup(List<Account> accounts) {
        // This local flag is read again from resources, independent of the field set in onAttach.
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);

        PopupSelectSender popupSelectSender = PopupSelectSender.create(
                getActivity(),
                accounts,
                (sender, account) -> {
                    sender.dismiss();
                    accountId = account.getId();
                    composePresenter.onAccountSelect(account);
                }
        );
        int xShift = getResources().getDimensionPixelSize(R.dimen.popup_select_account_xoff);
        int yShift = getResources().getDimensionPixelSize(R.dimen.popup_select_account_yoff);

        // The popup is offset up and left by the two dimension values from the chosen sender
        // anchor.
        View anchorView = isTablet ? frPopupComposeFrom : frComposeFromLayout;
        PopupWindowCompat
                .showAsDropDown(popupSelectSender, anchorView, -xShift, -yShift, Gravity.CENTER);
    }

    /**
     * Hosts implement this to block back navigation and their own send buttons while the form is
     * busy.
     */
    public interface OnFragmentInteractionListener {
        void blockBackButton(boolean isBlocked);
        void blockSendButtons(boolean isBlocked);
    }
}
