/*
 * Shows the compose screen's attachment grid and the panel of original files, and forwards user
 * actions to an AttachmentsPresenter it creates itself. Callers such as addAttachmentInfo,
 * setOriginalAttachments and showOriginalFiles go to the presenter, which then drives the view
 * back through the IAttachmentsView methods that change the adapter, the grid visibility and the
 * panel. A global-layout listener on the grid sets the column count once the view has a real
 * width. The listener is registered on attach and on configuration change, and removed on detach.
 */
package com.bravenix.mail.compose.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.bravenix.mail.R;
import com.bravenix.mail.adapter.UniversalAttachAdapter;
import com.bravenix.mail.compose.presenter.AttachmentsPresenter;
import com.bravenix.mail.model.structure.StructureRecord;
import com.bravenix.mail.views.AttachOriginalFilesView;
import com.bravenix.mail.views.ExpandableHeightGridView;
import com.bravenix.newmail.models.attachment.Attachment;

import java.util.List;

/**
 * The view acts both as the presenter's IAttachmentsView and as the listener for the
 * original-files panel.
 */
public class AttachmentsView extends LinearLayout implements IAttachmentsView,
        AttachOriginalFilesView.OnAttachOriginalsViewInteractionListener {

    /**
     * Hidden (GONE) from init until setAttachmentsVisibility(true) is called.
     */
    private ExpandableHeightGridView attachmentsGrid;
    private AttachOriginalFilesView attachOriginalFilesView;
    private UniversalAttachAdapter attachmentsAdapter;
    /**
     * Holds at most one pending layout listener so that it can be unregistered before a new one is
     * added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    private AttachmentsPresenter presenter;

    public AttachmentsView(Context context) {
        super(context);
        init(context);
    }

    public AttachmentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AttachmentsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Returns true once the column count has been applied, which tells the layout listener to
     * unregister itself. On a tablet (isPhone is 0) the count is the width divided by 202dp in
     * pixels, rounded: 1212 px at density 3 gives 1212 / 606 = 2 columns. While the width is still
     * 0, nothing is set and the result is false, so the next layout pass tries again. Phones
     * always get 2 columns and return true at once.
     */
    private boolean calculateAttachWidth() {
        boolean isGlobalLayoutPassed = false;
        if (getResources().getInteger(R.integer.isPhone) == 0) {
            int attachesWidth = getWidth();
            int maxOneLineAttachWidth = Math.round(attachesWidth /
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            202.0F,
                            getResources().getDisplayMetrics()));

            if (attachesWidth > 0) {
                isGlobalLayoutPassed = true;

                attachmentsGrid.setNumColumns(maxOneLineAttachWidth);
                attachmentsAdapter.notifyDataSetChanged();
            }

        } else {
            isGlobalLayoutPassed = true;
            attachmentsGrid.setNumColumns(2);
            attachmentsAdapter.notifyDataSetChanged();
        }

        return isGlobalLayoutPassed;
    }

    private void init(Context context) {
        // Inflates the layout into this LinearLayout itself, so the child lookups below search
        // this view's own tree.
        View view = inflate(getContext(), R.layout.view_attachments, this);
        attachOriginalFilesView = (AttachOriginalFilesView) view.findViewById(R.id.original_files);
        attachmentsGrid = (ExpandableHeightGridView) view.findViewById(R.id.attachments_grid);
        presenter = new AttachmentsPresenter(this);

        attachmentsAdapter = new UniversalAttachAdapter(context)
                .setHasDetachButton(true)
                .setListener(new UniversalAttachAdapter.InteractionListener() {
                    @Override
                    public void onDownload(Attachment attachment) {
                    }

                    @Override
                    public void onRemove(int position) {
                        // A tap on an item's detach button goes to the presenter, which decides
                        // what to remove, instead of editing the adapter here.
                        presenter.onAttachmentRemoveByPosition(position);
                    }
                });

        attachmentsGrid.setVisibility(GONE);
        attachmentsGrid.setExpanded(true);
        // Returning true marks every touch as consumed, so the grid's own touch handling, such as
        // scrolling, never runs.
        attachmentsGrid.setOnTouchListener((v, event) -> true);
        attachmentsGrid.setAdapter(attachmentsAdapter);
        attachmentsGrid.setVerticalScrollBarEnabled(false);
    }

    private void removeGlobalLayoutListener() {
        attachmentsGrid.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        onGlobalLayoutListener = null;
    }

    private void startCalculate() {
        // Drops any earlier listener first, so rotations and re-attaches never stack several
        // listeners on the grid.
        removeGlobalLayoutListener();
        // Recalculates on each layout pass until the width is known, then removes itself.
        onGlobalLayoutListener = () -> {
            if (calculateAttachWidth())
                removeGlobalLayoutListener();
        };

        attachmentsGrid.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public void addAttachmentInfo(StructureRecord recordAttachment) {
        presenter.onAttachmentInfoAdded(recordAttachment);
    }

    @Override
    public void addAttachmentToAdapter(StructureRecord recordAttachment) {
        attachmentsAdapter.add(recordAttachment);
        attachmentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearAttachmentsAdapter() {
        // Unlike add and remove, this does not call notifyDataSetChanged.
        attachmentsAdapter.clear();
    }

    public List<StructureRecord> getAttachments() {
        return presenter.getAttachments();
    }

    @Override
    public void hideOriginalFilesPanel() {
        attachOriginalFilesView.close();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCalculate();
    }

    @Override
    public void onClickOnOriginalFilesPanel() {
        presenter.onOriginalFilesPanelClick();
    }

    @Override
    public void onCloseOriginalFilesPanel() {
        presenter.onOriginalFilesPanelClose();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        startCalculate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener is removed before super so that no layout callback reaches
        // calculateAttachWidth after detach.
        removeGlobalLayoutListener();
        presenter.onDetached();

        super.onDetachedFromWindow();
    }

    @Override
    public void removeAttachmentFromAdapter(int removedAttachmentIndex) {
        attachmentsAdapter.remove(removedAttachmentIndex);
        attachmentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAttachmentsVisibility(boolean isVisible) {
        attachmentsGrid.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void setOnRemoveAttachmentListener(OnRemoveAttachmentListener listener) {
        presenter.setOnRemoveAttachmentListener(listener);
    }

    public void setOriginalAttachments(List<StructureRecord> recordAttachments) {
        presenter.onOriginalAttachmentsSet(recordAttachments);
    }

    public void showOriginalFiles(int selectedAttachIndex) {
        presenter.onShowOriginalFiles(selectedAttachIndex);
    }

    @Override
    public void showOriginalFilesPanel(List<StructureRecord> originalAttachments) {
        // With an empty list the panel is left as it is and no listener is set.
        if (originalAttachments.isEmpty())
            return;

        // Routes the panel's click and close events back through this view to the presenter.
        attachOriginalFilesView.setInterectionListener(this);
        attachOriginalFilesView.setAttachmentsDescription(originalAttachments);
        attachOriginalFilesView.show();
    }
}
