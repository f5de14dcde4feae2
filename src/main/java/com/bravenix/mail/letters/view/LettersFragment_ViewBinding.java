/*
 * Binds a LettersFragment's views from one inflated layout and routes its button clicks back to
 * the fragment. The constructor looks up each id in source, casts the view where the field has a
 * narrower type, and stores it in the fragment. For clickable views it also keeps its own
 * reference in a view7f0a field so the listener can be removed later. unbind reverses this once:
 * it clears the fragment fields and detaches every listener, and a second call throws.
 */
package com.bravenix.mail.letters.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bravenix.mail.R;
import com.bravenix.mail.views.CircularProgressBar;

public class LettersFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here marks the bindings as already cleared.
   */
  private LettersFragment target;

  private View view7f0a01bb;

  private View view7f0a01c1;

  private View view7f0a01bd;

  private View view7f0a01bf;

  private View view7f0a01bc;

  private View view7f0a01be;

  public LettersFragment_ViewBinding(final LettersFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description text if the id is not in the layout, so
    // the layout must contain every id looked up here. castView likewise fails if the view is not
    // an ImageButton.
    view = Utils.findRequiredView(source, R.id.fr_message_list_bottom_toolbar_delete, "field 'deleteMessagesButton' and method 'doActionWithSelectedMessages'");
    target.deleteMessagesButton = Utils.castView(view, R.id.fr_message_list_bottom_toolbar_delete, "field 'deleteMessagesButton'", ImageButton.class);
    view7f0a01bb = view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap does not run
    // the fragment method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doActionWithSelectedMessages(clicked);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fr_message_list_swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_message_list_collection, "field 'recyclerView'", EmptyRecyclerView.class);
    target.bottomShadow = Utils.findRequiredView(source, R.id.fr_message_list_bottom_shadow, "field 'bottomShadow'");
    target.bottomSection = Utils.findRequiredView(source, R.id.fr_message_list_bottom_section, "field 'bottomSection'");
    target.centerProgressBar = Utils.findRequiredViewAsType(source, R.id.letters_list_progress, "field 'centerProgressBar'", CircularProgressBar.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.letters_list_progress_layout, "field 'progressBarLayout'", FrameLayout.class);
    target.emptyFolderPlaceholder = Utils.findRequiredViewAsType(source, R.id.empty_folder_placeholder, "field 'emptyFolderPlaceholder'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.fr_message_list_fab, "field 'floatButton' and method 'openCompose'");
    target.floatButton = Utils.castView(view, R.id.fr_message_list_fab, "field 'floatButton'", FloatingActionButton.class);
    view7f0a01c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openCompose(clicked);
      }
    });
    // Delete, move, unread, flag and select-all all call the same fragment method with the clicked
    // view, so that method must tell the actions apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.fr_message_list_bottom_toolbar_move_to, "field 'moveBtn' and method 'doActionWithSelectedMessages'");
    target.moveBtn = view;
    view7f0a01bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doActionWithSelectedMessages(clicked);
      }
    });
    // Unread, flag and select-all have no fragment field. Only this binding holds them, so its
    // view7f0a fields are the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.fr_message_list_bottom_toolbar_unread, "method 'doActionWithSelectedMessages'");
    view7f0a01bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doActionWithSelectedMessages(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_message_list_bottom_toolbar_flag, "method 'doActionWithSelectedMessages'");
    view7f0a01bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doActionWithSelectedMessages(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_message_list_bottom_toolbar_select_all, "method 'doActionWithSelectedMessages'");
    view7f0a01be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doActionWithSelectedMessages(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LettersFragment target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind throw
    // instead of working on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteMessagesButton = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.bottomShadow = null;
    target.bottomSection = null;
    target.centerProgressBar = null;
    target.progressBarLayout = null;
    target.emptyFolderPlaceholder = null;
    target.floatButton = null;
    target.moveBtn = null;

    // Removing the listeners stops clicks from calling back into a fragment whose view fields are
    // now null. The stored view references are dropped afterwards.
    view7f0a01bb.setOnClickListener(null);
    view7f0a01bb = null;
    view7f0a01c1.setOnClickListener(null);
    view7f0a01c1 = null;
    view7f0a01bd.setOnClickListener(null);
    view7f0a01bd = null;
    view7f0a01bf.setOnClickListener(null);
    view7f0a01bf = null;
    view7f0a01bc.setOnClickListener(null);
    view7f0a01bc = null;
    view7f0a01be.setOnClickListener(null);
    view7f0a01be = null;
  }
}
