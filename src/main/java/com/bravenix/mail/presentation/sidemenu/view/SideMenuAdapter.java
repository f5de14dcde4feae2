/*
 * Shows side menu rows in a RecyclerView, each inflated from one layout with an icon, a name and a
 * count. onCreateViewHolder gives the same click listener to every holder. bind copies a
 * SideMenuItem into the views and sets a click handler chosen by the row's type.
 */
package com.bravenix.mail.presentation.sidemenu.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenix.mail.R;
import com.bravenix.mail.presentation.sidemenu.uimodel.SideMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat list of side menu rows. A tap on a folder or an account row is reported with the row's id;
 * an action row runs its own action.
 */
public class SideMenuAdapter extends RecyclerView.Adapter<SideMenuAdapter.SidePanelViewHolder> {

    /**
     * The order of this list is the adapter position that onBindViewHolder and getItemId index
     * into.
     */
    private final List<SideMenuItem> items = new ArrayList<>();
    private final SidePanelViewHolder.SideMenuItemClickListener listener;

    public SideMenuAdapter(SidePanelViewHolder.SideMenuItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SidePanelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_tree_list_item, parent, false);
        return new SidePanelViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull SidePanelViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the row's own id; every action row returns 0 here, since its constructor fixes
        // the id at 0.
        return items.get(position).getId();
    }

    public static class SidePanelViewHolder extends RecyclerView.ViewHolder {

        public interface SideMenuItemClickListener {
            void onFolderClicked(long id);

            void onAccountClicked(long id);
        }

        private final ImageView icon;
        private final TextView name;
        private final TextView count;
        private final SideMenuItemClickListener listener;

        SidePanelViewHolder(View itemView, SideMenuItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            icon = itemView.findViewById(R.id.folder_tree_icon);
            name = itemView.findViewById(R.id.folder_tree_name);
            count = itemView.findViewById(R.id.folder_tree_count);
            // INVISIBLE hides the expand control but keeps its space, unlike GONE, so names line
            // up as if the control were there.
            itemView.findViewById(R.id.folder_tree_expand).setVisibility(View.INVISIBLE);
        }

        void bind(SideMenuItem item) {
            icon.setImageResource(item.getIcon());
            name.setText(item.getName());
            // The activated state can be used by state-based drawables to mark the selected row.
            itemView.setActivated(item.isSelected());
            // A count of 0 or less shows an empty label; for example, 3 shows "3" and 0 shows
            // nothing.
            count.setText(item.getCount() > 0 ? String.valueOf(item.getCount()) : "");
            // The handler is set again on each bind, so a recycled view reports the item it now
            // shows, not the one it showed before.
            itemView.setOnClickListener(v -> {
                switch (item.getType()) {
                    case FOLDER:
                        listener.onFolderClicked(item.getId());
                        break;
                    case ACCOUNT:
                        listener.onAccountClicked(item.getId());
                        break;
                    case ACTION:
                        // Action rows never reach the listener; their own action runs instead, and
                        // rows without one do nothing.
                        item.performAction();
                        break;
                }
            });
        }
    }
}
