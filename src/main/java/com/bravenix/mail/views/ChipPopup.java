package com.bravenix.mail.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravenix.mail.R;
import com.bravenix.mail.model.Contact;
import com.bravenix.mail.utils.Utility;

/**
 * This class defines a convenience class for a popup which shows some information about
 * the contact. It contains some actions that can be done for use with a contact.
 */
public class ChipPopup extends PopupWindow implements View.OnClickListener {

    /**
     * This callback will be used for calling user actions.
     */
    public interface ChipPopupListener {
        void onChipCompose(ChipPopup contactPopup);

        void onChipCopy(ChipPopup contactPopup);

        void onChipAdd(ChipPopup chipPopup);
    }


    /**
     * The callback set for user action events.
     */
    private ChipPopupListener callback;

    @BindView(R.id.chip_popup_icon)
    ImageView icon;
    @BindView(R.id.chip_popup_name)
    TextView name;
    @BindView(R.id.chip_popup_email)
    TextView email;
    @BindView(R.id.chip_popup_copy)
    Button copyBtn;
    @BindView(R.id.chip_popup_add_contact)
    Button addBtn;
    @BindView(R.id.chip_popup_compose)
    Button composeBtn;

    /**
     * The current contact which is set to the popup.
     */
    private Contact contact;


    /**
     * Creates the popup with the given content view and size.
     *
     * @param contentView     - the content view.
     * @param popupWidth      - the popup width.
     * @param popupHeight     - the popup height.
     * @param focusable       - true if the popup window should be focusable, false otherwise.
     */
    public ChipPopup(View contentView, int popupWidth, int popupHeight, boolean focusable) {
        super(contentView, popupWidth, popupHeight, focusable);
    }

    /**
     * A new instance of the popup created by passing all the needed dependencies.
     *
     * @param context - the context.
     * @param width   - the desired width.
     * @param callback - {@link ChipPopupListener} the callback for the result.
     * @param contact - the contact which should be shown.
     * @return {@link ChipPopup}  a view for showing the contact information and actions.
     */
    public static ChipPopup create(Context context, int width, ChipPopupListener callback, Contact contact) {
        // Inflated without a parent. The popup supplies the window, so root layout params are not
        // applied.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popup_contact_view, null, false);

        // The popup is 50 pixels wider than the requested width. It is focusable so it can take
        // key input.
        ChipPopup contactPopup = new ChipPopup(view, width + 50, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        contactPopup.contact = contact;
        contactPopup.callback = callback;
        // Binding must follow inflation and precede any use of icon, name, email or the buttons
        // below.
        ButterKnife.bind(contactPopup, view);
        // An empty drawable gives the popup a non-null background. On older platform versions
        // PopupWindow needs this to dismiss on outside touches and the back key.
        contactPopup.setBackgroundDrawable(new BitmapDrawable());

        // The name row is hidden when the name is empty, or when it equals the literal "null "
        // (trailing space, any case).
        if (TextUtils.isEmpty(contact.getName())  || "null ".equalsIgnoreCase(contact.getName())) {
            contactPopup.name.setVisibility(View.GONE);
        } else {
            contactPopup.name.setText(contact.getName());
            contactPopup.name.setVisibility(View.VISIBLE);
        }

        contactPopup.email.setText(contact.getEmail());

        contactPopup.copyBtn.setOnClickListener(contactPopup);
        contactPopup.addBtn.setOnClickListener(contactPopup);
        contactPopup.composeBtn.setOnClickListener(contactPopup);

        LinearLayout idForAvatarContainer = view.findViewById(R.id.item_name_color_section);

        // The avatar colour is chosen from the email address, not from the name.
        int accountColorNumber = Utility.getColorNumberForAvatar(contact.getEmail());
        // Tinting is skipped if the layout has no colour section. The initials view below is used
        // without such a check.
        if (idForAvatarContainer != null) {
            idForAvatarContainer.getBackground().setColorFilter(Color.parseColor(
                    Utility.getColorByNumber(accountColorNumber)),
                    PorterDuff.Mode.MULTIPLY);
        }
        TextView initialsText = view.findViewById(R.id.item_side_folder_count);
        //add the contact's initials to avatar
        initialsText.setText(Utility.getInitials(contact));

        return contactPopup;
    }

    public Contact getContact() {
        return contact;
    }

    /**
     * A callback invoked when a user action occurs.
     *
     * @param view - the view that was clicked.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();

        // Without a callback every click is ignored. IDs outside the three buttons fall through
        // the switch.
        if (callback == null) return;

        switch (id) {
            case R.id.chip_popup_add_contact:
                callback.onChipAdd(this);
                break;
            case R.id.chip_popup_compose:
                callback.onChipCompose(this);
                break;
            case R.id.chip_popup_copy:
                callback.onChipCopy(this);
                break;
        }
    }
}
