/*
 * Lists accounts by email in an AdapterView, reading only from its own list rather than from
 * ArrayAdapter's internal storage. setAccountList replaces that list and notifies observers.
 * getCount, getItem, getItemId and getView all index the same list, so they agree with one
 * another.
 */
package com.bravenix.mail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravenix.mail.R;
import com.bravenix.mail.model.account.Account;

import java.util.ArrayList;
import java.util.List;

public class AccountSettingsAdapter extends ArrayAdapter<Account> {

    /**
     * Backing list. The superclass was given no objects and getCount reads this list, so
     * ArrayAdapter's own add or remove calls change nothing shown.
     */
    private final List<Account> accountList = new ArrayList<>();
    private Context context;

    public AccountSettingsAdapter(Context context) {
        super(context, 0);
        this.context = context;
    }

    @Override
    public int getCount() {
        return accountList.size();
    }

    /**
     * The row id is the account's own id rather than its position.
     */
    @Override
    public long getItemId(int i) {
        return accountList.get(i).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Account item = accountList.get(position);
        AccountSettingsAdapter.ViewHolder holder;

        // New rows are inflated with a holder stored in the view's tag; recycled rows get their
        // holder back from that tag.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater == null)
                return convertView;
            convertView = layoutInflater.inflate(R.layout.item_accounts, parent, false);
            holder = new AccountSettingsAdapter.ViewHolder(convertView);
            holder.emailTxt = convertView.findViewById(R.id.item_account_email);
            convertView.setTag(holder);

        } else {
            holder = (AccountSettingsAdapter.ViewHolder) convertView.getTag();
        }

        holder.emailTxt.setText(item.getEmail());

        return convertView;
    }

    /**
     * Copies the accounts in, so later changes to the caller's list are not seen until this is
     * called again; passing null throws.
     */
    public void setAccountList(List<Account> accounts) {
        accountList.clear();
        accountList.addAll(accounts);
        notifyDataSetChanged();
    }

    @Override
    public Account getItem(int position) {
        return accountList.get(position);
    }

    static class ViewHolder {

        @BindView(R.id.item_account_email)
        TextView emailTxt;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
