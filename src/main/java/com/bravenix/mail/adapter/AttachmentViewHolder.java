/*
 * Shows one attachment row: file name, readable size, a type icon, a download button with a
 * circular progress ring, and a detach button. The constructor binds the child views and keeps
 * both listeners. bind then fills the views from an AttachmentViewModel and wires each click to
 * report that bind's position and model. The model's flags decide which parts are visible.
 */
package com.bravenix.mail.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravenix.cloudoffice.resources.MediaIcons;
import com.bravenix.cloudoffice.resources.MediaIconsImpl;
import com.bravenix.mail.R;
import com.bravenix.mail.model.structure.Structure;
import com.bravenix.mail.model.structure.StructureRecord;
import com.bravenix.mail.utils.Utility;
import com.bravenix.mail.viewer.OnAttachmentActionListener;
import com.bravenix.mail.viewer.OnAttachmentDetachListener;
import com.bravenix.mail.views.CircleProgressView;

public class AttachmentViewHolder implements ViewHolder<AttachmentViewHolder.AttachmentViewModel> {

    @BindView(R.id.item_attachment_view_filename)
    TextView filename;

    @BindView(R.id.item_attachment_view_size)
    TextView sizeTxt;

    @BindView(R.id.item_attachment_view_image)
    ImageView icon;

    @BindView(R.id.item_attachment_view_detach)
    View detachButton;

    @BindView(R.id.item_attachment_download)
    ImageView downloadBtn;

    @BindView(R.id.item_attachment_download_progress_bar)
    CircleProgressView circleProgressView;
    /**
     * Root row view; it takes the whole-row click and the tooltip.
     */
    View view;
    private final OnAttachmentActionListener onAttachmentActionListener;
    private final OnAttachmentDetachListener onAttachmentDetachListener;
    /**
     * Icon lookup built from the row's context and used by getIconByAttachmentType.
     */
    private MediaIcons mediaIcons;

    public AttachmentViewHolder(View view, OnAttachmentActionListener onAttachmentActionListener, OnAttachmentDetachListener onAttachmentDetachListener) {
        ButterKnife.bind(this, view);
        this.view = view;
        this.onAttachmentActionListener = onAttachmentActionListener;
        this.onAttachmentDetachListener = onAttachmentDetachListener;
        mediaIcons = new MediaIconsImpl(view.getContext());
    }

    /**
     * While downloading, the ring is shown at the model's progress and the button uses its dark
     * icon. Otherwise the ring is hidden and the normal icon restored. Both branches set
     * visibility and image, so a reused holder shows nothing left from an earlier item.
     */
    private void bindProgressBar(AttachmentViewModel attachementViewModel) {
        circleProgressView.setColor(ContextCompat.getColor(view.getContext(), R.color.attachment_download_color_dark));
        if (attachementViewModel.isDownloading()) {
            circleProgressView.setVisibility(VISIBLE);
            circleProgressView.setProgress(attachementViewModel.getReadyCondition());
            downloadBtn.setImageResource(R.drawable.ic_attach_download_dark);
        } else {
            circleProgressView.setVisibility(GONE);
            downloadBtn.setImageResource(R.drawable.ic_attach_download);
        }
        // Forces a redraw so the new colour and progress appear.
        circleProgressView.invalidate();
    }

    /**
     * Picks an icon by MIME type first, then by the text after the last dot of the name, then
     * falls back to the default. Example: report.final.pdf with an unknown MIME type is looked up
     * as extension pdf.
     */
    private Drawable getIconByAttachmentType(Structure attachment) {
        if (mediaIcons.containsIcon(MediaIcons.MediaIconFormatType.MEDIA_TYPE, attachment.getMimeType())) {
            return mediaIcons.icon(MediaIcons.MediaIconFormatType.MEDIA_TYPE, attachment.getMimeType());
        } else {
            String[] strings = attachment.getName().split("\\.");
            // A name with no dot is used whole as the extension. A name made only of dots splits
            // into an empty array, so the length check gives "" instead of an index error.
            String fileExtension = strings.length > 0 ? strings[strings.length - 1] : "";
            if (mediaIcons.containsIcon(MediaIcons.MediaIconFormatType.EXTENSION, fileExtension)) {
                return mediaIcons.icon(MediaIcons.MediaIconFormatType.EXTENSION, fileExtension);
            } else {
                return mediaIcons.defaultIcon();
            }
        }
    }

    /**
     * Called on each reuse of the row. Every listener, text and visibility is reset from the given
     * model.
     */
    @Override
    public void bind(final int position, AttachmentViewModel attachementViewModel) {
        final Structure attachment = attachementViewModel.getAttachment();
        boolean hasItemIcon = attachementViewModel.hasItemIcon();
        boolean hasDownload = attachementViewModel.hasDownload();
        boolean hasDetachButton = attachementViewModel.hasDetachButton();

        String name = attachment.getName();
        filename.setText(name);

        bindProgressBar(attachementViewModel);

        // The listeners capture this bind's position and model, so each new bind replaces the
        // previous item's handlers.
        view.setOnClickListener(v -> onAttachmentActionListener.onAttachmentClick(position, attachementViewModel));
        downloadBtn.setOnClickListener(v -> {
            onAttachmentActionListener.onDownloadButtonClick(position, attachementViewModel);
        });
        detachButton.setOnClickListener(v -> onAttachmentDetachListener.onDetachButtonClick(position, attachementViewModel));

        TooltipCompat.setTooltipText(view, new SpannableString(name));

        String size = Utility.humanReadableByteCount(sizeTxt.getContext(), attachment.getSize(), true);

        sizeTxt.setText(size);
        if (!hasItemIcon) {
            icon.setVisibility(GONE);
        } else {
            icon.setVisibility(VISIBLE);
            icon.setImageDrawable(getIconByAttachmentType(attachment));
        }

        detachButton.setVisibility(hasDetachButton ? VISIBLE : GONE);
        downloadBtn.setVisibility(hasDownload ? VISIBLE : GONE);
        // The model is stored on the button so code holding only that view can reach the item.
        downloadBtn.setTag(attachementViewModel);
    }

    /**
     * Fixed display state for one attachment. Its flag getters are private, so only the enclosing
     * holder reads them. readyCondition goes straight to the progress ring.
     */
    public static class AttachmentViewModel {

        private final StructureRecord attachment;
        private final boolean hasItemIcon;
        private final boolean hasDownload;
        private final boolean isDownloading;
        private final float readyCondition;
        private final boolean hasDetachButton;

        /**
         * Parameter order is detach flag, then downloading flag, then progress. Swapping the
         * boolean arguments changes which controls show.
         */
        public AttachmentViewModel(StructureRecord attachment, boolean hasItemIcon, boolean hasDownload, boolean hasDetachButton, boolean isDownloading, float readyCondition) {
            this.attachment = attachment;
            this.hasItemIcon = hasItemIcon;
            this.hasDownload = hasDownload;
            this.hasDetachButton = hasDetachButton;
            this.isDownloading = isDownloading;
            this.readyCondition = readyCondition;
        }

        private boolean hasDetachButton() {
            return hasDetachButton;
        }

        private boolean hasDownload() {
            return hasDownload;
        }

        private boolean hasItemIcon() {
            return hasItemIcon;
        }

        public StructureRecord getAttachment() {
            return attachment;
        }

        public float getReadyCondition() {
            return readyCondition;
        }

        public boolean isDownloading() {
            return isDownloading;
        }
    }
}
