/*
 * Binds FolderMngFragment's view fields and toolbar click handlers to views found under a source
 * view, and undoes both in unbind. The constructor looks up each view by id and casts it. The
 * delete, move and rename buttons get debounced listeners that call the fragment's matching
 * methods. The three view7f0a0195, view7f0a0197 and view7f0a0198 fields keep those buttons so that
 * unbind can remove their listeners after it has cleared the fragment's fields.
 */
package com.bravenix.mail.presentation.folders.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenix.mail.R;

public class FolderMngFragment_ViewBinding implements Unbinder {
  private FolderMngFragment target;

  private View view7f0a0195;

  private View view7f0a0197;

  private View view7f0a0198;

  public FolderMngFragment_ViewBinding(final FolderMngFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing or the view has the
    // wrong type; the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_folder_mng_list, "field 'recyclerView'", RecyclerView.class);
    target.bottomToolbar = Utils.findRequiredViewAsType(source, R.id.fr_folder_mng_bottom_toolbar, "field 'bottomToolbar'", LinearLayout.class);
    target.bottomToolbarShadow = Utils.findRequiredView(source, R.id.fr_folder_mng_bot_shadow, "field 'bottomToolbarShadow'");
    view = Utils.findRequiredView(source, R.id.fr_folder_mng_delete, "field 'deleteSelectedFolders' and method 'deleteFolders'");
    target.deleteSelectedFolders = Utils.castView(view, R.id.fr_folder_mng_delete, "field 'deleteSelectedFolders'", ImageButton.class);
    view7f0a0195 = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has
    // re-enabled clicks, so a quick double tap runs deleteFolders only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteFolders();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_folder_mng_move, "field 'moveSelectedFolders' and method 'moveFolders'");
    target.moveSelectedFolders = Utils.castView(view, R.id.fr_folder_mng_move, "field 'moveSelectedFolders'", ImageButton.class);
    view7f0a0197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveFolders();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_folder_mng_rename, "field 'renameFolder' and method 'renameFolder'");
    target.renameFolder = Utils.castView(view, R.id.fr_folder_mng_rename, "field 'renameFolder'", ImageButton.class);
    view7f0a0198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.renameFolder();
      }
    });
  }

  @Override
  public void unbind() {
    FolderMngFragment target = this.target;
    // Setting target to null first makes a second unbind throw instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bottomToolbar = null;
    target.bottomToolbarShadow = null;
    target.deleteSelectedFolders = null;
    target.moveSelectedFolders = null;
    target.renameFolder = null;

    // Removing the listeners stops the buttons from keeping a reference to the fragment through
    // the anonymous click handlers.
    view7f0a0195.setOnClickListener(null);
    view7f0a0195 = null;
    view7f0a0197.setOnClickListener(null);
    view7f0a0197 = null;
    view7f0a0198.setOnClickListener(null);
    view7f0a0198 = null;
  }
}
