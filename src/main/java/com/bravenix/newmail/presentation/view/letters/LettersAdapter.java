/*
 * Adapter whose rows are an optional banner at position 0, the letters from an AsyncListDiffer,
 * and an optional footer at the end. The differ diffs submitted lists off the main thread and
 * reports changes through OffsetUpdateCallback, which shifts them past the banner. The banner and
 * footer flags send their own insert and remove notifications. Every position lookup goes through
 * headerCount(), so the banner flag must be current whenever positions are mapped.
 */
package com.bravenix.newmail.presentation.view.letters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenix.mail.R;
import com.bravenix.mail.utils.MailDateFormat;
import com.bravenix.newmail.presentation.model.letters.LetterUI;

import java.util.List;

/**
 * The letter list: one row per letter (sender, subject, preview, date; unread rows in bold, a
 * flag and an attachment mark), an optional banner on top that offers the calendar sync, and an
 * optional progress row at the end while older letters load. Item ids are the letter ids; the
 * banner and the progress row have none.
 */
public class LettersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_LETTER = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Letters match by id, so an edited letter shows as a change rather than a removal and an
     * insertion; contents compare with equals.
     */
    private static final DiffUtil.ItemCallback<LetterUI> DIFF = new DiffUtil.ItemCallback<LetterUI>() {
        @Override
        public boolean areItemsTheSame(@NonNull LetterUI oldItem, @NonNull LetterUI newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull LetterUI oldItem, @NonNull LetterUI newItem) {
            return oldItem.equals(newItem);
        }
    };

    private final LayoutInflater inflater;
    private final OnLetterClickListener letterClickListener;
    private final OnSyncListener syncListener;
    private final MailDateFormat dateFormat;
    /**
     * Owns the current letter list; rows are read only through getCurrentList().
     */
    private final AsyncListDiffer<LetterUI> differ;
    private boolean showHeader;
    private boolean showFooter;
    /**
     * Read when the banner binds.
     */
    private boolean tabletHeader;

    public LettersAdapter(Context context, OnLetterClickListener letterClickListener,
                          OnSyncListener syncListener, MailDateFormat dateFormat) {
        this.inflater = LayoutInflater.from(context);
        this.letterClickListener = letterClickListener;
        this.syncListener = syncListener;
        this.dateFormat = dateFormat;
        this.differ = new AsyncListDiffer<>(new OffsetUpdateCallback(), new AsyncDifferConfig.Builder<>(DIFF).build());
        // Stable ids let RecyclerView keep row identity across updates; the banner and footer
        // report NO_ID.
        setHasStableIds(true);
    }

    public void setItems(List<LetterUI> items) {
        setItems(items, null);
    }

    /**
     * Shows the new list; the callback runs once the rows are updated.
     */
    public void setItems(List<LetterUI> items, @Nullable Runnable onCommitted) {
        // The new list appears only after the background diff, so getCurrentList() returns the old
        // list until then.
        differ.submitList(items, onCommitted);
    }

    public void showSyncBannerHeader(boolean show) {
        // Returns when nothing changes, so a repeated call does not send a second insert or remove
        // that would no longer match the item count.
        if (showHeader == show) {
            return;
        }
        showHeader = show;
        if (show) {
            notifyItemInserted(0);
        } else {
            notifyItemRemoved(0);
        }
    }

    /**
     * On a tablet the banner puts its text and buttons in one line.
     */
    public void updateHeaderView(boolean isTablet) {
        // Nothing is notified here: a banner already shown keeps its orientation until it is bound
        // again.
        tabletHeader = isTablet;
    }

    public void shouldShowFooter(boolean show) {
        if (showFooter == show) {
            return;
        }
        showFooter = show;
        // Computed after the flag change: with the banner and 3 letters, the footer is at position
        // 4 for both insertion and removal.
        int footerPosition = headerCount() + differ.getCurrentList().size();
        if (show) {
            notifyItemInserted(footerPosition);
        } else {
            notifyItemRemoved(footerPosition);
        }
    }

    private int headerCount() {
        return showHeader ? 1 : 0;
    }

    private LetterUI letterAt(int position) {
        // Valid only for letter positions: with the banner shown, position 1 maps to index 0.
        return differ.getCurrentList().get(position - headerCount());
    }

    @Override
    public int getItemCount() {
        // With the banner, 3 letters and the footer, the count is 5: position 0 is the banner, 1
        // to 3 are letters and 4 is the footer.
        return headerCount() + differ.getCurrentList().size() + (showFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The banner is tested first; with both rows shown and no letters, position 0 is the
        // banner and position 1 the footer.
        if (showHeader && position == 0) {
            return TYPE_HEADER;
        }
        if (showFooter && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_LETTER;
    }

    @Override
    public long getItemId(int position) {
        // letterAt is reached only for letter rows, so banner and footer positions do not index
        // the list.
        return getItemViewType(position) == TYPE_LETTER ? letterAt(position).getId() : RecyclerView.NO_ID;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderHolder(inflater.inflate(R.layout.item_letters_sync_banner, parent, false));
            case TYPE_FOOTER:
                // ViewHolder is abstract, so the footer uses an empty anonymous subclass that is
                // never bound.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_letters_footer, parent, false)) {
                };
            default:
                return new LetterHolder(inflater.inflate(R.layout.item_letter, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders match neither branch and are left unbound.
        if (holder instanceof LetterHolder) {
            ((LetterHolder) holder).bind(letterAt(position));
        } else if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bind();
        }
    }

    private class LetterHolder extends RecyclerView.ViewHolder {
        private final TextView sender;
        private final TextView subject;
        private final TextView body;
        private final TextView date;
        private final View avatar;
        private final View flag;
        private final View attachment;

        LetterHolder(View itemView) {
            super(itemView);
            sender = itemView.findViewById(R.id.letter_sender);
            subject = itemView.findViewById(R.id.letter_subject);
            body = itemView.findViewById(R.id.letter_body);
            date = itemView.findViewById(R.id.letter_date);
            avatar = itemView.findViewById(R.id.letter_avatar);
            flag = itemView.findViewById(R.id.letter_flag);
            attachment = itemView.findViewById(R.id.letter_attachment);
        }

        void bind(LetterUI letter) {
            sender.setText(letter.getSender());
            subject.setText(letter.getSubject());
            // A value of -1 means there is no placeholder; the resource text replaces only an
            // empty body.
            if (letter.getEmptyBodyRes() != -1 && letter.getBody().isEmpty()) {
                body.setText(letter.getEmptyBodyRes());
            } else {
                body.setText(letter.getBody());
            }
            date.setText(letter.getFormattedDate(dateFormat));
            int style = letter.isUnread() ? Typeface.BOLD : Typeface.NORMAL;
            sender.setTypeface(null, style);
            subject.setTypeface(null, style);
            // Unread and selected letters set the activated and selected states that the row
            // background can react to.
            itemView.setActivated(letter.isUnread());
            itemView.setSelected(letter.isSelected());
            flag.setVisibility(letter.isFlagged() ? View.VISIBLE : View.GONE);
            attachment.setVisibility(letter.hasAttachments() ? View.VISIBLE : View.GONE);
            // Listeners are set on every bind with the bound letter, so a recycled row does not
            // report the letter it showed before.
            itemView.setOnClickListener(v -> letterClickListener.onClickLetter(letter));
            itemView.setOnLongClickListener(v -> {
                letterClickListener.onLongClickLetter(letter);
                // Returning true consumes the long click, so no click follows it.
                return true;
            });
            avatar.setOnClickListener(v -> letterClickListener.onAvatarIconClicked(letter));
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
            // Set once in the constructor, since the banner actions do not depend on the position.
            itemView.findViewById(R.id.letters_sync_banner_accept).setOnClickListener(v -> syncListener.startSyncForCurrentAccount());
            itemView.findViewById(R.id.letters_sync_banner_decline).setOnClickListener(v -> syncListener.syncIsDeclined());
        }

        /**
         * The banner layout root must be a LinearLayout for this cast to work.
         */
        void bind() {
            ((LinearLayout) itemView).setOrientation(tabletHeader ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        }
    }

    /**
     * Moves the differ's list positions past the banner row.
     */
    private class OffsetUpdateCallback implements ListUpdateCallback {
        @Override
        public void onInserted(int position, int count) {
            // headerCount() is read when the update is dispatched: with the banner shown, differ
            // index 0 becomes adapter position 1.
            notifyItemRangeInserted(position + headerCount(), count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position + headerCount(), count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition + headerCount(), toPosition + headerCount());
        }

        @Override
        public void onChanged(int position, int count, @Nullable Object payload) {
            // The payload from the differ is passed on unchanged.
            notifyItemRangeChanged(position + headerCount(), count, payload);
        }
    }
}
