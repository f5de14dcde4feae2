// Stand-in for the pre-AndroidX android.support.v4.util.LongSparseArray that
// com.andkulikov:transitionseverywhere 1.8.1 was compiled against (Jetifier does not run in this
// build): the AndroidX collection class under the old name.
package android.support.v4.util;

public class LongSparseArray<E> extends androidx.collection.LongSparseArray<E> {
}
