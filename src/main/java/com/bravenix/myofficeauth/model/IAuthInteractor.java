/*
 * Contract for the authorisation backend. It offers two ways to sign in, by explicit server URL or
 * by development server, each emitting one AuthResult, and a stream of default form values.
 */
package com.bravenix.myofficeauth.model;

import io.reactivex.Flowable;
import io.reactivex.Single;

public interface IAuthInteractor {
	/**
	 * Reports success for any credentials and emits no default parameters, so subscribers get
	 * completion only.
	 */
	IAuthInteractor EMPTY = new IAuthInteractor() {
		@Override
		public Single<AuthResult> authorise(final String login, final String password, final String serverUrl) {
			return Single.just(new AuthResult());
		}

		@Override
		public Single<AuthResult> authoriseOnDevServer(final String login, final String password, final AuthViewModel.DevServer devServer) {
			return Single.just(new AuthResult());
		}

		@Override
		public Flowable<DefaultAuthParams> getAuthParamsObservable() {
			return Flowable.empty();
		}
	};

	Single<AuthResult> authorise(String login, String password, String serverUrl);

	Single<AuthResult> authoriseOnDevServer(String login, String password, AuthViewModel.DevServer devServer);

	Flowable<DefaultAuthParams> getAuthParamsObservable();
}
