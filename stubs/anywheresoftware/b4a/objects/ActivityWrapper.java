// Stand-in for the runtime library's ActivityWrapper: the activity's root panel, and LoadLayout.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class ActivityWrapper extends PanelWrapper {
    private final BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }

    public void Finish() {
        ba.activity.finish();
    }

    /**
     * Inflates res/layout/NAME.xml into the activity, binds each view with id x to the activity's
     * field _x, raises its events x_click, x_touch and x_itemclick where the module has those subs,
     * then runs the layout's designer script.
     */
    public void LoadLayout(String name, BA ba) throws Exception {
        Context context = ba.context;
        // This stub reads the layout from res/layout XML; B4A loads the designer's NAME.bal file
        // from the app's assets.
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(
                context.getResources().getIdentifier(name, "layout", context.getPackageName()), getObject(), false);
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
        while (root.getChildCount() > 0) {
            View child = root.getChildAt(0);
            root.removeViewAt(0);
            getObject().addView(child);
            bind(child, ba, views);
        }
        float density = context.getResources().getDisplayMetrics().density;
        LayoutBuilder.setScreen(getWidth(), getHeight(), density);
        Class.forName(ba.activity.getClass().getPackage().getName() + ".designerscripts.LS_" + name)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, getWidth(), getHeight(), density);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void bind(View view, final BA ba, LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views) throws Exception {
        if (view.getId() != View.NO_ID) {
            final String id = view.getResources().getResourceEntryName(view.getId());
            ViewWrapper wrapper = null;
            try {
                Field f = ba.activity.getClass().getField("_" + id);
                wrapper = (ViewWrapper) f.get(ba.activity);
            } catch (NoSuchFieldException e) {
                // a view that the activity does not name is only placed and scaled
            }
            if (wrapper == null)
                wrapper = new ViewWrapper();
            wrapper.setObject(view);
            views.put(id, new LayoutBuilder.ViewWrapperAndAnchor(wrapper));
            final Object sender = wrapper;
            if (ba.subExists(id + "_click"))
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ba.raiseEvent(sender, id + "_click");
                    }
                });
            if (ba.subExists(id + "_touch"))
                view.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent e) {
                        ba.raiseEvent(sender, id + "_touch", e.getAction(), e.getX(), e.getY());
                        return true;
                    }
                });
            if (ba.subExists(id + "_itemclick") && view instanceof AdapterView)
                ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View v, int position, long rowId) {
                        ba.raiseEvent(sender, id + "_itemclick", position, parent.getItemAtPosition(position));
                    }
                });
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                bind(((ViewGroup) view).getChildAt(i), ba, views);
        }
    }
}
