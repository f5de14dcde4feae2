/*
 * Looks up ComposeFragment's views in a source view, stores them in the fragment's fields, and
 * wires click handlers to the fragment's methods. Required lookups fail with an exception when the
 * ID is missing from the layout. The root layout and the close and send dialog buttons are
 * optional, so one binder works with layouts that lack them. unbind clears the fields and detaches
 * the listeners, and it may be called only once.
 */
package com.bravenix.mail.compose.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenix.contactsview.InputContactsView;
import com.bravenix.editor.LetterEditorView;
import com.bravenix.mail.R;

public class ComposeFragment_ViewBinding implements Unbinder {
  private ComposeFragment target;

  /**
   * Views with click handlers are kept here so that unbind can remove the listeners after the
   * target is cleared.
   */
  private View addAttachmentClickView;

  private View subjectSectionView;

  private View closeDialogButtonView;

  private View sendDialogButtonView;

  public ComposeFragment_ViewBinding(final ComposeFragment target, View source) {
    this.target = target;

    View view;
    target.frComposeProgress = Utils.findRequiredViewAsType(source, R.id.fr_compose_progress, "field 'frComposeProgress'", ProgressBar.class);
    target.frPopupComposeFrom = Utils.findRequiredViewAsType(source, R.id.fr_popup_compose_from_txt, "field 'frPopupComposeFrom'", TextView.class);
    target.frFullComposeFrom = Utils.findRequiredViewAsType(source, R.id.fr_full_compose_from_txt, "field 'frFullComposeFrom'", TextView.class);
    target.otherOptionsButton = Utils.findRequiredViewAsType(source, R.id.other_options_button, "field 'otherOptionsButton'", AppCompatImageButton.class);
    target.toInputView = Utils.findRequiredViewAsType(source, R.id.to_input_view, "field 'toInputView'", InputContactsView.class);
    target.ccInputView = Utils.findRequiredViewAsType(source, R.id.cc_input_view, "field 'ccInputView'", InputContactsView.class);
    target.bccInputView = Utils.findRequiredViewAsType(source, R.id.bcc_input_view, "field 'bccInputView'", InputContactsView.class);
    target.frComposeSubjectEditor = Utils.findRequiredViewAsType(source, R.id.fr_compose_subject_editor, "field 'frComposeSubjectEditor'", EditText.class);
    target.fullModeFrom = Utils.findRequiredView(source, R.id.mail_from_section_row, "field 'fullModeFrom'");
    target.popupModeFrom = Utils.findRequiredView(source, R.id.fr_compose_popup_from_section, "field 'popupModeFrom'");
    target.contactExpander = Utils.findRequiredViewAsType(source, R.id.fr_compose_contacts_expander, "field 'contactExpander'", ToggleButton.class);
    // The view is looked up untyped and cast separately because the same instance is also kept as
    // the click source.
    view = Utils.findRequiredView(source, R.id.add_attachment, "field 'addAttachmentBtn'");
    target.addAttachmentBtn = Utils.castView(view, R.id.add_attachment, "field 'addAttachmentBtn'", ImageButton.class);
    addAttachmentClickView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one already handled, so a
    // double tap opens the selector once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSelector();
      }
    });
    target.toSectionFrame = Utils.findRequiredView(source, R.id.to_section_frame, "field 'toSectionFrame'");
    target.ccSectionFrame = Utils.findRequiredView(source, R.id.cc_section_frame, "field 'ccSectionFrame'");
    target.bccSectionFrame = Utils.findRequiredView(source, R.id.bcc_section_frame, "field 'bccSectionFrame'");
    target.ccSection = Utils.findRequiredView(source, R.id.fr_mail_viewer_cc_section_frame, "field 'ccSection'");
    target.ccSectionDivider = Utils.findRequiredView(source, R.id.fr_mail_viewer_cc_section_divider, "field 'ccSectionDivider'");
    target.bccSection = Utils.findRequiredView(source, R.id.fr_mail_viewer_bcc_section_frame, "field 'bccSection'");
    target.bccSectionDivider = Utils.findRequiredView(source, R.id.fr_mail_viewer_bcc_section_divider, "field 'bccSectionDivider'");
    target.frComposeFromLayout = Utils.findRequiredViewAsType(source, R.id.fr_compose_from_layout, "field 'frComposeFromLayout'", RelativeLayout.class);
    target.fromLayout = Utils.findRequiredViewAsType(source, R.id.from_frame_layout, "field 'fromLayout'", FrameLayout.class);
    target.frComposeAttachments = Utils.findRequiredViewAsType(source, R.id.fr_compose_attachments, "field 'frComposeAttachments'", AttachmentsView.class);
    target.editorView = Utils.findRequiredViewAsType(source, R.id.letter_editor_view, "field 'editorView'", LetterEditorView.class);
    target.cryptoStatusView = Utils.findRequiredViewAsType(source, R.id.crypto_status_view, "field 'cryptoStatusView'", CryptoStatusView.class);
    // Optional lookup: frComposeRoot is null when the layout has no such ID.
    target.frComposeRoot = Utils.findOptionalViewAsType(source, R.id.fr_compose_root, "field 'frComposeRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.subject_section_frame, "method 'setFocusSubject'");
    subjectSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFocusSubject();
      }
    });
    // A plain findViewById is used because these buttons exist only in some layouts; without them
    // no handler is set and the field stays null.
    view = source.findViewById(R.id.close_dialog_button);
    if (view != null) {
      closeDialogButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.closeDialog();
        }
      });
    }
    view = source.findViewById(R.id.send_compose_dialog_button);
    if (view != null) {
      sendDialogButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sendMessage();
        }
      });
    }
  }

  @Override
  public void unbind() {
    ComposeFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frComposeProgress = null;
    target.frPopupComposeFrom = null;
    target.frFullComposeFrom = null;
    target.otherOptionsButton = null;
    target.toInputView = null;
    target.ccInputView = null;
    target.bccInputView = null;
    target.frComposeSubjectEditor = null;
    target.fullModeFrom = null;
    target.popupModeFrom = null;
    target.contactExpander = null;
    target.addAttachmentBtn = null;
    target.toSectionFrame = null;
    target.ccSectionFrame = null;
    target.bccSectionFrame = null;
    target.ccSection = null;
    target.ccSectionDivider = null;
    target.bccSection = null;
    target.bccSectionDivider = null;
    target.frComposeFromLayout = null;
    target.fromLayout = null;
    target.frComposeAttachments = null;
    target.editorView = null;
    target.cryptoStatusView = null;
    target.frComposeRoot = null;

    // The two required click views were always set in the constructor, so they are cleared without
    // a null check; the optional ones below are guarded.
    addAttachmentClickView.setOnClickListener(null);
    addAttachmentClickView = null;
    subjectSectionView.setOnClickListener(null);
    subjectSectionView = null;
    if (closeDialogButtonView != null) {
      closeDialogButtonView.setOnClickListener(null);
      closeDialogButtonView = null;
    }
    if (sendDialogButtonView != null) {
      sendDialogButtonView.setOnClickListener(null);
      sendDialogButtonView = null;
    }
  }
}
