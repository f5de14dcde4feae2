package com.bravenix.mail.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bravenix.mail.model.account.Account;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list of the mail accounts the letter can be sent from; a tap hands the chosen
 * account to the listener.
 */
public class PopupSelectSender extends PopupWindow {

    /**
     * Told which account was tapped; dismissing the popup is up to the listener.
     */
    public interface OnSenderSelectListener {
        void onSenderSelected(PopupSelectSender sender, Account account);
    }

    private PopupSelectSender(ListView listView) {
        super(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public static PopupSelectSender create(Context context, final List<Account> accounts,
                                           final OnSenderSelectListener listener) {
        List<String> emails = new ArrayList<>();
        for (Account account : accounts) {
            emails.add(account.getEmail());
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, emails));
        final PopupSelectSender popup = new PopupSelectSender(listView);
        popup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popup.setOutsideTouchable(true);
        listView.setOnItemClickListener((parent, view, position, id) ->
                listener.onSenderSelected(popup, accounts.get(position)));
        return popup;
    }
}
