/*
 * Robolectric tests that build the component library's alert dialog, snackbar and empty-state view
 * in a bare Activity and check what each one shows and what its buttons do. setUp gives every test
 * a fresh themed Activity. Each test then builds one component through its builder or setters,
 * reads its views back by binding fields or resource ids, clicks a button, and checks either a
 * recorded callback or whether the dialog is still showing. Callbacks write into local lists or
 * one-element arrays, because a Java lambda cannot assign to a captured local variable.
 */
package com.bravenix.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.bravenix.components.dialog.VDSAlertDialog;
import com.bravenix.components.dialog.VDSAlertDialogBuilder;
import com.bravenix.components.dialog.VDSAlertDialogBuilderKt;
import com.bravenix.components.dialog.VDSDialog;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
  private Activity activity;

  @Before
  public void setUp() {
    ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
    activity = controller.get();
    // The theme is set before setup() creates the Activity, so views the tests inflate later
    // resolve their attributes from the app theme rather than the platform default.
    activity.setTheme(com.bravenix.mail.R.style.AppTheme);
    controller.setup();
  }

  @Test
  public void dialogShowsItsPartsAndHandsBackButtonAndText() {
    // One-slot holder: the withInput callback stores the TextInputLayout here, and the
    // positive-button lambda reads it back later.
    TextInputLayout[] input = new TextInputLayout[1];
    List<String> pressed = new ArrayList<>();
    // withInput is a Kotlin extension function, so Java calls it as a static on
    // VDSAlertDialogBuilderKt with the builder as its first argument. Kotlin lambdas typed to
    // return Unit must return Unit.INSTANCE. create() yields a VDSDialog, and the cast exposes
    // getBinding().
    VDSAlertDialog dialog = (VDSAlertDialog) VDSAlertDialogBuilderKt.withInput(
            new VDSAlertDialogBuilder(activity), edit -> null,
            (layout, d) -> { input[0] = layout; return Unit.INSTANCE; })
        .withTitle("Licence")
        .withMessage("Enter the licence key")
        .withPositiveButton("Install", d -> {
          // The text is read when the button is clicked, so the record holds whatever was typed
          // just before the click, here "KEY-123".
          pressed.add("Install:" + input[0].getEditText().getText());
          // This listener closes the dialog itself; the later isShowing check depends on this
          // call.
          d.close();
          return Unit.INSTANCE;
        })
        .withNegativeButton("Cancel")
        .create();
    dialog.show();

    assertEquals("Licence", dialog.getBinding().vdsTitle.getText().toString());
    assertEquals("Enter the licence key", dialog.getBinding().vdsMessage.getText().toString());
    assertEquals(View.VISIBLE, dialog.getBinding().vdsMessageLayout.getVisibility());
    assertEquals("Install", dialog.getBinding().vdsPositiveButton.getText().toString());
    assertEquals("Cancel", dialog.getBinding().vdsNegativeButton.getText().toString());
    // No neutral button was configured, so it is expected to be GONE. The frame is expected
    // visible because withInput added content.
    assertEquals(View.GONE, dialog.getBinding().vdsNeutralButton.getVisibility());
    assertEquals(View.VISIBLE, dialog.getBinding().vdsFrame.getVisibility());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());

    input[0].getEditText().setText("KEY-123");
    dialog.getBinding().vdsPositiveButton.performClick();
    assertEquals(List.of("Install:KEY-123"), pressed);
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void buttonWithoutListenerClosesTheDialog() {
    // This negative button has a label but no listener; the test expects the click alone to close
    // the dialog.
    VDSDialog dialog = new VDSAlertDialogBuilder(activity).withTitle("Error").withNegativeButton("Close").create();
    dialog.show();
    ((VDSAlertDialog) dialog).getBinding().vdsNegativeButton.performClick();
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void snackbarShowsTextAndRunsItsAction() {
    // A CoordinatorLayout as the content root gives the Material snackbar a parent to attach to.
    CoordinatorLayout root = new CoordinatorLayout(activity);
    activity.setContentView(root);
    List<VDSSnackbar> acted = new ArrayList<>();
    new VDSSnackbarBuilder(root)
        .withText("Message deleted")
        .withAction("Undo", snackbar -> { acted.add(snackbar); return Unit.INSTANCE; })
        .build()
        .show();
    // The snackbar is shown through messages on the main looper. Idling the paused Robolectric
    // looper runs them, so its views are in the root before they are looked up.
    shadowOf(Looper.getMainLooper()).idle();

    TextView text = root.findViewById(R.id.snackbar_text);
    TextView action = root.findViewById(R.id.snackbar_action);
    assertEquals("Message deleted", text.getText().toString());
    assertEquals("Undo", action.getText().toString());
    assertEquals(View.VISIBLE, action.getVisibility());
    action.performClick();
    assertEquals(1, acted.size());
  }

  @Test
  public void emptyStateViewShowsItsState() {
    VDSEmptyStateView view = new VDSEmptyStateView(activity);
    // Counter held in an array so the listener lambda can increment it.
    int[] clicks = new int[1];
    view.setTitle("No certificates");
    view.setPrimaryButtonText("Refresh");
    view.setPrimaryButtonListener(() -> { clicks[0]++; return Unit.INSTANCE; });
    // With the image hidden, the test expects its view to be GONE rather than merely empty.
    view.setImageVisible(false);

    assertEquals("No certificates", ((TextView) view.findViewById(R.id.empty_state_title)).getText().toString());
    TextView button = view.findViewById(R.id.empty_state_primary_button);
    assertEquals("Refresh", button.getText().toString());
    assertEquals(View.GONE, view.findViewById(R.id.empty_state_image).getVisibility());
    button.performClick();
    assertEquals(1, clicks[0]);
  }
}
