// Stand-in for com.android.ex.chips2.RecipientEditTextView (the AOSP-derived "chips" library is
// not on Maven Central): a text field holding recipients as "<address>, " tokens ahead of the
// text being typed; invalid recipients are marked with an error colour.
package com.android.ex.chips2;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.widget.MultiAutoCompleteTextView;
import java.util.ArrayList;
import java.util.List;

public class RecipientEditTextView extends MultiAutoCompleteTextView {
  private static final int INVALID_COLOR = Color.rgb(0xF4, 0xC7, 0xC3);

  private final List<RecipientEntry> recipients = new ArrayList<>();

  public RecipientEditTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private static String token(RecipientEntry entry) {
    return "<" + entry.getDestination() + ">, ";
  }

  /** Adds the recipient's token after the recipients already in the field. */
  public void appendRecipientEntry(RecipientEntry entry) {
    Editable text = getText();
    int start = 0;
    for (RecipientEntry present : getSortedRecipients()) {
      start = Math.max(start, text.toString().indexOf(token(present)) + token(present).length());
    }
    String token = token(entry);
    recipients.add(entry);
    text.insert(start, token);
    if (!entry.isValid()) {
      text.setSpan(new BackgroundColorSpan(INVALID_COLOR), start, start + token.length() - 2,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
  }

  /** Removes the recipient with the entry's address and its token. */
  public void removeRecipientEntry(RecipientEntry entry) {
    for (RecipientEntry present : getSortedRecipients()) {
      if (present.getDestination().equals(entry.getDestination())) {
        recipients.remove(present);
        Editable text = getText();
        int start = text.toString().indexOf(token(present));
        text.delete(start, start + token(present).length());
        return;
      }
    }
  }

  /** The recipients whose tokens are still in the field, in the order they were added. */
  public List<RecipientEntry> getSortedRecipients() {
    String text = getText().toString();
    List<RecipientEntry> present = new ArrayList<>();
    for (RecipientEntry entry : recipients) {
      if (text.contains(token(entry))) {
        present.add(entry);
      }
    }
    recipients.retainAll(present);
    return present;
  }
}
