/*
 * Stand-in for React Native's bridge (com.facebook.react), which needs native libraries that no
 * registry serves for a plain JVM. A shadow node backed by a native view.
 */
package com.facebook.react.uimanager;

/**
 * Lacks React Native's layout props such as width and flex.
 */
public class LayoutShadowNode extends ReactShadowNode {
}
