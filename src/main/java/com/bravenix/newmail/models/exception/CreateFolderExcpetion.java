/*
 * Checked exception with no added fields, message or other state.
 */
package com.bravenix.newmail.models.exception;

public class CreateFolderExcpetion extends Exception {}
