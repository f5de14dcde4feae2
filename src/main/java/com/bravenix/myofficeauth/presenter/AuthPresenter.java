/*
 * Drives the sign-in screen: each view event updates the shared AuthViewModel, re-checks it and
 * toggles the login button, and onAuthorise turns the current input into a request to
 * IAuthInteractor. Requests run on the IO scheduler and results come back on the main-thread
 * scheduler, where success closes the screen and failures go to the matching field or a toast.
 * Subscriptions from onStart and onAuthorise collect in one CompositeDisposable that onStop clears
 * before swapping the view for IAuthView.EMPTY.
 */
package com.bravenix.myofficeauth.presenter;

import com.bravenix.myofficeauth.common.RxScheduler;
import com.bravenix.myofficeauth.model.Analytics;
import com.bravenix.myofficeauth.model.AuthResult;
import com.bravenix.myofficeauth.model.AuthViewModel;
import com.bravenix.myofficeauth.model.DefaultAuthParams;
import com.bravenix.myofficeauth.model.IAuthInteractor;
import com.bravenix.myofficeauth.model.IValidationInteractor;
import com.bravenix.myofficeauth.view.IAuthView;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Locale;

import kotlin.Pair;

public class AuthPresenter {
	AuthViewModel authViewModel = new AuthViewModel();
	private final IAuthInteractor authInteractor;
	private final CompositeDisposable compositeDisposable = new CompositeDisposable();
	private final IValidationInteractor validationInteractor;
	private IAuthView view;
	private final RxScheduler rxScheduler;
	private final Analytics analytics;

	public AuthPresenter(final IAuthView view,
	                     final IAuthInteractor authInteractor,
	                     final IValidationInteractor validationInteractor,
	                     final RxScheduler rxScheduler,
	                     final Analytics analytics) {
		this.view = view;
		this.authInteractor = authInteractor;
		this.validationInteractor = validationInteractor;
		this.rxScheduler = rxScheduler;
		this.analytics = analytics;
	}

	/**
	 * Email format is checked only when the login goes to a real server; with a development server
	 * selected, a bare user name is accepted because onAuthorise appends that server's domain.
	 */
	private boolean isEmailValid(final String login) {
		if (authViewModel.isManualServerSetup() ||
				authViewModel.getSelectedDevServer() == AuthViewModel.DevServer.NONE) {
			return validationInteractor.isEmailValid(login);
		}

		return true;
	}

	public void onAuthorise() {
		if (!authViewModel.isValid()) {
			return;
		}

		final boolean isManualSetup = authViewModel.isManualServerSetup();
		final String password = authViewModel.getPassword();
		final String server = authViewModel.getServer();
		final AuthViewModel.DevServer devServer = authViewModel.getSelectedDevServer();

		final StringBuffer sb = new StringBuffer();
		if (devServer == AuthViewModel.DevServer.NONE || isManualSetup) {
			sb.append(authViewModel.getLogin());

		} else {
			if (!authViewModel.getLogin().contains("@")) {
				sb.append(authViewModel.getLogin());
				sb.append("@");
				sb.append(devServer.getDomain());

			} else {
				sb.append(authViewModel.getLogin());
			}
		}

		final String login = sb.toString();
		view.showProgress();

		Single<AuthResult> d0Auth;
		if (devServer == AuthViewModel.DevServer.NONE || isManualSetup) {
			// Locale.ROOT keeps lowercasing independent of the device locale; the server URL is
			// passed only under manual setup and is null otherwise.
			d0Auth = authInteractor.authorise(login.toLowerCase(Locale.ROOT), password, !isManualSetup ? null : server);

		} else {
			d0Auth = authInteractor.authoriseOnDevServer(login.toLowerCase(Locale.ROOT), password, devServer);
		}

		final Disposable c = d0Auth
				.subscribeOn(rxScheduler.getIOScheduler())
				.observeOn(rxScheduler.getMainThreadScheduler())
				.subscribe(new Consumer<AuthResult>() {
					@Override
					public void accept(final AuthResult authResult) throws Exception {
						if (authResult.isSuccess()) {
							analytics.sendEvent("add_account", new Pair<>("service", authViewModel.getLogin().substring(authViewModel.getLogin().indexOf("@") + 1)));
							view.closeWithSuccess(login);

						} else {
							view.setViewsEnabled(true);
							view.hideProgress();

							final int errorType = authResult.getErrorType();
							final String errorMessage = authResult.getErrorMessage();

							switch (errorType) {
								case AuthResult.ErrorType.LOGIN_ERROR:
									view.showLoginError(errorMessage);
									break;
								case AuthResult.ErrorType.PASSWORD_ERROR:
									view.showPasswordError(errorMessage);
									break;
								// A server error is shown on the server field only when manual
								// setup supplied the URL; otherwise it is reported on the login
								// field.
								case AuthResult.ErrorType.SERVER_ERROR:
									if (isManualSetup) {
										view.showServerError(errorMessage);

									} else {
										view.showLoginError(errorMessage);
									}
									break;
								case AuthResult.ErrorType.DEFAULT:
									view.showToast(errorMessage);
									break;
								// UNDEFINED, NONE and any unlisted value also land on the login
								// field.
								default:
									view.showLoginError(errorMessage);
							}
						}
					}
				});

		compositeDisposable.add(c);
	}

