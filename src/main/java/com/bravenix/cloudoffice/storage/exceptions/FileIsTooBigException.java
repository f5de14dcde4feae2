/*
 * Checked exception that carries no state beyond what Exception itself provides.
 */
package com.bravenix.cloudoffice.storage.exceptions;

public class FileIsTooBigException extends Exception {
}
