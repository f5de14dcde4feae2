/*
 * Keeps displayNodes as the flat, ordered rows the RecyclerView shows, built from the nodes'
 * expand flags by a depth-first walk. Each node's layout id serves as view type, inflated layout
 * and key to its binder. toggle flips a node and splices its shown descendants in or out of
 * displayNodes with matching range notifications, so list and view stay in step.
 */
package com.bravenix.mail.treefolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tellh.com.recyclertreeview_lib.LayoutItemType;
import tellh.com.recyclertreeview_lib.TreeNode;

/**
 * Shows a folder tree as a flat list: every root node, and the children of every expanded node
 * right below it, indented by depth. A tap on a row goes to the listener; a tap on the expand
 * arrow goes to the listener as a toggle click and, unless it returns true, expands or collapses
 * the node in place.
 */
public class FolderTreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Start padding per unit of node height, e.g. a height of 2 gives 80 px.
     */
    private static final int INDENT_PX = 40;

    private final List<? extends FolderNodeBinder> binders;
    private final List<TreeNode> displayNodes = new ArrayList<>();
    private OnTreeNodeListener onTreeNodeListener;

    public FolderTreeAdapter(List<? extends TreeNode<? extends LayoutItemType>> nodes,
                             List<? extends FolderNodeBinder> binders) {
        this.binders = binders;
        collectVisible(nodes, displayNodes);
    }

    public void setOnTreeNodeListener(OnTreeNodeListener onTreeNodeListener) {
        this.onTreeNodeListener = onTreeNodeListener;
    }

    /**
     * Replaces the whole tree.
     */
    public void update(List<? extends TreeNode<? extends LayoutItemType>> nodes) {
        displayNodes.clear();
        collectVisible(nodes, displayNodes);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as view type, so node kinds with the same layout share holders and
        // binder.
        return displayNodes.get(position).getContent().getLayoutId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return binderFor(viewType).provideViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TreeNode node = displayNodes.get(position);
        holder.itemView.setPaddingRelative(node.getHeight() * INDENT_PX, holder.itemView.getPaddingTop(),
                holder.itemView.getPaddingEnd(), holder.itemView.getPaddingBottom());
        // Every binder's holder must be a FolderNodeBinder.ViewHolder, as this cast and
        // getExpandIcon need it.
        FolderNodeBinder.ViewHolder folderHolder = (FolderNodeBinder.ViewHolder) holder;
        binderFor(getItemViewType(position)).bindView(folderHolder, position, node);
        // Listeners are set again on each bind so a recycled row acts on the node it now shows.
        holder.itemView.setOnClickListener(v -> {
            if (onTreeNodeListener != null) {
                onTreeNodeListener.onClick(node, holder, false);
            }
        });
        folderHolder.getExpandIcon().setOnClickListener(v -> {
            if (node.isLeaf()) {
                return;
            }
            // A listener returning true takes over the toggle; with no listener the adapter always
            // toggles.
            if (onTreeNodeListener != null && onTreeNodeListener.onClick(node, holder, true)) {
                return;
            }
            // The position is read at click time, since rows above may have been inserted or
            // removed after this bind.
            toggle(node, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }

    /**
     * Linear search by layout id; a layout with no binder throws instead of showing a wrong row.
     */
    private FolderNodeBinder binderFor(int layoutId) {
        for (FolderNodeBinder binder : binders) {
            if (binder.getLayoutId() == layoutId) {
                return binder;
            }
        }
        throw new IllegalStateException("No binder for layout " + layoutId);
    }

    private void toggle(TreeNode node, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (node.isExpand()) {
            // Counted before collapse, from the children down through every expanded descendant;
            // e.g. 3 children, one expanded with 2 of its own, gives 5 rows.
            int removed = countVisibleBelow(node);
            node.collapse();
            for (int i = 0; i < removed; i++) {
                // Each removal at position + 1 shifts the next hidden row into that slot.
                displayNodes.remove(position + 1);
            }
            notifyItemRangeRemoved(position + 1, removed);
        } else {
            node.expand();
            List<TreeNode> shown = new ArrayList<>();
            // Children that are still marked expanded bring their own shown rows back with them.
            collectVisible(node.getChildList(), shown);
            displayNodes.addAll(position + 1, shown);
            notifyItemRangeInserted(position + 1, shown.size());
        }
    }

    private int countVisibleBelow(TreeNode node) {
        List<TreeNode> shown = new ArrayList<>();
        collectVisible(node.getChildList(), shown);
        return shown.size();
    }

    /**
     * Pre-order: each node comes before its children, and children of a collapsed node are skipped
     * entirely.
     */
    private void collectVisible(List<? extends TreeNode> nodes, List<TreeNode> out) {
        for (TreeNode node : nodes) {
            out.add(node);
            if (node.isExpand()) {
                collectVisible(node.getChildList(), out);
            }
        }
    }

    public interface OnTreeNodeListener {
        /**
         * @return true when the click is handled and the adapter must not toggle the node
         */
        boolean onClick(TreeNode treeNode, RecyclerView.ViewHolder holder, boolean isToggleClick);

        void onToggle(boolean expanded, RecyclerView.ViewHolder holder);
    }
}
