// Stand-in for com.android.ex.chips2.RecipientEditTextView (the AOSP-derived "chips" library is
// not on Maven Central): a text field holding recipients as "<address>, " tokens ahead of the
// text being typed; a typed comma or semicolon ends an address, which becomes a recipient (invalid
// ones, by the field's validator, are marked with an error colour).
package com.android.ex.chips2;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.widget.MultiAutoCompleteTextView;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecipientEditTextView extends MultiAutoCompleteTextView {
  private static final int INVALID_COLOR = Color.rgb(0xF4, 0xC7, 0xC3);
  /**
   * Blanks ahead of the typed text, or an address ended by a comma or semicolon (angle brackets
   * belong to tokens: what is left of a token partly deleted is not taken as an address).
   */
  private static final Pattern ENDED = Pattern.compile("\\s+|([^,;<>]*)[,;]\\s*");

  private final List<RecipientEntry> recipients = new ArrayList<>();
  private boolean committing;

  public RecipientEditTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override
      public void afterTextChanged(Editable text) {
        if (!committing) {
          committing = true;
          try {
            commitEndedAddresses(text);
          } finally {
            committing = false;
          }
        }
      }
    });
  }

  /** Each address of the typed text that a comma or semicolon ends becomes a recipient. */
  private void commitEndedAddresses(Editable text) {
    for (int start = typedStart(); ; start = typedStart()) {
      Matcher ended = ENDED.matcher(text.subSequence(start, text.length()));
      if (!ended.lookingAt()) {
        return;
      }
      text.delete(start, start + ended.end());
      String address = ended.group(1) == null ? "" : ended.group(1).trim();
      if (!address.isEmpty()) {
        appendRecipientEntry(RecipientEntry.constructFakeEntry(address,
            getValidator() == null || getValidator().isValid(address)));
      }
    }
  }

  /** Where the text being typed begins: after the last recipient's token. */
  private int typedStart() {
    String text = getText().toString();
    int start = 0;
    for (RecipientEntry present : getSortedRecipients()) {
      start = Math.max(start, text.indexOf(token(present)) + token(present).length());
    }
    return start;
  }

  private static String token(RecipientEntry entry) {
    return "<" + entry.getDestination() + ">, ";
  }

  /** Adds the recipient's token after the recipients already in the field. */
  public void appendRecipientEntry(RecipientEntry entry) {
    Editable text = getText();
    int start = typedStart();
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
