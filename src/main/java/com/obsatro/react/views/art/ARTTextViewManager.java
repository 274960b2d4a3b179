/*
 * Registers the view manager for ART text under the module name ARTText, inheriting everything
 * else.
 */
package com.obsatro.react.views.art;

import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = "ARTText")
public class ARTTextViewManager extends ARTRenderableViewManager {

    ARTTextViewManager() {
        super("ARTText");
    }
}
