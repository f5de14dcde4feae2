/*
 * Flattens search results into one list of typed rows: each row model reports its view type,
 * onCreateViewHolder picks layout and holder for that type, and onBindViewHolder casts both back
 * by the model's class; new rows arrive only through setCurrentData.
 */
package com.bravenix.mail.search.fragment.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenix.mail.R;
import com.bravenix.mail.utils.MailDateFormat;
import com.bravenix.newmail.presentation.model.letters.LetterUI;
import com.bravenix.newmail.presentation.view.letters.OnLetterClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The search result list: per mailbox a group header, a count row and the letters found, in the
 * order the presenter gives them.
 */
public class SearchMessagesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private final OnLetterClickListener letterClickListener;
    private final MailDateFormat dateFormat;
    /**
     * The adapter's own copy of the rows; the caller's list is copied in, so later changes to it
     * do not show until setCurrentData is called again.
     */
    private final List<SearchResultViewModel> items = new ArrayList<>();

    public SearchMessagesListAdapter(Context context, OnLetterClickListener letterClickListener,
                                     MailDateFormat dateFormat) {
        this.inflater = LayoutInflater.from(context);
        this.letterClickListener = letterClickListener;
        this.dateFormat = dateFormat;
    }

    /**
     * Replaces all rows and redraws the whole list, without per-item animations.
     */
    public void setCurrentData(List<SearchResultViewModel> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the row model itself, so each model class must report the type whose
        // holder onBindViewHolder casts it to.
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case SearchResultViewModelKt.GROUP_VIEW_TYPE:
                return new ItemGroupViewHolder(inflater.inflate(R.layout.item_search_group, parent, false));
            case SearchResultViewModelKt.COUNT_VIEW_TYPE:
                return new ItemResultViewHolder(inflater.inflate(R.layout.item_search_result, parent, false));
            // Any type other than group and count gets a letter row.
            default:
                return new LetterHolder(inflater.inflate(R.layout.item_letter, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchResultViewModel item = items.get(position);
        // The holder is cast by the model's class, not by the view type, so the model and the
        // holder made for its type must match.
        if (item instanceof SearchResultViewModel.SearchResultGroup) {
            ((ItemGroupViewHolder) holder).setData(((SearchResultViewModel.SearchResultGroup) item).getGroup());
        } else if (item instanceof SearchResultViewModel.SearchResultCount) {
            ((ItemResultViewHolder) holder).setData(((SearchResultViewModel.SearchResultCount) item).getCountItem());
        } else {
            ((LetterHolder) holder).bind(((SearchResultViewModel.SearchResultLetter) item).getLetterUI());
        }
    }

    /**
     * Inner rather than static, so it can use the adapter's date format and click listener.
     */
    private class LetterHolder extends RecyclerView.ViewHolder {
        private final TextView sender;
        private final TextView subject;
        private final TextView body;
        private final TextView date;

        LetterHolder(View itemView) {
            super(itemView);
            sender = itemView.findViewById(R.id.letter_sender);
            subject = itemView.findViewById(R.id.letter_subject);
            body = itemView.findViewById(R.id.letter_body);
            date = itemView.findViewById(R.id.letter_date);
        }

        void bind(LetterUI letter) {
            sender.setText(letter.getSender());
            subject.setText(letter.getSubject());
            body.setText(letter.getBody());
            date.setText(letter.getFormattedDate(dateFormat));
            // Unread letters show sender and subject in bold; a read letter sets them back to
            // normal, which a recycled holder needs after showing an unread one.
            int style = letter.isUnread() ? Typeface.BOLD : Typeface.NORMAL;
            sender.setTypeface(null, style);
            subject.setTypeface(null, style);
            // The listener is set again on each bind so a recycled row reports the letter it now
            // shows.
            itemView.setOnClickListener(v -> letterClickListener.onClickLetter(letter));
        }
    }
}
