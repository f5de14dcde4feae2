/*
 * Binds a header row in the search list that shows a group's email in grey text on a light grey
 * background, with the icon hidden.
 */
package com.bravenix.mail.search.fragment.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravenix.mail.R;

class ItemGroupViewHolder extends RecyclerView.ViewHolder {
    static final int BG_COLOR = 0xFFF5F5F5;
    static final int TEXT_COLOR = 0xFF777777;

    static final int BG_ERROR_COLOR = 0xFFFFE3E6;
    static final int TEXT_ERROR_COLOR = 0xFFFF7182;

    private TextView mEmail;
    private ImageView icon;

    ItemGroupViewHolder(View itemView) {
        super(itemView);
        mEmail = itemView.findViewById(R.id.item_search_group_name);
        icon = itemView.findViewById(R.id.item_search_group_icon);
    }

    /**
     * A null group leaves the row untouched; otherwise colours and icon visibility are set again
     * on every bind, so a recycled view cannot keep another row's look.
     */
    void setData(Group group) {
        if (group == null) return;

        itemView.setBackgroundColor(BG_COLOR);
        mEmail.setTextColor(TEXT_COLOR);
        icon.setVisibility(View.GONE);
        mEmail.setText(group.getEmail());
    }
}
