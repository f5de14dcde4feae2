package com.bravenix.mail.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravenix.mail.R;
import com.bravenix.mail.model.Contact;

/**
 * Holds the name label of a recipient chip (layout item_recipient) and fills it from a contact:
 * the name when there is one, else the e-mail address.
 */
public class ContactViewHolder {

    private final TextView nameView;

    public ContactViewHolder(View itemView) {
        nameView = itemView.findViewById(R.id.item_recipient_name);
    }

    public void setData(Contact contact) {
        String name = contact.getName();
        nameView.setText(TextUtils.isEmpty(name) ? contact.getEmail() : name);
    }
}
