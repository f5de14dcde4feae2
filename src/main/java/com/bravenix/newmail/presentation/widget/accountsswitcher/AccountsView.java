/*
 * Shows a horizontal row of one-letter account badges followed by a plus badge, and passes taps to
 * listeners set from outside. setAccounts rebuilds every child and tags each account badge with
 * its account id. setSelectedAccount finds badges by that tag and marks the match. When the
 * selection moves from one account to another, it scales the new badge up and the end of that
 * animation calls the animation-end listener. Listeners are read only when a tap or animation end
 * happens, so they may be set before or after setAccounts.
 */
package com.bravenix.newmail.presentation.widget.accountsswitcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravenix.mail.R;
import com.bravenix.mail.presentation.sidemenu.uimodel.SMAccountUI;

import java.util.List;

/**
 * Row of round account badges (initials) with a plus badge at the end. A tap on a badge reports
 * its account; the plus asks for the full list. When the selected account changes from one account
 * to another, the new badge is animated and the end of that animation is reported.
 */
public class AccountsView extends LinearLayout {

    /**
     * Marker for "nothing selected yet"; setSelectedAccount neither animates nor reports when the
     * previous id equals it.
     */
    private static final long NO_ACCOUNT = -1;

    private OnPlusClickListener onPlusClickListener;
    private OnAccountClickedListener onAccountClickedListener;
    private OnAccountSelectionAnimationEndListener onAccountSelectionAnimationEndListener;
    /**
     * Starts at NO_ACCOUNT, so the first setSelectedAccount call only marks a badge. Kept across
     * rebuilds so that new badges come up already selected.
     */
    private long selectedAccountId = NO_ACCOUNT;

    public AccountsView(Context context) {
        this(context, null);
    }

    public AccountsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Removes every child first, so a second call replaces the badges instead of appending; an
     * empty list leaves only the plus badge.
     */
    public void setAccounts(List<SMAccountUI> accounts) {
        removeAllViews();
        for (SMAccountUI account : accounts) {
            // The name is used when it is neither null nor empty, otherwise the email. The first
            // letter is upper-cased, and "?" is used when both are missing; e.g. name "" and email
            // "bob@x" give "B".
            String title = account.getName() != null && !account.getName().isEmpty() ? account.getName() : account.getEmail();
            TextView badge = addBadge(title == null || title.isEmpty() ? "?" : title.substring(0, 1).toUpperCase());
            // setSelectedAccount matches badges with Long.valueOf(id).equals(tag), so the tag must
            // box to that Long.
            badge.setTag(account.getId());
            badge.setContentDescription(account.getEmail());
            badge.setSelected(account.getId() == selectedAccountId);
            badge.setOnClickListener(v -> {
                if (onAccountClickedListener != null) {
                    onAccountClickedListener.onAccountClicked(account.getId());
                }
            });
        }
        // Has no tag, so Long.equals(null) keeps it from ever being selected.
        TextView plus = addBadge("+");
        plus.setContentDescription(getContext().getString(R.string.add_account));
        plus.setOnClickListener(v -> {
            if (onPlusClickListener != null) {
                onPlusClickListener.onPlusClicked();
            }
        });
    }

    /**
     * Sets the selected state on every child, which leaves the plus badge and every non-matching
     * badge unselected.
     */
    public void setSelectedAccount(long accountId) {
        long previous = selectedAccountId;
        selectedAccountId = accountId;
        View selected = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isSelected = Long.valueOf(accountId).equals(child.getTag());
            child.setSelected(isSelected);
            if (isSelected) selected = child;
        }
        // No animation and no end callback on the first selection or when the same id is set
        // again.
        if (previous == NO_ACCOUNT || previous == accountId) {
            return;
        }
        Runnable end = () -> {
            if (onAccountSelectionAnimationEndListener != null) {
                onAccountSelectionAnimationEndListener.onSelectionComplete();
            }
        };
        // The new id has no badge, so completion is reported at once instead of being lost.
        if (selected == null) {
            end.run();
            return;
        }
        int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        // Example: switching from id 3 to id 7 shrinks badge 7 to 0.6 and grows it back to 1 over
        // config_shortAnimTime milliseconds. Only then does withEndAction call
        // onSelectionComplete, after this method has returned.
        selected.setScaleX(0.6f);
        selected.setScaleY(0.6f);
        selected.animate().scaleX(1f).scaleY(1f).setDuration(duration).withEndAction(end).start();
    }

    /**
     * Builds a square badge of the accounts_view_badge size with a quarter of that size as its end
     * margin (40px gives 10px). It is appended at the end, so the order of calls sets the order of
     * the row.
     */
    private TextView addBadge(String text) {
        TextView badge = new TextView(getContext());
        int size = getResources().getDimensionPixelSize(R.dimen.accounts_view_badge);
        LayoutParams params = new LayoutParams(size, size);
        params.setMarginEnd(size / 4);
        badge.setLayoutParams(params);
        badge.setGravity(Gravity.CENTER);
        badge.setText(text);
        badge.setTextColor(getResources().getColor(R.color.white));
        badge.setBackgroundResource(R.drawable.accounts_view_badge);
        addView(badge);
        return badge;
    }

    public void setOnPlusClickListener(OnPlusClickListener onPlusClickListener) {
        this.onPlusClickListener = onPlusClickListener;
    }

    public void setOnAccountClickedListener(OnAccountClickedListener onAccountClickedListener) {
        this.onAccountClickedListener = onAccountClickedListener;
    }

    public void setOnAccountSelectionAnimationEndListener(OnAccountSelectionAnimationEndListener listener) {
        this.onAccountSelectionAnimationEndListener = listener;
    }

    public interface OnPlusClickListener {
        void onPlusClicked();
    }

    public interface OnAccountClickedListener {
        void onAccountClicked(long accountId);
    }

    public interface OnAccountSelectionAnimationEndListener {
        void onSelectionComplete();
    }
}
