/*
 * Fills a list of mailbox providers, each row showing either the provider's image or, when it has
 * none, its name. Rows are recycled through a holder kept in the view's tag. Each newly inflated
 * row gets a view id chosen by the provider kind, so other code can find a given provider's row by
 * id.
 */
package com.bravenix.mail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravenix.mail.R;
import com.bravenix.mail.model.MailBox;

import java.util.List;

public class MailBoxesAdapter extends ArrayAdapter<MailBox> {

    private final LayoutInflater inflater;
    private final int resource;

    public MailBoxesAdapter(Context context, int textViewResourceId, List<MailBox> objects) {
        super(context, textViewResourceId, objects);
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        resource = textViewResourceId;
    }

    /**
     * Maps the provider kind to a fixed view id; a kind not listed here leaves the id the layout
     * gave the view.
     */
    private void setId(@NonNull View view, @NonNull MailBox mailBox) {
        switch (mailBox.getMailBox()) {
            case PRIVATE_CLOUD:
                view.setId(R.id.auth_item_psn);
                break;
            case OUTLOOK:
                view.setId(R.id.auth_item_outlook);
                break;
            case GMAIL:
                view.setId(R.id.auth_item_google);
                break;
            case MAIL_RU:
                view.setId(R.id.auth_item_mailru);
                break;
            case YANDEX:
                view.setId(R.id.auth_item_yandex);
                break;
            case OTHER:
                view.setId(R.id.auth_item_other);
                break;
        }
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        final MailBox exampleMailBox = getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(resource, parent, false);

            // The id is set only when the row is first inflated; a reused convertView keeps the id
            // it got then, whatever item it now shows.
            if (exampleMailBox != null) {
                setId(convertView, exampleMailBox);
            }

            holder = new ViewHolder(convertView);
            // Storing the holder as the tag lets later calls skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.setData(exampleMailBox);

        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView txt;

        ViewHolder(@NonNull View view) {
            this.img = view.findViewById(R.id.list_item_icon);
            this.txt = view.findViewById(R.id.list_item_body_text);
        }

        /**
         * Exactly one of image and name is visible after each call, because a recycled row may
         * have shown the other one.
         */
        public void setData(@NonNull MailBox mailBox) {
            // -1 means the mailbox has no image, so its name is shown instead
            if (mailBox.getImg() == -1) {
                txt.setText(mailBox.getName());
                txt.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
            } else {
                img.setImageResource(mailBox.getImg());
                txt.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
            }
        }
    }
}
