/*
 * An activity with no layout that runs once. It initializes the EGL display, picks a config for
 * GLES2 pbuffers, creates a context and a 1x1 pbuffer surface, makes them current and reads two
 * strings. It then unbinds and releases everything in reverse order. The results are saved before
 * the splash starts, and the activity finishes so Back does not return here.
 */
package com.fentavio.sharkspace;

import android.content.Intent;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PrefsHelper;

/**
 * Asks the device's GL for its renderer and vendor through a small offscreen context, stores them as
 * GPU_RENDERER and GPU_VENDOR (empty when the GL reports none) and goes back to the splash.
 */
public class GpuCheck extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefsHelper.init(this);
        String renderer = null, vendor = null;
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // version receives major at index 0 and minor at index 1; if init fails nothing is
        // created, and both values stay null and are saved as empty strings.
        if (display != null && EGL14.eglInitialize(display, version, 0, version, 1)) {
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            // At most one config is requested, and that one is used for both the context and the
            // surface so the two are compatible.
            EGL14.eglChooseConfig(display, new int[]{EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE}, 0, configs, 0, 1, count, 0);
            EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                    new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            // A 1x1 pbuffer is the smallest offscreen surface that lets the context be made
            // current without a window.
            EGLSurface surface = EGL14.eglCreatePbufferSurface(display, configs[0],
                    new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
            // glGetString needs a current context, so if make-current fails both reads are
            // skipped.
            if (EGL14.eglMakeCurrent(display, surface, surface, context)) {
                renderer = GLES20.glGetString(GLES20.GL_RENDERER);
                vendor = GLES20.glGetString(GLES20.GL_VENDOR);
            }
            // Unbinding first lets the surface and the context be destroyed right away rather than
            // lingering while still current.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, surface);
            EGL14.eglDestroyContext(display, context);
            EGL14.eglTerminate(display);
        }
        PrefsHelper.putString("GPU_RENDERER", renderer == null ? "" : renderer);
        PrefsHelper.putString("GPU_VENDOR", vendor == null ? "" : vendor);
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}
