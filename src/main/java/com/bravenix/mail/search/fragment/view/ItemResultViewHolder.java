/*
 * Binds the row that reports search progress or the number of results, picking its text from the
 * count item's visible, progress and local flags.
 */
package com.bravenix.mail.search.fragment.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravenix.mail.R;
import com.bravenix.mail.search.fragment.model.entity.SearchResultCountItem;

class ItemResultViewHolder extends RecyclerView.ViewHolder {
    /**
     * One builder is shared by every holder and cleared before each use, so binding has to stay on
     * a single thread.
     */
    private static StringBuilder BUILDER = new StringBuilder();
    private TextView text;

    ItemResultViewHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.item_search_result_text);
    }

    void setData(final SearchResultCountItem item) {
        if (!item.isVisible()) {
            // INVISIBLE hides the text but keeps the row's space in the layout.
            text.setVisibility(View.INVISIBLE);
            return;
        }

        text.setVisibility(View.VISIBLE);
        Context context = itemView.getContext();
        if (item.isProgress()) {
            text.setText(context.getString(R.string.search_result_searching));
        } else {
            BUILDER.setLength(0);
            if (item.isLocal()) {
                BUILDER.append(context.getString(R.string.search_result_found_device));
            } else {
                BUILDER.append(context.getString(R.string.search_result_found));
            }
            // For example a server search with count 12 shows the found string, a space and 12.
            BUILDER.append(' ').append(item.getCount());
            text.setText(BUILDER.toString());
        }
    }
}
