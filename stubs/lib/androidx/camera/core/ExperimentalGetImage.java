// CameraX stand-in (CameraX is not served here): the opt-in marker on ImageProxy.getImage().
package androidx.camera.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@kotlin.RequiresOptIn
@Retention(RetentionPolicy.CLASS)
public @interface ExperimentalGetImage {}
