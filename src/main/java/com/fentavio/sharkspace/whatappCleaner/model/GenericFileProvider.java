/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package com.fentavio.sharkspace.whatappCleaner.model;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
