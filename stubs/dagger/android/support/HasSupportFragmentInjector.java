// Stand-in for dagger-android-support's HasSupportFragmentInjector: the 2.17 artifact is typed for
// the old support-library Fragment, this one for androidx.fragment.app.Fragment.
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/** Implemented by the owner (Application, Activity or parent Fragment) that injects androidx Fragments. */
public interface HasSupportFragmentInjector {

    AndroidInjector<Fragment> supportFragmentInjector();
}
