/*
 * RecyclerView that hides itself and shows a placeholder when its adapter holds no items.
 * setAdapter moves one data observer from the old adapter to the new one. Every change
 * notification posts checkIfEmpty to run later on the view's queue. The placeholder comes from a
 * ViewStub passed to setEmptyView and is inflated the first time the list is found empty.
 */
package com.bravenix.mail.letters.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {

    private View emptyView;
    private ViewStub emptyViewStub;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Every range callback routes here. Posting runs the check later from the message
            // queue instead of inside the notification.
            post(EmptyRecyclerView.this::checkIfEmpty);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    private void checkIfEmpty() {
        // Does nothing until both a stub and an adapter are set. setEmptyView alone runs no check,
        // so visibility first changes on the next adapter notification.
        if (emptyViewStub == null || getAdapter() == null)
            return;

        boolean emptyViewVisible = getAdapter().getItemCount() == 0;

        // A ViewStub can be inflated only once, so the inflated view is kept and its presence
        // guards this call.
        if (emptyViewVisible && emptyView == null) {
            emptyView = emptyViewStub.inflate();
        }
        // Once the stub has been inflated, ViewStub passes this visibility on to the inflated
        // view.
        emptyViewStub.setVisibility(emptyViewVisible ? VISIBLE : GONE);
        setVisibility(emptyViewVisible ? GONE : VISIBLE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        // Detaching from the old adapter stops its changes from toggling this view.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        // Registering runs no check, so the list and placeholder keep their visibility until the
        // first change notification.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
    }

    public void setEmptyView(ViewStub emptyViewStub) {
        this.emptyViewStub = emptyViewStub;
    }

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
