/*
 * Registers the native list picker module and the four ART view managers with React Native. Three
 * of the managers come from ARTRenderableViewManager's factories and differ only in the class name
 * they answer to. Their nodes never get native views; they are drawn into the view made by
 * ARTSurfaceViewManager.
 */
package com.obsatro.react.views;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.obsatro.react.views.art.ARTRenderableViewManager;
import com.obsatro.react.views.art.ARTSurfaceViewManager;
import com.obsatro.react.views.pickers.SportsListPickerModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The list picker and the ART views.
 */
public class ViewsPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // singletonList is immutable, so each call exposes exactly this one module.
        return Collections.singletonList(new SportsListPickerModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewManagers = new ArrayList<>();
        viewManagers.add(ARTRenderableViewManager.createARTGroupViewManager());
        viewManagers.add(ARTRenderableViewManager.createARTShapeViewManager());
        viewManagers.add(ARTRenderableViewManager.createARTTextViewManager());
        viewManagers.add(new ARTSurfaceViewManager());
        return viewManagers;
    }
}
