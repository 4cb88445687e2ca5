/*
 * Auto-scales every view of this layout at one fixed rate.
 */
package com.vallavex.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_ly_resetpsw {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// Must run before scaleAll, which applies this rate.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);



}
}
