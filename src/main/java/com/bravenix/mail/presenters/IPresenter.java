package com.bravenix.mail.presenters;

/**
 * Common type of the screen presenters (about, compose).
 */
public interface IPresenter {
}
