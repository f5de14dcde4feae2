// Stand-in for com.android.ex.chips2.RecipientEntry (the AOSP-derived "chips" library is not on
// Maven Central): one recipient of a RecipientEditTextView, with only the members the app calls.
package com.android.ex.chips2;

public class RecipientEntry {
  private final String displayName;
  private final String destination;
  private final boolean isValid;

  private RecipientEntry(String displayName, String destination, boolean isValid) {
    this.displayName = displayName;
    this.destination = destination;
    this.isValid = isValid;
  }

  /** An entry typed by the user rather than picked from a directory: the address is its name. */
  public static RecipientEntry constructFakeEntry(String address, boolean isValid) {
    return new RecipientEntry(address, address, isValid);
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getDestination() {
    return destination;
  }

  public boolean isValid() {
    return isValid;
  }
}
