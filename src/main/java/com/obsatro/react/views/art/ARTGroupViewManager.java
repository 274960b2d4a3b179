/*
 * Registers a view manager named "ARTGroup" through the renderable base class.
 */
package com.obsatro.react.views.art;

import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = "ARTGroup")
public class ARTGroupViewManager extends ARTRenderableViewManager {
    ARTGroupViewManager() {
        super("ARTGroup");
    }
}
