/*
 * Implements GreenSharkApp.InitCallback with a constructor and onComplete that do nothing.
 */
package com.fentavio.sharkspace;

public class NoOpInitCallback implements GreenSharkApp.InitCallback {
    public NoOpInitCallback(GreenSharkApp.AppConfig cfg) {}

    @Override
    public void onComplete() { }
}
