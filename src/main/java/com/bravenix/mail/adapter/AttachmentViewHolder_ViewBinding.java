/*
 * Binds the six view fields of an AttachmentViewHolder from a row view and nulls them again on
 * unbind. Each lookup fails at once if its id is missing or the view has the wrong type.
 * detachButton is fetched as a plain View because the holder declares it that way. unbind clears
 * the target reference first, so a second call throws IllegalStateException instead of clearing
 * twice.
 */
package com.bravenix.mail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenix.mail.R;
import com.bravenix.mail.views.CircleProgressView;

public class AttachmentViewHolder_ViewBinding implements Unbinder {
  private AttachmentViewHolder target;

  public AttachmentViewHolder_ViewBinding(AttachmentViewHolder target, View source) {
    this.target = target;

    target.filename = Utils.findRequiredViewAsType(source, R.id.item_attachment_view_filename, "field 'filename'", TextView.class);
    target.sizeTxt = Utils.findRequiredViewAsType(source, R.id.item_attachment_view_size, "field 'sizeTxt'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_attachment_view_image, "field 'icon'", ImageView.class);
    target.detachButton = Utils.findRequiredView(source, R.id.item_attachment_view_detach, "field 'detachButton'");
    target.downloadBtn = Utils.findRequiredViewAsType(source, R.id.item_attachment_download, "field 'downloadBtn'", ImageView.class);
    target.circleProgressView = Utils.findRequiredViewAsType(source, R.id.item_attachment_download_progress_bar, "field 'circleProgressView'", CircleProgressView.class);
  }

  @Override
  public void unbind() {
    AttachmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filename = null;
    target.sizeTxt = null;
    target.icon = null;
    target.detachButton = null;
    target.downloadBtn = null;
    target.circleProgressView = null;
  }
}
