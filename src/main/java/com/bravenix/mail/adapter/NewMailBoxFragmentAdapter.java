/*
 * Lists the available mail services. onCreateViewHolder inflates item_other_service, and each
 * Holder wraps the row in a MailBoxesAdapter.ViewHolder that fills it from a MailBox. A tap passes
 * the row's position, not the MailBox, to the listener.
 */
package com.bravenix.mail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenix.mail.R;
import com.bravenix.mail.model.MailBox;

import java.util.List;

/**
 * The mail services to sign in with, as RecyclerView rows (item_other_service): the service's
 * image, or its name when it has none. A tap reports the row's position.
 */
public class NewMailBoxFragmentAdapter extends RecyclerView.Adapter<NewMailBoxFragmentAdapter.Holder> {

    /**
     * Kept as passed, not copied: changes to the caller's list show only after the adapter is
     * notified.
     */
    private final List<MailBox> boxes;
    private final OnItemClickListener listener;

    public NewMailBoxFragmentAdapter(List<MailBox> boxes, OnItemClickListener listener) {
        this.boxes = boxes;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_service, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.row.setData(boxes.get(position));
        // getAdapterPosition is read on tap, so the reported position follows rows that have
        // moved.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return boxes.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final MailBoxesAdapter.ViewHolder row;

        Holder(View itemView) {
            super(itemView);
            row = new MailBoxesAdapter.ViewHolder(itemView);
        }
    }
}
