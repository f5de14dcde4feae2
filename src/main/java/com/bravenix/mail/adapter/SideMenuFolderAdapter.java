/*
 * Lists folders for the side menu and for a move dialog, each row showing the folder name, its
 * type icon, an unread count badge and, for type 5, a problem marker. The same adapter serves both
 * places: the public fromMoveDialog flag hides the count, and hasOutboxProblem turns the marker
 * on. Row colors come from a static value that the constructor loads before any row is drawn.
 */
package com.bravenix.mail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravenix.mail.R;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.utils.email.FolderUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SideMenuFolderAdapter extends BaseAdapter {

    private final List<Folder> folders;

    private static final int RESOURCE = R.layout.item_side_folder;
    /**
     * Read on every bind; a change takes effect when rows are next drawn, because setting this
     * field triggers no refresh.
     */
    public boolean fromMoveDialog = false;
    private boolean hasOutboxProblem = false;

    private final LayoutInflater inflater;

    public SideMenuFolderAdapter(Context context) {
        this.folders = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        ViewHolder.initRes(context);
    }

    /**
     * Sends no notification, so the list widget sees the change only after a later notify call,
     * such as the one in update.
     */
    public void clear() {
        folders.clear();
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Folder getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(RESOURCE, parent, false);

            holder = new ViewHolder(view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.setData(getItem(position), fromMoveDialog, isHasOutboxProblem());

        return view;
    }

    public boolean isHasOutboxProblem() {
        return hasOutboxProblem;
    }

    public void setHasOutboxProblem(boolean hasOutboxProblem) {
        this.hasOutboxProblem = hasOutboxProblem;
        // Notifies the list widget so that visible rows are redrawn with the new flag.
        notifyDataSetInvalidated();
    }

    public void update(List<Folder> folders) {
        this.folders.clear();
        this.folders.addAll(folders);
        notifyDataSetChanged();
    }

    static class ViewHolder {

        @BindView(R.id.item_side_folder_root)
        View folderRoot;
        @BindView(R.id.item_side_folder_thin)
        View folderThin;
        @BindView(R.id.item_side_folder_count_section)
        View folderCountRoot;
        @BindView(R.id.item_side_folder_name)
        TextView folderName;
        @BindView(R.id.item_side_folder_count)
        TextView folderCount;
        @BindView(R.id.item_side_folder_icon)
        ImageView folderIcon;
        @BindView(R.id.small_icon)
        ImageView smallIcon;

        /**
         * Static, so it is shared by all holders and set by initRes from each new adapter's
         * context.
         */
        private static int nonselectionColor;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        static void initRes(Context context) {
            nonselectionColor = context.getResources().getColor(R.color.white);
        }

        /**
         * Every visual state is reset first, because a recycled row may still show the marker,
         * badge or background of the folder it held before.
         */
        public void setData(Folder folder, boolean fromMoveDialog, boolean hasOutboxProblem) {
            String folderName = FolderUtil.getFolderViewName(folder);
            this.folderName.setText(folderName);
            smallIcon.setVisibility(View.GONE);
            folderIcon.setImageResource(FolderUtil.getFolderIcon(folder.getFolderType(), false));
            folderRoot.setBackgroundColor(nonselectionColor);
            folderThin.setVisibility(View.GONE);

            // A count of 0 hides the badge; any other value, for example 12, is shown as text.
            if (folder.getUnreadMessageCount() != 0) {
                folderCount.setText(Integer.toString(folder.getUnreadMessageCount()));
                folderCountRoot.setVisibility(View.VISIBLE);
            } else {
                folderCountRoot.setVisibility(View.GONE);
            }

            // folder type 5 shows the problem marker when the outbox has a problem
            if (folder.getFolderType() == 5 && hasOutboxProblem) {
                smallIcon.setVisibility(View.VISIBLE);
            }

            // Applied last so it overrides the badge decision above.
            if (fromMoveDialog) {
                folderCountRoot.setVisibility(View.GONE);
            }
        }
    }
}
