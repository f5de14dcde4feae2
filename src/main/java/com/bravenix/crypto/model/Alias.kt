/*
 * Alias is another name for String, so any String fits.
 */
package com.bravenix.crypto.model

typealias Alias = String
