/*
 * Backs a RecyclerView of folders for a management screen, where check mode shows a checkbox on
 * each row and lets folders of type 6 be selected. Rows do not handle taps themselves: one shared
 * click listener and one shared long-click listener turn the tapped view into its layout position
 * and push it through Rx subjects, and subscribers then look the folder up with getItem. The
 * selection lives in checkedItems beside items, and update empties it whenever a new list arrives.
 */
package com.bravenix.mail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravenix.mail.R;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.utils.email.FolderUtil;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

public class FolderMngAdapter extends RecyclerView.Adapter<FolderMngAdapter.ViewHolder> {

    private final List<Folder> items;
    private final List<Folder> checkedItems;

    /**
     * Emits the layout position of a tapped row; a PublishSubject gives each subscriber only the
     * taps that happen after it subscribes.
     */
    private Subject<Integer> onClickSubject = PublishSubject.create();
    private Subject<Integer> onLongClickSubject = PublishSubject.create();

    private boolean isCheckMode;

    /**
     * Set while the adapter is attached so the shared listeners can map a row view to its
     * position; it is null again after detach.
     */
    private RecyclerView recyclerView;
    private final LayoutInflater inflater;

    private static final int LAYOUT = R.layout.folder_managment_item;

    public FolderMngAdapter(Context context) {
        this.items = new ArrayList<>();
        this.checkedItems = new ArrayList<>();
        this.isCheckMode = false;
        this.inflater = LayoutInflater.from(context);
    }

    public void addItem(Folder folder) {
        this.items.add(folder);
        notifyDataSetChanged();
    }

    /**
     * Toggles the folder in the selection, so a second call with the same folder removes it.
     * Nothing is redrawn here, so the checkbox changes on the next bind.
     */
    public void checkItem(Folder folder) {
        // only folders of type 6 can be checked
        if (folder.getFolderType() != 6) {
            return;
        }

        if (checkedItems.contains(folder)) {
            checkedItems.remove(folder);
        } else {
            checkedItems.add(folder);
        }
    }

    public void clearChecked() {
        checkedItems.clear();
    }

    public Folder getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public Subject<Integer> getOnClickSubject() {
        return onClickSubject;
    }

    public Subject<Integer> getOnLongClickSubject() {
        return onLongClickSubject;
    }

    /**
     * Returns a copy, so callers can keep or change the list without touching the adapter's
     * selection.
     */
    public List<Folder> getSelectedItems() {
        return new ArrayList<>(checkedItems);
    }

    public boolean isCheckMode() {
        return isCheckMode;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * Only stores the flag; rows show or hide their checkbox the next time they are bound.
     */
    public void setCheckMode(boolean isCheckMode) {
        this.isCheckMode = isCheckMode;
    }

    public void update(List<Folder> items) {
        this.items.clear();
        this.items.addAll(items);

        // Old selections may not exist in the new list, so the selection is reset along with it.
        clearChecked();

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Folder item = items.get(position);
        holder.setCheckMode(isCheckMode);
        holder.setData(item, position);

        // Recycled rows keep their last checkbox state, so every bind sets it explicitly.
        if (isCheckMode) {
            holder.setChecked(checkedItems.contains(item));
        } else {
            holder.setChecked(false);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LAYOUT, parent, false);

        // The same two listener instances serve every row; the position is looked up at tap time
        // rather than captured here, so it stays correct after items move.
        view.setOnLongClickListener(onLongClickListener);
        view.setOnClickListener(onClickListener);

        return new ViewHolder(view);
    }

    private View.OnLongClickListener onLongClickListener = view -> {
        int position = recyclerView.getChildLayoutPosition(view);
        onLongClickSubject.onNext(position);
        // Returning true consumes the long press, so a plain click is not also delivered.
        return true;
    };

    private View.OnClickListener onClickListener = view -> {
        int position = recyclerView.getChildLayoutPosition(view);
        onClickSubject.onNext(position);
    };

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_folder_mng_name)
        TextView name;

        @BindView(R.id.item_folder_mng_updated)
        TextView updated;

        @BindView(R.id.item_folder_mng_check)
        CheckBox checkbox;

        @BindView(R.id.item_folder_mng_placeholder)
        View placeholder;

        @BindView(R.id.item_folder_mng_icon)
        ImageView icon;

        @BindView(R.id.item_folder_mng_divider)
        View divider;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setCheckMode(boolean isCheckMode) {
            checkbox.setVisibility(isCheckMode ? View.VISIBLE : View.GONE);
        }

        void setChecked(boolean isChecked) {
            checkbox.setChecked(isChecked);
        }

        void setData(Folder folder, int position) {
            // A parent id of 0 marks a top-level folder. Top-level folders and the first row get a
            // divider. Nested folders keep the placeholder INVISIBLE, which still takes up space,
            // while top-level ones remove it with GONE. For example, a nested folder at position 3
            // has no divider and keeps the placeholder's space.
            boolean isRootFolderParent = folder.getParentFolderId() == 0;
            boolean needToShowDivider = isRootFolderParent || position == 0;

            name.setText(FolderUtil.getFolderViewName(folder));
            // Matches checkItem, which ignores every folder type other than 6.
            checkbox.setEnabled(folder.getFolderType() == 6);
            divider.setVisibility(needToShowDivider ? View.VISIBLE : View.GONE);
            placeholder.setVisibility(isRootFolderParent ? View.GONE : View.INVISIBLE);
            icon.setImageResource(isRootFolderParent
                    ? R.drawable.imap_main_folder_icon : R.drawable.imap_secondary_folder_icon);
        }
    }
}
