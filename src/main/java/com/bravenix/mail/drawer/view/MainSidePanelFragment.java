/*
 * Builds the mail app's side panel: an account header on top and a tree of side-menu rows below,
 * both filled by the injected presenter through the view callbacks. The presenter pushes lists of
 * nodes into updateItems, which turns them into tree nodes for the folder adapter. Row clicks and
 * toggles go back to the presenter, and results that concern the host screen are forwarded to the
 * activity listener captured in onAttach. Views are bound in onCreateView and cleared in
 * onDestroyView, while the presenter is attached only between onStart and onStop.
 */
package com.bravenix.mail.drawer.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bravenix.mail.R;
import com.bravenix.mail.di.HasComponent;
import com.bravenix.mail.di.main.DaggerSidePanelComponent;
import com.bravenix.mail.di.main.SidePanelComponent;
import com.bravenix.mail.fragments.DiReadyFragment;
import com.bravenix.mail.fragments.dialogs.AccountOutcomingProblemDialog;
import com.bravenix.mail.presentation.sidemenu.presenter.SMNode;
import com.bravenix.mail.presentation.sidemenu.presenter.SideMenuPresenter;
import com.bravenix.mail.presentation.sidemenu.uimodel.CurrentAccountInfoUI;
import com.bravenix.mail.presentation.sidemenu.uimodel.SMAccountUI;
import com.bravenix.mail.presentation.sidemenu.uimodel.SideMenuItem;
import com.bravenix.mail.presentation.sidemenu.view.ISideMenuView;
import com.bravenix.mail.presentation.sidemenu.view.SideMenuAdapter;
import com.bravenix.mail.treefolder.FolderNodeBinder;
import com.bravenix.mail.treefolder.FolderTreeAdapter;
import com.bravenix.mail.treefolder.Item;
import com.bravenix.newmail.presentation.widget.accountsswitcher.AccountsHeaderView;
import com.bravenix.newmail.presentation.widget.accountsswitcher.AccountsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class MainSidePanelFragment extends DiReadyFragment
        implements
        HasComponent<SidePanelComponent>,
        AccountOutcomingProblemDialog.OnNegativeBtnClickListener,
        ISideMenuView,
        SideMenuAdapter.SidePanelViewHolder.SideMenuItemClickListener,
        AccountsHeaderView.OnCurrentAccountChangedListener,
        AccountsHeaderView.OnDropDownClickedListener,
        AccountsView.OnAccountSelectionAnimationEndListener {

    public static final String TAG_FRAGMENT = "sideFragment";

    /**
     * Host activity, set in onAttach and cleared in onDetach; the forwarding callbacks below
     * assume they run between those two points.
     */
    private OnSidePanelFragmentInteractionListener mListener;
    private Unbinder unbinder;
    private SidePanelComponent component;
    private SideMenuAdapter foldersAdapter;
    private List<List<SideMenuItem>> folders = new ArrayList<>();

    /**
     * The adapter actually attached to folderListView; a new empty one is made each time the view
     * is created, and it gets content only through updateItems.
     */
    private FolderTreeAdapter adapter;
    /**
     * Shared by fillFolderTreeRecycler and the animator below; it must exist before any animation
     * runs, since runPendingAnimations removes and re-adds this same instance.
     */
    private SideMenuDivider itemDecoration;

    @BindView(R.id.accounts)
    AccountsHeaderView accountsView;

    @BindView(R.id.fr_main_side_panel_folders)
    RecyclerView folderListView;

    /**
     * Each batch of pending animations first detaches the divider; isRunning calls the given
     * listener once the animations finish, or right away when none are running.
     */
    private DefaultItemAnimator sideMenuItemAnimator = new DefaultItemAnimator() {
        @Override
        public void runPendingAnimations() {
            super.runPendingAnimations();
            folderListView.removeItemDecoration(itemDecoration);
            // Restore the divider once the pending animations have finished
            isRunning(() -> {
                // The null check covers a listener that fires after onDestroyView, when unbind has
                // set folderListView to null; the count check keeps the divider from being added
                // twice when several batches each queued a listener.
                if (folderListView != null && folderListView.getItemDecorationCount() == 0) {
                    folderListView.addItemDecoration(itemDecoration);
                    folderListView.invalidateItemDecorations();
                }
            });
        }
    };

    @Inject
    SideMenuPresenter presenter;

    public MainSidePanelFragment() {

    }

    /**
     * Recursively mirrors the SMNode subtree under parent, copying each item's expanded flag; a
     * node with no children ends the recursion, so the depth follows the presenter's tree.
     */
    private void fillChildes(tellh.com.recyclertreeview_lib.TreeNode<Item> parent, SMNode child) {
        for (SMNode smNode : child.getChildNodes()) {
            SideMenuItem item = smNode.getSideMenuItem();
            tellh.com.recyclertreeview_lib.TreeNode<Item> i = new tellh.com.recyclertreeview_lib.TreeNode<>(new Item(item));
            if (item.isExpanded()) i.expand();
            parent.addChild(i);
            if (!smNode.getChildNodes().isEmpty()) fillChildes(i, smNode);
        }
    }

    /**
     * Builds one top-level tree node per input node, but only items whose parent id is 0 get their
     * subtree attached; any other node is added as a bare leaf. For example, [account with parent
     * 0 holding Inbox and Sent, folder X with parent 5] gives two entries: the account with two
     * children and X with none.
     */
    private ArrayList<tellh.com.recyclertreeview_lib.TreeNode<? extends tellh.com.recyclertreeview_lib.LayoutItemType>> fillNodes(List<SMNode> nodes) {
        ArrayList<tellh.com.recyclertreeview_lib.TreeNode<? extends tellh.com.recyclertreeview_lib.LayoutItemType>> result = new ArrayList<>();
        for (SMNode node : nodes) {
            SideMenuItem item = node.getSideMenuItem();
            tellh.com.recyclertreeview_lib.TreeNode<Item> treeItem = new tellh.com.recyclertreeview_lib.TreeNode<>(new Item(item));
            if (item.isExpanded()) treeItem.expand();
            if (item.getParentid() == 0) {
                fillChildes(treeItem, node);
            }
            result.add(treeItem);
        }
        return result;
    }

    public static MainSidePanelFragment findInstance(androidx.fragment.app.FragmentManager manager) {
        return (MainSidePanelFragment) manager.findFragmentByTag(TAG_FRAGMENT);
    }

    /**
     * Re-adds the panel under TAG_FRAGMENT in containerResId. An existing instance is removed and
     * the removal executed at once, so the add below does not meet a fragment that is still added;
     * commitAllowingStateLoss lets this run even after the activity has saved its state.
     */
    public static MainSidePanelFragment showInstance(androidx.fragment.app.FragmentManager manager, int containerResId) {
        MainSidePanelFragment sideFragment = findInstance(manager);
        if (sideFragment == null) {
            sideFragment = new MainSidePanelFragment();
        } else {
            manager.beginTransaction().remove(sideFragment).commitAllowingStateLoss();
            manager.executePendingTransactions();

        }

        manager.beginTransaction().add(containerResId, sideFragment, TAG_FRAGMENT).commitAllowingStateLoss();
        return sideFragment;
    }

    @Override
    public void accountChanged() {
        accountsView.resetDropdown();
    }

    /**
     * Sets up the recycler with a layout manager, the divider, the divider-hiding animator and an
     * empty FolderTreeAdapter whose rows all use FolderNodeBinder.
     */
    public void fillFolderTreeRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        itemDecoration = new SideMenuDivider(getContext());
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.img_divider));
        folderListView.addItemDecoration(itemDecoration);
        folderListView.setItemAnimator(sideMenuItemAnimator);
        folderListView.setLayoutManager(layoutManager);
        adapter = new FolderTreeAdapter(new ArrayList<>(), Collections.singletonList(new FolderNodeBinder()));
        folderListView.setAdapter(adapter);
        adapter.setOnTreeNodeListener(new FolderTreeAdapter.OnTreeNodeListener() {
            @Override
            public boolean onClick(tellh.com.recyclertreeview_lib.TreeNode treeNode, RecyclerView.ViewHolder holder, boolean isToggleClick) {
                Item item = (Item) treeNode.getContent();
                // A toggle on a collapsed FOLDER node asks the presenter to expand it; every other
                // toggle, including one on a collapsed node of another type, reports a collapse.
                // Toggles return false, plain clicks return true.
                if (isToggleClick) {
                    if (!treeNode.isExpand() && (item.getSideMenuItem().getType() == SideMenuItem.SideMenuItemType.FOLDER)) {
                        presenter.setFolderExpanded(item.getSideMenuItem().getId());
                    } else {
                        presenter.setFolderCollapsed(item.getSideMenuItem().getId());
                    }
                    // The arrow rotation uses the same !treeNode.isExpand() test as the expand branch
                    // above.
                    onToggle(!treeNode.isExpand(), holder);
                } else {
                    // Plain clicks dispatch by row type: ACTION rows run their own action, FOLDER
                    // and ACCOUNT rows pass their id to the presenter, and any other type does
                    // nothing but still returns true.
                    switch (item.getSideMenuItem().getType()) {
                        case ACTION:
                            item.getSideMenuItem().performAction();
                            break;
                        case FOLDER:
                            presenter.selectFolder(item.getSideMenuItem().getId());
                            break;
                        case ACCOUNT:
                            presenter.selectAccount(item.getSideMenuItem().getId());
                            break;
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onToggle(boolean expanded, RecyclerView.ViewHolder holder) {
                // The cast holds because the adapter was built with FolderNodeBinder as its only
                // binder. rotationBy is relative, so alternating +180 and -180 turns the arrow
                // over and back.
                FolderNodeBinder.ViewHolder dirViewHolder = (FolderNodeBinder.ViewHolder) holder;
                final ImageView ivArrow = dirViewHolder.getExpandIcon();
                int rotateDegree = expanded ? 180 : -180;
                ivArrow.animate().rotationBy(rotateDegree).start();
            }
        });
    }

    @Override
    public void folderSelected() {
        mListener.onFolderSelectionComplete();
    }

    @Override
    protected void initDiComponent() {
        // The parent dependencies come from the activity's component; the built component then
        // assigns presenter into this fragment, and getComponent returns null until this has run.
        SidePanelComponent.Needs parentComponent = getActComponent(SidePanelComponent.Needs.class);
        component = DaggerSidePanelComponent
                .builder()
                .needs(parentComponent)
                .build();
        component.inject(this);
    }

    /**
     * A current-account change in the header and an account click both lead to the same presenter
     * call.
     */
    @Override
    public void onAccountChanged(long id) {
        presenter.selectAccount(id);
    }

    @Override
    public void onAccountClicked(long id) {
        presenter.selectAccount(id);
    }

    /**
     * Fails fast with IllegalStateException when the host does not implement
     * OnSidePanelFragmentInteractionListener, so later callbacks can use mListener without a type
     * check.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnSidePanelFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new IllegalStateException(activity.toString()
                    + " must implement OnSidePanelFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fr_main_side_panel, container, false);
        // Fills accountsView and folderListView; the returned Unbinder sets them back to null in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        accountsView.setOnCurrentAccountChangedListener(this);
        accountsView.setOnDropDownClickedListener(this);
        accountsView.setOnAccountSelectionAnimationEndListener(this);

        foldersAdapter = new SideMenuAdapter(this);
        foldersAdapter.setHasStableIds(true);

        // Must follow the bind above, since it works on folderListView.
        fillFolderTreeRecycler();
        return view;
    }

    @Override
    public void onDestroyView() {
        // After this the bound view fields are null, which is why the animator's listener checks
        // folderListView.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onDropDownClicked(boolean isSelected) {
        presenter.dropDownClicked(isSelected);
    }

    @Override
    public void onFolderClicked(long id) {
        presenter.selectFolder(id);
    }

    @Override
    public void onNegativeBtnClick() {
        presenter.resetSendingAttempts();
    }

    @Override
    public void onSelectionComplete() {
        mListener.onAccountSelectionComplete();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached on each start and detached in onStop, so the presenter is attached only while
        // the fragment is started.
        presenter.onAttach(this);
    }

    @Override
    public void onStop() {
        presenter.onDetach();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void performAddAccount() {
        mListener.onSidePanelCreateAccount(true);
    }

    @Override
    public void showSelectedAccount(CurrentAccountInfoUI temp) {
        accountsView.selectAccount(temp);
    }

    @Override
    public void showSettings() {
        mListener.onSidePanelOpenAccountSettings();
    }

    @Override
    public void updateAccounts(List<SMAccountUI> items) {
        accountsView.setAccounts(items);
    }

    @Override
    public void updateItems(List<SMNode> items) {
        // Each update rebuilds the whole tree from the presenter's nodes; expansion comes from
        // each item's isExpanded flag, not from the tree shown before.
        adapter.update(fillNodes(items));
    }

    @Override
    public SidePanelComponent getComponent() {
        return component;
    }

    @Override
    protected int getSnackbarLayoutId() {
        return 0;
    }

    /**
     * Callbacks the host activity must provide; onAttach rejects an activity that does not
     * implement them.
     */
    @Deprecated
    public interface OnSidePanelFragmentInteractionListener {
        void onFolderSelectionComplete();

        void onAccountSelectionComplete();

        void onSidePanelCreateAccount(boolean validate);

        void onSidePanelOpenAccountSettings();
    }
}
