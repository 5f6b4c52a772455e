package com.pritatra;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

/**
 * Stand-in for the GL thread's host, which Robolectric lacks: the real GLSurfaceView.setRenderer starts
 * a thread that waits for a surface forever. This shadow only keeps the renderer, for NFRGamePlay to drive.
 */
@Implements(GLSurfaceView.class)
public class ShadowGLHost extends ShadowGLSurfaceView {
    GLSurfaceView.Renderer renderer;

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }
}
