/*
 * Declares an unscoped subcomponent that injects a FolderMngFragment or a RenameFolderDialog. Any
 * component extending Pluser, such as FolderMngActComponent, creates it through plus().
 */
package com.bravenix.mail.di.folder_mng;

import com.bravenix.mail.fragments.dialogs.RenameFolderDialog;
import com.bravenix.mail.presentation.folders.view.FolderMngFragment;

import dagger.Subcomponent;

@Subcomponent
public interface FolderMngFrComponent {

  void inject(FolderMngFragment fragment);
  void inject(RenameFolderDialog dialog);

  interface Pluser {
    //Provides
    FolderMngFrComponent plus();
  }
}
