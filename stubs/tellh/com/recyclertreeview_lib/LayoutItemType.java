// Stand-in for RecyclerTreeView's LayoutItemType (the library is not on Maven Central):
// the content of a tree node names the row layout that shows it.
package tellh.com.recyclertreeview_lib;

public interface LayoutItemType {

    int getLayoutId();
}
