/*
 * A panel offering to attach original files, with a line giving their count and total size.
 * Tapping the panel or its detach view fades the panel out over ANIM_DURATION, then hides it.
 * After the same delay it notifies the listener: onClickOnOriginalFilesPanel for the panel,
 * onCloseOriginalFilesPanel for the detach view. show restores a panel hidden this way.
 */
package com.bravenix.mail.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravenix.mail.R;
import com.bravenix.mail.model.structure.StructureRecord;
import com.bravenix.mail.utils.AttachmentUtil;
import com.bravenix.mail.utils.Utility;

import java.util.List;

public class AttachOriginalFilesView extends FrameLayout {

    /**
     * Used both as the fade length and as the delay for hiding and for the listener calls, so
     * these happen once the fade has ended.
     */
    private final static long ANIM_DURATION = 300L;

    private View rootView;
    private LinearLayout attachOriginalFilesLayout;
    private View detachView;
    private TextView filesDescriptionTextView;

    /**
     * The panel click captures this value at tap time. The detach click reads it only when the
     * delayed call runs, and needs it non-null then.
     */
    private OnAttachOriginalsViewInteractionListener listener;

    public interface OnAttachOriginalsViewInteractionListener {
        void onClickOnOriginalFilesPanel();
        void onCloseOriginalFilesPanel();
    }

    public AttachOriginalFilesView(Context context) {
        super(context);
        init();
    }

    public AttachOriginalFilesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // With this view passed as the root, the layout is attached here and the returned rootView
        // is this view itself.
        rootView = inflate(getContext(), R.layout.attach_original_files_layout, this);
        attachOriginalFilesLayout = rootView.findViewById(R.id.attach_original_files_layout);
        detachView = rootView.findViewById(R.id.attach_original_files_view_detach);
        filesDescriptionTextView = rootView.findViewById(R.id.attach_original_files_description);

        attachOriginalFilesLayout.setOnClickListener(v -> {
            close();
            // The listener is captured now, so a later setInterectionListener does not affect this
            // pending call. A null listener is skipped in run.
            postDelayed(new DelayedAttachRunnable(listener), ANIM_DURATION);
        });
        detachView.setOnClickListener(v -> {
            close();
            // The field is read after the delay without a null check, so a listener must be set
            // before the detach view can be tapped.
            postDelayed(() -> listener.onCloseOriginalFilesPanel(), ANIM_DURATION);
        });
    }

    public void close() {
        // Only alpha is animated, and it stays at 0 afterwards. Visibility is set to GONE by the
        // delayed runnable, and show resets both.
        animate().alpha(0f).setDuration(ANIM_DURATION);
        postDelayed(new DelayedCloseRunnable(this), ANIM_DURATION);
    }

    public void setAttachmentsDescription(List<StructureRecord> attachments) {
        Resources resources = getResources();
        // When resources is null, the description text is left unchanged.
        if (resources != null) {
            int attachmentsCount = attachments.size();

            // getQuantityString picks the plural form for the count and also formats the count
            // into it. The size text is appended after a comma.
            String countDescription = resources.getQuantityString(R.plurals.attachments_description, attachmentsCount, attachmentsCount);
            String size = Utility.humanReadableByteCount(getContext(), AttachmentUtil.getSize(attachments), false);
            filesDescriptionTextView.setText(new StringBuilder().append(countDescription).append(", ").append(size));
        }
    }

    public void setInterectionListener(OnAttachOriginalsViewInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Undoes close's fade, so a panel closed before shows again.
     */
    public void show() {
        // Alpha must be reset because close leaves it at 0. A hide still pending from a close
        // within the last ANIM_DURATION is not cancelled here and will set GONE afterwards.
        setAlpha(1f);
        setVisibility(VISIBLE);
    }

    /**
     * A static class holding only the view it hides at run time.
     */
    private static class DelayedCloseRunnable implements Runnable {

        private View view;

        DelayedCloseRunnable(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.setVisibility(GONE);
        }
    }

    private static class DelayedAttachRunnable implements Runnable {

        private OnAttachOriginalsViewInteractionListener listener;

        DelayedAttachRunnable(OnAttachOriginalsViewInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            if (listener != null) listener.onClickOnOriginalFilesPanel();
        }
    }
}
