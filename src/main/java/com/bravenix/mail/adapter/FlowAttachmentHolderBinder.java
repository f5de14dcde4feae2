/*
 * Adds attachment rows to a container and lays them out through a ConstraintLayout Flow helper.
 * For each item it inflates a row, gives it an id derived from the position, and inserts it into
 * the container at that position. It then registers the row with the Flow and binds a new
 * AttachmentViewHolder. Removal only unregisters the child at that position from the Flow.
 */
package com.bravenix.mail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;

import com.bravenix.mail.R;
import com.bravenix.mail.viewer.OnAttachmentActionListener;
import com.bravenix.mail.viewer.OnAttachmentDetachListener;

public class FlowAttachmentHolderBinder implements HolderBinder<AttachmentViewHolder.AttachmentViewModel> {

    /**
     * Row ids are the position plus this offset; for example, position 0 gets id 1234 and position
     * 5 gets 1239.
     */
    private static final int ID_OFFSET = 1234;

    private final Flow flow;
    private final OnAttachmentActionListener attachmentActionListener;

    public FlowAttachmentHolderBinder(Flow flow, OnAttachmentActionListener attachmentActionListener) {
        this.flow = flow;
        this.attachmentActionListener = attachmentActionListener;
    }

    @Override
    public ViewHolder<AttachmentViewHolder.AttachmentViewModel> bindViewHolder(ViewGroup attachContainer,
                                                                               LayoutInflater layoutInflater,
                                                                               int position,
                                                                               AttachmentViewHolder.AttachmentViewModel item) {
        View view = layoutInflater.inflate(R.layout.item_attachment, attachContainer, false);
        // The id is set before flow.addView because the Flow keeps track of its referenced views
        // by id.
        view.setId(getIdForView(position));
        attachContainer.addView(view, position);
        flow.addView(view);
        ViewHolder<AttachmentViewHolder.AttachmentViewModel> holder = new AttachmentViewHolder(
                view, attachmentActionListener, OnAttachmentDetachListener.EMPTY);
        holder.bind(position, item);
        return holder;
    }

    @Override
    public void removeViewHolder(ViewGroup attachContainer, int position, AttachmentViewHolder.AttachmentViewModel item) {
        // Takes the row at this position out of the Flow's references; the container's own
        // children are left as they are.
        flow.removeView(attachContainer.getChildAt(position));
    }

    private int getIdForView(int position) {
        return position + ID_OFFSET;
    }

}
