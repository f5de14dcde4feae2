/*
 * Lists the user's accounts in a ListView with an add-account footer row and turns taps into
 * EventBus events or presenter calls. onAttach builds the component and injects the presenter,
 * onCreateView binds the ListView with ButterKnife, and onActivityCreated adds the footer, sets a
 * fresh adapter and attaches the presenter. The presenter feeds accounts back through
 * showAccountList and drives deletion through showConfirmationDialog and
 * closeViewAfterAccountDeleted. onDestroyView undoes the binding and the attach, so this cycle
 * repeats for each new view.
 */
package com.bravenix.mail.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bravenix.mail.R;
import com.bravenix.mail.adapter.AccountSettingsAdapter;
import com.bravenix.mail.bus.events.accounts.OnAccountSelectEvent;
import com.bravenix.mail.bus.events.accounts.OnAddAccountEvent;
import com.bravenix.mail.bus.events.accounts.OnLastAccountRemovedEvent;
import com.bravenix.mail.di.HasComponent;
import com.bravenix.mail.di.accounts.AccountsListFrComponent;
import com.bravenix.mail.di.accounts.DaggerAccountsListFrComponent;
import com.bravenix.mail.fragments.dialogs.DeleteAccountConfirmationDialog;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.presenters.account.AccountsListContract;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class AccountsListFragment extends DiReadyFragment
        implements HasComponent<AccountsListFrComponent>, AccountsListContract.AccountsListView {

    @Inject
    IDBAccountRepository dbAccountRepository;
    @Inject
    AccountsListContract.AccountsListPresenter accountsListPresenter;

    /**
     * Set by ButterKnife in onCreateView and usable only until unbind in onDestroyView.
     */
    @BindView(R.id.fr_accounts_list_lv)
    ListView listView;

    private Unbinder unbinder;
    /**
     * Holds accounts only, not the footer, so getCount() equals the footer's list position.
     */
    private AccountSettingsAdapter adapter;

    public static AccountsListFragment newInstance() {
        return new AccountsListFragment();
    }

    @Override
    protected void initDiComponent() {
        // The host activity must implement HasComponent with a component that is a Needs, or the
        // cast in getActActivity fails with a ClassCastException.
        AccountsListFrComponent.Needs actComponent = getActComponent(AccountsListFrComponent.Needs.class);
        // Kept in a field so getComponent can hand the same component out later; it stays null
        // until onAttach runs.
        component = DaggerAccountsListFrComponent.builder()
                .needs(actComponent)
                .build();
        // This runs from onAttach, so both injected fields are set before onActivityCreated
        // attaches the presenter.
        component.inject(this);
    }

    @Override
    protected int getSnackbarLayoutId() {
        return 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Inflated with the ListView as parent so its layout params resolve, but not attached,
        // since addFooterView adds it.
        View addAccountFooter = LayoutInflater.from(getActivity()).inflate(R.layout.item_add_account,
                listView, false);

        // Added before setAdapter, so the ListView wraps the adapter with the footer and every
        // position equal to the account count belongs to the footer.
        listView.addFooterView(addAccountFooter);

        adapter = new AccountSettingsAdapter(getActivity());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));

        listView.setOnItemLongClickListener((parent, view, position, id) -> onItemLongClick(view, position));

        // Attached for each new view and detached in onDestroyView, so a view made again (on
        // return from the back stack) gets the account list too.
        accountsListPresenter.attach(this);
    }

    /**
     * Example with three accounts: positions 0 to 2 post OnAccountSelectEvent with that account,
     * and position 3 is the footer and posts OnAddAccountEvent.
     */
    private void onItemClick(int position) {
        // the footer sits right after the last account
        if (adapter.getCount() == position) {
            EventBus.getDefault().post(new OnAddAccountEvent());
        } else {
            Account account = adapter.getItem(position);
            EventBus.getDefault().post(new OnAccountSelectEvent(account));
        }
    }

    /**
     * Returns false on the footer so the long press is left unhandled; on an account row it opens
     * the account menu anchored to the pressed row.
     */
    private boolean onItemLongClick(View view, final int position) {
        if (adapter.getCount() == position) {
            return false;
        }

        PopupMenu popup = new PopupMenu(getActivity(), view);
        popup.inflate(R.menu.account_settings);
        popup.show();
        // Position is captured when the menu opens, and the account is looked up only when an item
        // is chosen.
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.account_settings_delete) {
                Account account = adapter.getItem(position);
                // Nothing reaches the presenter if the adapter returns no account for that
                // position.
                if (account != null) {
                    accountsListPresenter.onDeleteAccountClicked(account);
                }
            }
            // Every menu item counts as handled, including ones this listener ignores.
            return true;
        });
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fr_accounts_list, container, false);
        // Binding must happen here because onActivityCreated runs later and already uses listView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Views are unbound and the presenter detached, ending the pairing that onActivityCreated
        // started with attach.
        unbinder.unbind();
        accountsListPresenter.detach();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showAccountList(List<Account> accounts) {
        // Replaces the adapter's accounts; the footer is owned by the ListView and stays.
        adapter.setAccountList(accounts);
    }

    @Override
    public void showConfirmationDialog(Account account) {
        // Shown in the child fragment manager; both buttons hand the decision back to the
        // presenter, and the positive one carries the account passed in here.
        DeleteAccountConfirmationDialog deleteAccountConfirmationDialog =
                DeleteAccountConfirmationDialog.showMe(getChildFragmentManager(), "");

        deleteAccountConfirmationDialog.setNegativeClickListener((dialogInterface, i) ->
                accountsListPresenter.cancelDeleteAccount());
        deleteAccountConfirmationDialog.setPositiveClickListener((dialogInterface, i) ->
                accountsListPresenter.deleteAccount(account));
    }

    @Override
    public void closeViewAfterAccountDeleted(Account account, boolean isAccountListEmpty) {
        // Only an empty list leads to an event here; otherwise this view does nothing more after
        // the delete.
        if (isAccountListEmpty) {
            EventBus.getDefault().post(new OnLastAccountRemovedEvent());
        }
    }

    private AccountsListFrComponent component;

    @Override
    public AccountsListFrComponent getComponent() {
        return component;
    }
}
