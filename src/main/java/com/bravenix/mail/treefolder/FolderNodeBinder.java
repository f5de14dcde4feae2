/*
 * Binds one row layout of the side menu folder tree: it names the layout through getLayoutId,
 * makes holders from inflated views and fills them from the SideMenuItem held in each tree node.
 */
package com.bravenix.mail.treefolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravenix.mail.R;
import com.bravenix.mail.presentation.sidemenu.uimodel.SideMenuItem;

import tellh.com.recyclertreeview_lib.TreeNode;

/**
 * Fills a folder tree row: icon, name, unread count, and the expand arrow for a node with
 * children, turned down when the node is expanded.
 */
public class FolderNodeBinder {

    public int getLayoutId() {
        return R.layout.folder_tree_list_item;
    }

    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public void bindView(ViewHolder holder, int position, TreeNode node) {
        // Every node bound here must carry an Item as its content, or the cast fails.
        SideMenuItem item = ((Item) node.getContent()).getSideMenuItem();
        holder.icon.setImageResource(item.getIcon());
        holder.name.setText(item.getName());
        holder.name.setSelected(item.isSelected());
        holder.itemView.setActivated(item.isSelected());
        // A count of zero or less shows as empty text rather than a number; e.g. 5 shows "5".
        holder.count.setText(item.getCount() > 0 ? String.valueOf(item.getCount()) : "");
        holder.problem.setVisibility(item.isHasProblem() ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the arrow's space, so leaf rows keep the same layout as
        // rows with children.
        holder.expandIcon.setVisibility(node.isLeaf() ? View.INVISIBLE : View.VISIBLE);
        // 180 degrees flips the arrow for an expanded node; 0 leaves it as drawn.
        holder.expandIcon.setRotation(node.isExpand() ? 180 : 0);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView expandIcon;
        private final ImageView icon;
        private final TextView name;
        private final TextView count;
        private final View problem;

        public ViewHolder(View itemView) {
            super(itemView);
            expandIcon = itemView.findViewById(R.id.folder_tree_expand);
            icon = itemView.findViewById(R.id.folder_tree_icon);
            name = itemView.findViewById(R.id.folder_tree_name);
            count = itemView.findViewById(R.id.folder_tree_count);
            problem = itemView.findViewById(R.id.folder_tree_problem);
        }

        /**
         * FolderTreeAdapter uses this to attach the expand and collapse click to the arrow.
         */
        public ImageView getExpandIcon() {
            return expandIcon;
        }
    }
}
