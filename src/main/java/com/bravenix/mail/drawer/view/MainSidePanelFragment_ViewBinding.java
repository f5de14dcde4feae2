/*
 * ButterKnife binding for MainSidePanelFragment: the constructor finds the folder list and account
 * header by id in the inflated view and assigns them to the fragment, and unbind clears both
 * fields.
 */
package com.bravenix.mail.drawer.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenix.mail.R;
import com.bravenix.newmail.presentation.widget.accountsswitcher.AccountsHeaderView;

public class MainSidePanelFragment_ViewBinding implements Unbinder {
  private MainSidePanelFragment target;

  public MainSidePanelFragment_ViewBinding(MainSidePanelFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field from the given description.
    target.folderListView = Utils.findRequiredViewAsType(source, R.id.fr_main_side_panel_folders, "field 'folderListView'", RecyclerView.class);
    target.accountsView = Utils.findRequiredViewAsType(source, R.id.accounts, "field 'accountsView'", AccountsHeaderView.class);
  }

  @Override
  public void unbind() {
    MainSidePanelFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.folderListView = null;
    target.accountsView = null;
  }
}
