/*
 * Declares a per-activity subcomponent that injects a FolderMngActivity. Because it extends
 * FolderMngFrComponent.Pluser, it can also create the fragment subcomponent through plus().
 */
package com.bravenix.mail.di.folder_mng;

import com.bravenix.mail.activity.FolderMngActivity;
import com.bravenix.mail.di.scope.PerActivity;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.Subcomponent;

@PerActivity
@Subcomponent
public interface FolderMngActComponent extends FolderMngFrComponent.Pluser {

  void inject(FolderMngActivity activity);

  /**
   * A component that implements this exposes the repositories and scheduler marked Need and
   * creates this subcomponent through plusFolderMng().
   */
  interface Pluser {
    //Need
    ISmartRepository getSmartRepository();

    //Need
    IDBFolderRepository dbFolderRepository();

    //Need
    RxScheduler rx2Scheduler();

    //Provides
    FolderMngActComponent plusFolderMng();
  }
}
