/*
 * Shows attachment records as rows, with setters that each return the adapter so the icon,
 * download and detach options can be chained after construction. Each row's holder gets an empty
 * action listener plus a detach callback that forwards the row position to the
 * InteractionListener's onRemove. maxItemsToShow can cap the number of rows shown.
 */
package com.bravenix.mail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bravenix.mail.R;
import com.bravenix.mail.model.structure.StructureRecord;
import com.bravenix.mail.viewer.OnAttachmentActionListener;
import com.bravenix.newmail.models.attachment.Attachment;

import java.util.ArrayList;
import java.util.List;

public class UniversalAttachAdapter extends BaseAdapter {

    private boolean hasAttachmentIcon;
    private boolean hasDownloadButton;
    private boolean hasDetachButton;

    /**
     * Zero or negative means no cap; the constructor sets -1.
     */
    private int maxItemsToShow;

    public void clear() {
        attachments.clear();
        notifyDataSetChanged();
    }

    private void onDetachClicked(int pos) {
        if (listener != null) {
            listener.onRemove(pos);
        }
    }

    @Override
    public int getCount() {
        int count = attachments.size();

        // With 7 attachments and a cap of 3 the count is 3, so only the first three rows are
        // requested.
        if (maxItemsToShow <= 0) {
            return count;
        }

        return Math.min(count, maxItemsToShow);
    }

    @Override
    public StructureRecord getItem(int index) {
        return attachments.get(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup container) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(RES_ID, container, false);
            // The lambda's first argument is passed on as the row position to onDetachClicked.
            holder = new AttachmentViewHolder(convertView, OnAttachmentActionListener.EMPTY, (id, model) -> onDetachClicked(id));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The tag can be missing on a view not made here, and then the row is returned unbound.
        if (holder != null) {
            // The row options are read on every bind, so setter changes show on the next redraw.
            holder.bind(pos, new AttachmentViewHolder.AttachmentViewModel(getItem(pos), hasAttachmentIcon, hasDownloadButton, hasDetachButton, false, -1f));
        }
        return convertView;
    }

    public UniversalAttachAdapter setHasAttachmentIcon(boolean hasAttachmentIcon) {
        this.hasAttachmentIcon = hasAttachmentIcon;
        return this;
    }

    public UniversalAttachAdapter setHasDetachButton(boolean hasDetach) {
        this.hasDetachButton = hasDetach;
        return this;
    }

    public UniversalAttachAdapter setHasDownloadButton(boolean hasDownload) {
        this.hasDownloadButton = hasDownload;
        return this;
    }

    public UniversalAttachAdapter setListener(InteractionListener listener) {
        this.listener = listener;
        return this;
    }

    public interface InteractionListener {

        void onDownload(Attachment attachment);

        void onRemove(int pos);
    }


    private static final int RES_ID = R.layout.item_attachment;

    private final List<StructureRecord> attachments;
    private final LayoutInflater inflater;
    private InteractionListener listener;

    public UniversalAttachAdapter(Context context) {
        attachments = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        maxItemsToShow = -1;
    }

    /**
     * Unlike update, add and remove send no notification, so the caller must trigger a redraw.
     */
    public void add(StructureRecord record) {
        this.attachments.add(record);
    }

    public void remove(int pos) {
        this.attachments.remove(pos);
    }

    public void update(List<StructureRecord> list) {
        attachments.clear();
        attachments.addAll(list);
        notifyDataSetChanged();
    }
}
