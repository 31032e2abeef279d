package com.fentavio.sharkspace.whatappCleaner.model;

import d0.b_2;

/**
 * Declares no members; all behaviour comes from its superclass.
 */
public class GenericFileProvider extends b_2 {
}
