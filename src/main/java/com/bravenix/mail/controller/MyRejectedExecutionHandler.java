/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.bravenix.mail.controller;

public interface MyRejectedExecutionHandler {}
