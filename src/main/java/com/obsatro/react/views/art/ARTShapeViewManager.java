/*
 * Registers the view manager for ART shapes under the module name ARTShape, inheriting everything
 * else.
 */
package com.obsatro.react.views.art;

import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = "ARTShape")
public class ARTShapeViewManager extends ARTRenderableViewManager {

    ARTShapeViewManager() {
        super("ARTShape");
    }
}
