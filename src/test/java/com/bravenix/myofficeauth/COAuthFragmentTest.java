/*
 * Puts the real sign-in fragment in a test activity that also supplies its login interactor,
 * resources and close callback. The interactor records each login and always answers with a
 * wrong-password error. The io and main schedulers are trampolines, so a sign-in click runs
 * through to its error before the next line. The tests type into the fields and check three
 * things: when the button is enabled, which inputs get an error, and what reaches the interactor,
 * including the server address that manual setup adds.
 */
package com.bravenix.myofficeauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import com.bravenix.myofficeauth.model.Analytics;
import com.bravenix.myofficeauth.model.AnalyticsProvider;
import com.bravenix.myofficeauth.model.AuthResult;
import com.bravenix.myofficeauth.model.AuthViewModel;
import com.bravenix.myofficeauth.model.DefaultAuthParams;
import com.bravenix.myofficeauth.model.IAuthInteractor;
import com.bravenix.myofficeauth.model.IAuthInteractorProvider;
import com.bravenix.myofficeauth.view.AuthResourcesProvider;
import com.bravenix.myofficeauth.view.COAuthFragment;
import com.google.android.material.textfield.TextInputLayout;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = COAuthFragmentTest.App.class)
public class COAuthFragmentTest {
  /**
   * Static, because Robolectric creates Host itself and its interactor has no other way to reach
   * the test. setUp clears it before each test.
   */
  static final List<String> signIns = new ArrayList<>();

  /**
   * The configured application hands out analytics that ignore every event.
   */
  public static class App extends Application implements AnalyticsProvider {
    @Override
    public Analytics analytics() {
      return (event, params) -> { };
    }
  }

  public static class Host extends FragmentActivity
      implements IAuthInteractorProvider, AuthResourcesProvider, COAuthFragment.AuthFragmentCloseCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
      // The app theme is set before super.onCreate, so the fragment's views are inflated with it.
      setTheme(com.bravenix.mail.R.style.AppTheme);
      super.onCreate(savedInstanceState);
    }

    @Override
    public IAuthInteractor createAuthInteractor() {
      return new IAuthInteractor() {
        @Override
        public Single<AuthResult> authorise(String login, String password, String serverUrl) {
          signIns.add(login + "/" + password + "/" + serverUrl);
          // Every login fails with a password error, so the test can see where that error is
          // shown.
          return Single.just(new AuthResult(false, "Wrong password", AuthResult.ErrorType.PASSWORD_ERROR));
        }

        @Override
        public Single<AuthResult> authoriseOnDevServer(String login, String password, AuthViewModel.DevServer devServer) {
          // Throws if the dev-server path is ever taken, which fails the test.
          throw new AssertionError("no dev server was chosen");
        }

        @Override
        public Flowable<DefaultAuthParams> getAuthParamsObservable() {
          return Flowable.empty();
        }
      };
    }

    @Override
    public String getServerTextExample() {
      return "mail.example.com";
    }

    @Override
    public int getLogoIcon() {
      return R.drawable.login_arrow_icon_normal;
    }

    @Override
    public void onCloseWithSuccess(String userId) {
    }

    @Override
    public void hideToolbar() {
    }
  }

  private Host host;

  @Before
  public void setUp() {
    signIns.clear();
    // Both schedulers become trampolines, so the interactor's Single completes on the test thread
    // inside the click.
    RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    host = Robolectric.buildActivity(Host.class).setup().get();
    // commitNow adds the fragment at once, so its views can be found right after setUp.
    host.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, COAuthFragment.newInstance(false)).commitNow();
  }

  @After
  public void tearDown() {
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
  }

  private void type(int id, String text) {
    ((EditText) host.findViewById(id)).setText(text);
  }

  private void signIn() {
    host.findViewById(R.id.email_sign_in_button).performClick();
    // Runs anything posted to the main looper by the click before the test checks the results.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void fieldsAreCheckedAndValidCredentialsReachTheInteractor() {
    type(R.id.et_login, "user@example.com");
    // With no password, the button is disabled, and the click below must not reach the interactor.
    assertFalse(host.findViewById(R.id.email_sign_in_button).isEnabled());
    signIn();
    assertTrue(signIns.isEmpty());

    type(R.id.et_login, "not an address");
    type(R.id.password, "secret");
    assertTrue(host.findViewById(R.id.email_sign_in_button).isEnabled());
    signIn();
    assertTrue(signIns.isEmpty());
    TextInputLayout loginLayout = host.findViewById(R.id.email_input_layout);
    // The invalid address gets an error on its field, and nothing is sent.
    assertEquals("Enter a valid email address", String.valueOf(loginLayout.getError()));

    type(R.id.et_login, "User@Example.com");
    // Editing the login clears the earlier error.
    assertNull(loginLayout.getError());
    signIn();
    // The mixed-case login reaches the interactor lowercased, and without manual setup the server
    // address is null.
    assertEquals(List.of("user@example.com/secret/null"), signIns);
    TextInputLayout passwordLayout = host.findViewById(R.id.pass_input_layout);
    // The interactor's error message is shown on the password field.
    assertEquals("Wrong password", String.valueOf(passwordLayout.getError()));
  }

  @Test
  public void manualSetupNeedsAServerAndHandsItOn() {
    type(R.id.et_login, "user@example.com");
    type(R.id.password, "secret");
    // Turning on manual setup shows the server field, and the button stays disabled until a server
    // is typed.
    host.findViewById(R.id.checkbox_manualSetup).performClick();
    assertEquals(android.view.View.VISIBLE, host.findViewById(R.id.config_server_url_input_layout).getVisibility());
    assertFalse(host.findViewById(R.id.email_sign_in_button).isEnabled());

    type(R.id.config_server_url, "https://mail.example.com");
    signIn();
    // The typed server URL is passed through unchanged as the third argument.
    assertEquals(List.of("user@example.com/secret/https://mail.example.com"), signIns);
  }
}
