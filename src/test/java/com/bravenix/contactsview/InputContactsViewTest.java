/*
 * Robolectric tests of InputContactsView covering three paths: typed addresses become contacts,
 * repository suggestions appear in a popup and can be picked, and chosen contacts survive a save
 * and restore of view state. setUp swaps the RxJava schedulers so that computation time only moves
 * when the test advances a TestScheduler, while io and main-thread work runs at once on the
 * calling thread. It then attaches the view with a fake SearchRepository and subscribes to
 * getContactsState, so that state always holds the latest list. tearDown resets the global plugin
 * handlers so they do not leak into other tests.
 */
package com.bravenix.contactsview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputContactsViewTest {
  /**
   * Virtual clock: time-based operators on the computation scheduler only fire when a test calls
   * advanceTimeBy.
   */
  private final TestScheduler time = new TestScheduler();
  private InputContactsView view;
  private EditText field;
  private final List<String> searched = new ArrayList<>();
  /**
   * Last list emitted by getContactsState, reassigned on every emission.
   */
  private List<InputContact> state;

  private static InputContact contact(String name, String email) {
    // Arguments are email, name, then a flag that is true for every contact built here.
    return new ParcelableInputContact(email, name, true);
  }

  @Before
  public void setUp() {
    // The handlers are installed before the view and repository exist, so any chain they build
    // picks up these schedulers.
    RxJavaPlugins.setComputationSchedulerHandler(s -> time);
    RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout root = new FrameLayout(activity);
    activity.setContentView(root);
    view = new InputContactsView(activity);
    root.addView(view);
    // This assumes the text field is the view's first child.
    field = (EditText) view.getChildAt(0);
    view.setRepository(new SearchRepository() {
      @Override
      public Observable<List<InputContact>> getContactSuggestionList(String term) {
        searched.add(term);
        // The fake returns the same single contact for any term, so the popup in the suggestion
        // test has exactly one row.
        return Observable.just(List.of(contact("Alice Smith", "alice@example.com")));
      }

      @Override
      public Maybe<List<InputContact>> getInitialSuggestions() {
        // The tests expect this initial suggestion to be the first chosen contact once setup has
        // idled the looper.
        return Maybe.just(List.of(contact("Bob", "bob@example.com")));
      }
    });
    view.getContactsState().subscribe(contacts -> state = contacts);
    // Runs work posted to the main looper, so state is filled before a test reads it.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @After
  public void tearDown() {
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
  }

  @Test
  public void typedAddressesBecomeContactsAndAnInvalidOneIsRefused() {
    assertEquals(List.of("bob@example.com"), emails());

    field.append("carol@example.com");
    view.checkRecipients();
    assertEquals(List.of("bob@example.com", "carol@example.com"), emails());
    assertTrue(state.get(1).isValid());

    // The expected size of three shows that this text still becomes a contact, flagged as not
    // valid.
    field.append("not an address");
    view.checkRecipients();
    assertEquals(3, state.size());
    assertFalse(state.get(2).isValid());
  }

  @Test
  public void suggestionsComeFromTheRepositoryAndAPickBecomesAContact() {
    field.append("a");
    // After 500 virtual ms with one letter typed, no search has reached the repository.
    time.advanceTimeBy(500, TimeUnit.MILLISECONDS);
    assertTrue("one letter is not searched", searched.isEmpty());

    field.append("li");
    time.advanceTimeBy(500, TimeUnit.MILLISECONDS);
    // The repository receives the whole field text "ali", not only the appended "li".
    assertEquals(List.of("ali"), searched);

    // Robolectric's shadow of the application tracks the most recent PopupWindow that was shown.
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertTrue(popup.isShowing());
    RecyclerView list = popup.getContentView().findViewById(R.id.rv_contacts_suggestions);
    // A RecyclerView only creates view holders during layout. Measuring and laying it out at
    // 1000x1000 gives position 0 a holder to click.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 1000);
    assertEquals(1, list.getAdapter().getItemCount());
    list.findViewHolderForAdapterPosition(0).itemView.performClick();

    assertFalse(popup.isShowing());
    // Picking a suggestion closes the popup and appends Alice after Bob.
    assertEquals(List.of("bob@example.com", "alice@example.com"), emails());
  }

  @Test
  public void chosenContactsSurviveTheViewStateGoingThroughAParcel() {
    field.append("carol@example.com");
    view.checkRecipients();
    // saveHierarchyState only records views that have an id. The new view gets the same id so that
    // restore finds the saved entry.
    view.setId(7);
    SparseArray<Parcelable> saved = new SparseArray<>();
    view.saveHierarchyState(saved);
    Parcel parcel = Parcel.obtain();
    // A round trip through a real Parcel checks that the saved state can be written and read, not
    // just kept as objects. The raw cast is needed because writeSparseArray takes
    // SparseArray<Object>.
    parcel.writeSparseArray((SparseArray) saved);
    parcel.setDataPosition(0);
    // The test class loader is needed to recreate the app's own Parcelable classes.
    SparseArray<Parcelable> restored = parcel.readSparseArray(getClass().getClassLoader());
    parcel.recycle();

    InputContactsView again = new InputContactsView(view.getContext());
    again.setId(7);
    // The subscription points state at the new view before restore, so the assertion sees what
    // that view emits.
    again.getContactsState().subscribe(contacts -> state = contacts);
    again.restoreHierarchyState(restored);
    assertEquals(List.of("bob@example.com", "carol@example.com"), emails());
  }

  private List<String> emails() {
    List<String> emails = new ArrayList<>();
    for (InputContact contact : state) {
      emails.add(contact.getEmail());
    }
    return emails;
  }
}
