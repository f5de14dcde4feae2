package com.bravenix.mail.letters.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Vertical divider decoration that gives no offset to the last adapter item or to items of view
 * type 2.
 */
public class LettersDivider extends DividerItemDecoration {
    LettersDivider(Context context) {
        // vertical orientation
        super(context, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // A negative position, such as a view no longer bound to the adapter, gets the default
        // divider offsets.
        if (position < 0) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        // do not display divider on the last item of adapter
        if (position >= parent.getAdapter().getItemCount() - 1) {
            // With 5 items, position 4 meets 4 >= 4 and gets zero offsets.
            outRect.setEmpty();
            return;
        }

        // items of view type 2 get no divider
        if (parent.getAdapter().getItemViewType(position) == 2) {
            // Zero offsets here suppress the divider gap for this item only.
            outRect.setEmpty();
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