	public void onDebugServerSelected(int debugServerPosition) {
		authViewModel.setSelectedDevServer(debugServerPosition);
	}

	/**
	 * Clears errors and locks the form but starts no request itself; when the input is incomplete
	 * it returns after clearing only the config-server error.
	 */
	public void onLoginClick() {
		view.clearConfigServerError();
		if (!authViewModel.isValid()) {
			return;
		}

		if (!isEmailValid(authViewModel.getLogin())) {
			view.showLoginInvalidEmailError();
			view.clearPasswordError();

		} else {
			view.clearEmailError();
			view.clearPasswordError();
			view.setViewsEnabled(false);
			view.hideKeyboardIfNeeded();
		}
	}

	public void onLoginTextChanged(String login) {
		authViewModel.setLogin(login);
		view.setLoginButtonEnabling(authViewModel.isValid());
	}

	public void onManualServerSetupCheckChanged(boolean isChecked) {
		authViewModel.setManualServerSetup(isChecked);
		view.setLoginButtonEnabling(authViewModel.isValid());
		view.updateServerFieldVisibility(true, isChecked);
		view.updatePasswordFieldImeOption(isChecked);
	}

	public void onPasswordTextChanged(String password) {
		authViewModel.setPassword(password);
		view.setLoginButtonEnabling(authViewModel.isValid());
	}

	public void onServerTextChanged(String server) {
		authViewModel.setServer(server);
		view.setLoginButtonEnabling(authViewModel.isValid());
	}

	/**
	 * Pushes the current model state to the view before subscribing, so a restart shows the saved
	 * manual-setup choice. Errors from the default-parameter stream are swallowed, and the form
	 * keeps the values it already has.
	 */
	public void onStart() {
		view.updateServerFieldVisibility(false, authViewModel.isManualServerSetup());
		view.updatePasswordFieldImeOption(authViewModel.isManualServerSetup());
		view.setLoginButtonEnabling(authViewModel.isValid());

		final Disposable c = authInteractor.getAuthParamsObservable()
				.subscribeOn(rxScheduler.getIOScheduler())
				.observeOn(rxScheduler.getMainThreadScheduler())
				.subscribe(new Consumer<DefaultAuthParams>() {
					@Override
					public void accept(DefaultAuthParams defaultAuthParams) throws Exception {
						view.setDefaultParameters(defaultAuthParams);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// errors while loading default parameters are ignored
					}
				});

		compositeDisposable.add(c);
	}

	public void onStop() {
		// clear disposes pending subscriptions but leaves the container usable, so later add calls
		// still register.
		compositeDisposable.clear();
		view = IAuthView.EMPTY;
	}
}
