package com.bravenix.newmail.presentation.widget.event;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bravenix.mail.calendar.ResponseType;
import com.bravenix.newmail.presentation.model.event.Event;
import com.bravenix.ui.R;

/**
 * Compound view that inflates v_event_view into itself and binds every child once in the
 * constructor.
 */
public class EventView extends ConstraintLayout {

    private AppCompatTextView locationTextView;
    private AppCompatTextView timeTextView;
    private AppCompatTextView repeatTextView;
    private AppCompatTextView descriptionTextView;
    private ViewGroup responseLayout;
    private AppCompatImageView responseImageView;

    private AppCompatTextView responseTextView;

    private Group locationGroup;
    private Group descriptionGroup;
    private Group timeGroup;
    private Group repeatGroup;
    private Group responseGroup;

    private AppCompatButton acceptButton;
    private AppCompatButton tentativeButton;
    private AppCompatButton declineButton;

    public EventView(Context context) {
        this(context, null);
    }

    public EventView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(com.bravenix.mail.R.layout.v_event_view, this, true);

        locationTextView = findViewById(com.bravenix.mail.R.id.event_location);
        timeTextView = findViewById(com.bravenix.mail.R.id.event_time);
        repeatTextView = findViewById(com.bravenix.mail.R.id.event_repeat);
        descriptionTextView = findViewById(com.bravenix.mail.R.id.event_description);
        responseLayout = findViewById(com.bravenix.mail.R.id.response_layout);
        responseImageView = findViewById(com.bravenix.mail.R.id.response_image_view);
        descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());

        responseTextView = findViewById(com.bravenix.mail.R.id.event_response);

        locationGroup = findViewById(com.bravenix.mail.R.id.location_group);
        descriptionGroup = findViewById(com.bravenix.mail.R.id.description_group);
        timeGroup = findViewById(com.bravenix.mail.R.id.time_group);
        repeatGroup = findViewById(com.bravenix.mail.R.id.repeat_group);
        responseGroup = findViewById(com.bravenix.mail.R.id.response_group);

        acceptButton = findViewById(com.bravenix.mail.R.id.accept_button);
        tentativeButton = findViewById(com.bravenix.mail.R.id.tentative_button);
        declineButton = findViewById(com.bravenix.mail.R.id.decline_button);
    }

    /**
     * When hidden, only the group goes GONE and the text view keeps whatever text it had before.
     */
    private void showTextViewEvent(AppCompatTextView textView, Group group, int stringRes, boolean isNeedShow) {
        if (isNeedShow) {
            textView.setText(stringRes);
            group.setVisibility(View.VISIBLE);
        } else {
            group.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the resource overload, but for a string value.
     */
    private void showTextViewEvent(AppCompatTextView textView, Group group, String text, boolean isNeedShow) {
        if (isNeedShow) {
            textView.setText(text);
            group.setVisibility(View.VISIBLE);
        } else {
            group.setVisibility(View.GONE);
        }
    }

    /**
     * The response layout background must be a LayerDrawable with at least two layers: layer 0 is
     * the highlight and layer 1 is the outline. The response type must be non-null and one of the
     * three cases handled below.
     */
    private void tintBackground(ResponseType responseType) {
        LayerDrawable drawable = (LayerDrawable) DrawableCompat.wrap(responseLayout.getBackground());

        int highlightColor = 0;
        int outlineColor = 0;

        switch (responseType) {
            case ACCEPTED:
                highlightColor = R.color.vds_success_highlight;
                outlineColor = R.color.vds_success_outline;
                break;
            case DECLINED:
                highlightColor = R.color.vds_error_highlight;
                outlineColor = R.color.vds_error_outline;
                break;
            case TENTATIVE:
                highlightColor = R.color.vds_gray_highlight;
                outlineColor = R.color.vds_gray_outline;
                break;
        }

        DrawableCompat.setTint(drawable.getDrawable(0), ContextCompat.getColor(getContext(), highlightColor));
        DrawableCompat.setTint(drawable.getDrawable(1), ContextCompat.getColor(getContext(), outlineColor));

        // Setting the wrapped drawable again makes the layout show the new tints.
        responseLayout.setBackground(drawable);
    }

    /**
     * True only when every bit of isEnabled is set in code. For example, code 10 (8|2) gives true
     * for 8 and 2 and false for 4.
     */
    private boolean getIsEnabled(int isEnabled, int code) {
        return (code & isEnabled) == isEnabled;
    }

    public void setAcceptButtonClickListener(OnClickListener onClickListener) {
        acceptButton.setOnClickListener(onClickListener);
    }

    public void setDeclineButtonClickListener(OnClickListener onClickListener) {
        declineButton.setOnClickListener(onClickListener);
    }

    public void setTentativeButtonClickListener(OnClickListener onClickListener) {
        tentativeButton.setOnClickListener(onClickListener);
    }

    /**
     * Bit 2 enables decline, bit 4 tentative and bit 8 accept, and all other bits are ignored.
     * Code 14 enables all three and code 0 disables them all.
     */
    public void setButtonsEnabled(int code) {
        declineButton.setEnabled(getIsEnabled(2, code));
        tentativeButton.setEnabled(getIsEnabled(4, code));
        acceptButton.setEnabled(getIsEnabled(8, code));
    }

    public void showEvent(Event event) {
        showTextViewEvent(locationTextView, locationGroup, event.getLocation(), !TextUtils.isEmpty(event.getLocation()));
        showTextViewEvent(timeTextView, timeGroup, event.getTime(), !TextUtils.isEmpty(event.getTime()));
        // Unlike the other rows, this one is shown when a recurrence rule exists, even if the
        // repeat text is empty.
        showTextViewEvent(repeatTextView, repeatGroup, event.getRepeat(), event.hasRecurrenceRule());
        showTextViewEvent(descriptionTextView, descriptionGroup, event.getDescription(), !TextUtils.isEmpty(event.getDescription()));

        // Button visibility does not depend on the response block, so the buttons and an existing
        // response can appear together.
        int visibility = event.needToResponse() ? View.VISIBLE : View.GONE;
        acceptButton.setVisibility(visibility);
        tentativeButton.setVisibility(visibility);
        declineButton.setVisibility(visibility);

        if (event.isResponse()) {
            responseGroup.setVisibility(View.VISIBLE);
            // getResponseResource must be a string resource id and getResponseDrawableResource a
            // drawable id.
            responseTextView.setText(getResources().getString(event.getResponseResource()));
            responseImageView.setImageResource(event.getResponseDrawableResource());
            tintBackground(event.getResponseType());
        } else {
            responseGroup.setVisibility(View.GONE);
        }
    }

}
