// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding is not on Maven
// Central): the one-method interface that generated view-binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
