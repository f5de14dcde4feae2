/*
 * Divider decoration for a vertical list that leaves divider space below a row only where its view
 * type differs from the next row's.
 */
package com.bravenix.mail.drawer.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

public class SideMenuDivider extends DividerItemDecoration {
    SideMenuDivider(Context context) {
        // vertical orientation
        super(context, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: view types A, A, B give no offset at 0, the divider offset at 1, and none at 2
        // as the last row; a position of -1, for a view not tied to an adapter row, also gets
        // none.
        if (position >= 0 && position < parent.getAdapter().getItemCount() - 1) {
            int nextItemViewType = parent.getAdapter().getItemViewType(position + 1);
            int currentItemViewType = parent.getAdapter().getItemViewType(position);
            if (currentItemViewType == nextItemViewType) {
                outRect.setEmpty();
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        } else {
            outRect.setEmpty();
        }
    }
}
