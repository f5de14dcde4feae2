/*
 * Connects a MailViewerFragment to its inflated layout. The constructor looks up each view by id
 * under source and stores it in a fragment field. For eight action buttons it also keeps its own
 * reference and sets a debouncing click listener that calls a fragment method. unbind undoes this:
 * it nulls every fragment field, then removes the listeners through the kept references. unbind
 * works only once after construction; a second call finds target null and throws.
 */
package com.bravenix.mail.viewer.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.internal.CheckableImageButton;
import com.bravenix.mail.R;
import com.bravenix.mail.compose.view.CryptoStatusView;
import com.bravenix.mail.views.CircularProgressBar;
import com.bravenix.mail.views.MyWebView;
import com.bravenix.newmail.presentation.widget.event.EventView;
import com.wefika.flowlayout.FlowLayout;

public class MailViewerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bound. unbind sets it to null, so a repeated unbind is detected by
   * the null check there.
   */
  private MailViewerFragment target;

  /**
   * This and the other seven listener fields keep each clickable view apart from the fragment's
   * fields. unbind nulls the fragment fields first and still needs these references to clear the
   * listeners.
   */
  private View moreBtnView;

  private View moveBtnView;

  private View deleteBtnView;

  private View spamBtnView;

  private View unreadBtnView;

  private View forwardBtnView;

  private View replyBtnView;

  private View replyAllBtnView;

  /**
   * Every lookup here uses the required variants of the library's Utils. A missing id, or a view
   * of the wrong class for the typed lookups, throws an exception naming the quoted field. The
   * layout under source must therefore contain all of these ids.
   */
  public MailViewerFragment_ViewBinding(final MailViewerFragment target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredView(source, R.id.fr_mail_viewer_root, "field 'root'");
    target.fromLayout = Utils.findRequiredViewAsType(source, R.id.fr_mail_viewer_from, "field 'fromLayout'", FrameLayout.class);
    target.cryptoDivider = Utils.findRequiredView(source, R.id.crypto_divider, "field 'cryptoDivider'");
    target.contactsExpanderButton = Utils.findRequiredViewAsType(source, R.id.viewer_contacts_expander, "field 'contactsExpanderButton'", CheckableImageButton.class);
    target.toLayout = Utils.findRequiredViewAsType(source, R.id.fr_mail_viewer_to, "field 'toLayout'", FlowLayout.class);
    target.ccLayout = Utils.findRequiredViewAsType(source, R.id.fr_mail_viewer_cc, "field 'ccLayout'", FlowLayout.class);
    target.subjectTextView = Utils.findRequiredViewAsType(source, R.id.viewer_subject, "field 'subjectTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.viewer_date, "field 'dateTextView'", TextView.class);
    target.progressDetailTextView = Utils.findRequiredViewAsType(source, R.id.progress_detail, "field 'progressDetailTextView'", TextView.class);
    target.cryptoStatusView = Utils.findRequiredViewAsType(source, R.id.crypto_status_view, "field 'cryptoStatusView'", CryptoStatusView.class);
    target.errorPlaceholder = Utils.findRequiredView(source, R.id.error_placeholder, "field 'errorPlaceholder'");
    target.plainTv = Utils.findRequiredViewAsType(source, R.id.fr_mail_viewer_content_plain, "field 'plainTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.fr_mail_viewer_content_html, "field 'webView'", MyWebView.class);
    target.eventView = Utils.findRequiredViewAsType(source, R.id.fr_mail_viewer_event_view, "field 'eventView'", EventView.class);
    target.decryptingErrorTextView = Utils.findRequiredViewAsType(source, R.id.decrypting_error, "field 'decryptingErrorTextView'", TextView.class);
    target.decryptingErrorButton = Utils.findRequiredViewAsType(source, R.id.decrypting_error_button, "field 'decryptingErrorButton'", Button.class);
    target.flow = Utils.findRequiredViewAsType(source, R.id.fr_mail_viewer_attachments_flow, "field 'flow'", Flow.class);
    target.attachmentsSection = Utils.findRequiredViewAsType(source, R.id.fr_mail_viewer_attachments_section, "field 'attachmentsSection'", ConstraintLayout.class);
    target.attachExpander = Utils.findRequiredViewAsType(source, R.id.fr_mail_viewer_attachments_expander, "field 'attachExpander'", CheckableImageButton.class);
    target.bottomToolbar = Utils.findRequiredViewAsType(source, R.id.mail_viewer_bottom_toolbar, "field 'bottomToolbar'", Toolbar.class);
    target.toSection = Utils.findRequiredView(source, R.id.fr_mail_viewer_to_section, "field 'toSection'");
    target.ccSection = Utils.findRequiredView(source, R.id.fr_mail_viewer_cc_section, "field 'ccSection'");
    target.messageFlag = Utils.findRequiredViewAsType(source, R.id.fr_mail_viewer_flag, "field 'messageFlag'", CheckableImageButton.class);
    target.bccLayout = Utils.findRequiredViewAsType(source, R.id.fr_mail_viewer_bcc, "field 'bccLayout'", FlowLayout.class);
    target.bccSection = Utils.findRequiredView(source, R.id.fr_mail_viewer_bcc_section, "field 'bccSection'");
    // The local view is reused for each clickable view, so one variable serves every lookup, field
    // store and listener setup.
    view = Utils.findRequiredView(source, R.id.fr_mail_viewer_more, "field 'moreBtn'");
    target.moreBtn = view;
    moreBtnView = view;
    // The debouncing listener keeps rapid repeated taps from running the action several times in
    // quick succession. The anonymous class holds the final target parameter until the listener is
    // removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Only this handler passes the clicked view on to the fragment; the other handlers call
        // methods that take no arguments.
        target.showMoreOptionsMenu(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_mail_viewer_move_message, "field 'moveBtn'");
    target.moveBtn = view;
    moveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.moveToMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_mail_viewer_delete, "field 'deleteBtn'");
    target.deleteBtn = view;
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.deleteMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_mail_viewer_spam, "field 'spamBtn'");
    target.spamBtn = view;
    spamBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.markSpamMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_mail_viewer_unread, "field 'unreadBtn'");
    target.unreadBtn = view;
    unreadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.markUnreadMessage();
      }
    });
    // The progress bar gets no click listener, so it needs no tracking field and unbind only nulls
    // the fragment field.
    target.centerProgressBar = Utils.findRequiredViewAsType(source, R.id.fr_message_list_progress, "field 'centerProgressBar'", CircularProgressBar.class);
    view = Utils.findRequiredView(source, R.id.fr_mail_viewer_forward, "field 'forwardButton'");
    // The fragment field is typed ImageButton, while forwardBtnView keeps the plain View for
    // listener removal. castView throws if the view at this id is not an ImageButton. The same
    // applies to reply and reply-all below.
    target.forwardButton = Utils.castView(view, R.id.fr_mail_viewer_forward, "field 'forwardButton'", ImageButton.class);
    forwardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.forwardMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_mail_viewer_reply, "field 'replyButton'");
    target.replyButton = Utils.castView(view, R.id.fr_mail_viewer_reply, "field 'replyButton'", ImageButton.class);
    replyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.replyMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_mail_viewer_reply_all, "field 'replyAllButton'");
    target.replyAllButton = Utils.castView(view, R.id.fr_mail_viewer_reply_all, "field 'replyAllButton'", ImageButton.class);
    replyAllBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.replyAllMessage();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the fields below can still be nulled
    // through it.
    MailViewerFragment target = this.target;
    // Guards against a second unbind, or one after bindings were cleared, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the fragment holds no references to the layout's views.
    target.root = null;
    target.fromLayout = null;
    target.cryptoDivider = null;
    target.contactsExpanderButton = null;
    target.toLayout = null;
    target.ccLayout = null;
    target.subjectTextView = null;
    target.dateTextView = null;
    target.progressDetailTextView = null;
    target.cryptoStatusView = null;
    target.errorPlaceholder = null;
    target.plainTv = null;
    target.webView = null;
    target.eventView = null;
    target.decryptingErrorTextView = null;
    target.decryptingErrorButton = null;
    target.flow = null;
    target.attachmentsSection = null;
    target.attachExpander = null;
    target.bottomToolbar = null;
    target.toSection = null;
    target.ccSection = null;
    target.messageFlag = null;
    target.bccLayout = null;
    target.bccSection = null;
    target.moreBtn = null;
    target.moveBtn = null;
    target.deleteBtn = null;
    target.spamBtn = null;
    target.unreadBtn = null;
    target.centerProgressBar = null;
    target.forwardButton = null;
    target.replyButton = null;
    target.replyAllButton = null;

    // Uses the kept view fields because the fragment's fields were just nulled. Removing each
    // listener also drops the anonymous class's reference to the fragment.
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
    moveBtnView.setOnClickListener(null);
    moveBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    spamBtnView.setOnClickListener(null);
    spamBtnView = null;
    unreadBtnView.setOnClickListener(null);
    unreadBtnView = null;
    forwardBtnView.setOnClickListener(null);
    forwardBtnView = null;
    replyBtnView.setOnClickListener(null);
    replyBtnView = null;
    replyAllBtnView.setOnClickListener(null);
    replyAllBtnView = null;
  }
}
