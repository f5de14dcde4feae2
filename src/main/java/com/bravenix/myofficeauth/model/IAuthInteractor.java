package com.bravenix.myofficeauth.model;

import f.b.d0;
import f.b.i_2;

public interface IAuthInteractor {
	/**
	 * Both authorise calls report success with a default AuthResult for any input, so a presenter
	 * using EMPTY closes with success.
	 */
	IAuthInteractor EMPTY = new IAuthInteractor() {
		@Override
		public d0<AuthResult> authorise(final String login, final String password, final String serverUrl) {
			return d0.b(new AuthResult());
		}

		@Override
		public d0<AuthResult> authoriseOnDevServer(final String login, final String password, final AuthViewModel.DevServer devServer) {
			return d0.b(new AuthResult());
		}

		@Override
		public i_2<DefaultAuthParams> getAuthParamsObservable() {
			return i_2.m();
		}
	};

	d0<AuthResult> authorise(String login, String password, String serverUrl);

	d0<AuthResult> authoriseOnDevServer(String login, String password, AuthViewModel.DevServer devServer);

	i_2<DefaultAuthParams> getAuthParamsObservable();
}
