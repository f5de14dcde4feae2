package com.bravenix.mail.widget;

import com.bravenix.myofficeauth.common.view.TextWatcherAdapter;

/**
 * The mail screens' name for myofficeauth's TextWatcherAdapter: callbacks that do nothing.
 */
public class SimpleTextWatcher extends TextWatcherAdapter {
}
