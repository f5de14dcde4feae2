/*
 * Supplies rows for a selectable list of server security types, such as a spinner, drawing the
 * closed view and the drop-down rows from separate layouts. The chosen type is held in select only
 * for display: the drop-down row whose value matches it is drawn in orange.
 */
package com.bravenix.mail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravenix.mail.App;
import com.bravenix.mail.R;
import com.bravenix.mail.auth.model.entity.SecurityType;

import java.util.List;
import java.util.Objects;

public class ServerSecurityAdapter extends BaseAdapter {

    private SecurityType select;
    private final LayoutInflater inflater;
    private final List<SecurityType> items;

    public ServerSecurityAdapter(List<SecurityType> items, Context context) {
        // Fails with a NullPointerException at construction if the context gives no inflater.
        this.inflater = (LayoutInflater) Objects.requireNonNull(context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE));
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SecurityType getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so the orange color set for the selected row
        // never carries over to other rows.
        convertView = inflater.inflate(R.layout.item_security_down, parent, false);

        TextView textView = convertView.findViewById(R.id.item_security_title);

        SecurityType type = getItem(position);
        // Types are matched by getValue, not by identity, so an equal type from another list still
        // counts as selected.
        if (select != null && select.getValue() == type.getValue())  {
            textView.setTextColor(App.getContext().getResources().getColor(R.color.nc_orange));
        }

        textView.setText(getItem(position).getName());

        return convertView;
    }

    public List<SecurityType> getItems() {
        // Returns the list given to the constructor, not a copy.
        return items;
    }

    public SecurityType getSelect() {
        return select;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.item_security, parent, false);

        TextView textView = convertView.findViewById(R.id.item_security_title);

        textView.setText(getItem(position).getName());

        return convertView;
    }

    public void setSelect(SecurityType select)  {
        this.select = select;
    }
}
