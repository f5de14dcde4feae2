/*
 * Shows attachment views inside a ConstraintLayout Flow and, when collapsed, caps how many are
 * visible at the count that fits the flow's measured width. A ViewContainerAdapter builds the
 * views, and a MaxSizeContainerAdapter wrapped around it applies the cap. The expand state is kept
 * in lastExpand and applied again once the flow is first measured and after every setData. An
 * optional listener is given that fitting count once a width is known.
 */
package com.bravenix.mail.viewer.view;

import android.content.Context;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravenix.mail.R;
import com.bravenix.mail.adapter.AttachmentViewHolder;
import com.bravenix.mail.adapter.AttachmentViewHolder.AttachmentViewModel;
import com.bravenix.mail.adapter.FlowAttachmentHolderBinder;
import com.bravenix.mail.adapter.MaxSizeContainerAdapter;
import com.bravenix.mail.adapter.ViewContainerAdapter;
import com.bravenix.mail.viewer.OnAttachmentActionListener;

import androidx.core.util.Consumer;

import java.util.List;

public class AttachmentsController {

    /**
     * Last state passed to onExpanderClicked. It starts false, so the list is collapsed until told
     * otherwise.
     */
    private boolean lastExpand;

    /**
     * Receives the number of attachments that fit. It may be set before or after the first
     * measurement.
     */
    @Nullable
    private Consumer<Integer> listener;
    private final MaxSizeContainerAdapter<AttachmentViewModel> adapter;
    private final Flow flow;

    public AttachmentsController(Flow flow, OnAttachmentActionListener listener, ConstraintLayout constraintLayout) {
        this.flow = flow;
        final Context context = constraintLayout.getContext();
        final ViewContainerAdapter<AttachmentViewModel> adapter = new ViewContainerAdapter<>(
                context,
                constraintLayout,
                new FlowAttachmentHolderBinder(flow, listener)
        );
        // The number of attachments that fit is only known once the flow has been measured
        flow.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Layout passes can run before the flow has a width, and a zero width
                        // would give a useless count, so the code waits for a positive one.
                        if (flow.getMeasuredWidth() > 0) {
                            // Unregistering here makes the cap and the listener call happen only
                            // once, on the first measured layout.
                            flow
                                    .getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            onExpanderClicked(lastExpand);
                            if (AttachmentsController.this.listener != null) {
                                AttachmentsController.this.listener.accept(computeCount());
                            }
                        }
                    }
                });

        // Wrapping the view adapter lets the number of shown items be capped without changing the
        // data it holds.
        this.adapter = new MaxSizeContainerAdapter<>(adapter);
    }

    /**
     * Passing true restores the adapter's default maximum. Passing false limits it to what fits,
     * so with a 300-wide flow and room for three items, only three are shown.
     */
    public void onExpanderClicked(boolean expand) {
        lastExpand = expand;
        if (expand) {
            adapter.toDefaultMaxSize();
        } else {
            adapter.setMaxSize(computeCount());
        }
    }

    public void setOnPlaceListener(Consumer<Integer> listener) {
        this.listener = listener;
        // If the flow is already measured, the count is given now; otherwise the global layout
        // callback gives it later.
        if (flow.getMeasuredWidth() > 0) {
            listener.accept(computeCount());
        }
    }

    /**
     * Reads the spacing and item width from dimension resources and asks a MeasurePlacer how many
     * items of that width fit in the flow's measured width.
     */
    private int computeCount() {
        final Context context = flow.getContext();
        final float horizontalSpace = context.getResources().getDimension(R.dimen.attach_horizontal_space);
        final float itemWidth = context.getResources().getDimension(R.dimen.attach_width);
        final float maxWidth = flow.getMeasuredWidth();
        return new MeasurePlacer(maxWidth, horizontalSpace, 0, 0)
                .canPlace(itemWidth);
    }

    public int getCount() {
        return adapter.getCount();
    }

    void setData(List<AttachmentViewModel> viewModels) {
        adapter.setData(viewModels);
        // New data resets what the adapter holds, so the current collapsed or expanded cap is
        // applied again.
        onExpanderClicked(lastExpand);
    }

    void changeItem(int position, AttachmentViewHolder.AttachmentViewModel attachmentViewModel) {
        adapter.changeItem(position, attachmentViewModel);
    }
}
