// Stand-in for the runtime library's Common keywords: called members only, each on the plain Android API.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.B4AException;

import java.io.UnsupportedEncodingException;

@SuppressWarnings("deprecation")
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    /**
     * This stub fixes Density at 1, so code that scales by it sees no change; in B4A it holds the
     * device's display density.
     */
    public static float Density = 1f;
    public static final Bit Bit = null;
    public static final KeyCodes KeyCodes = null;
    private static ProgressDialog progress;

    public static class Colors {
        public static final int Black = 0xFF000000;
        public static final int White = 0xFFFFFFFF;
        public static final int Gray = 0xFF888888;
        public static final int Red = 0xFFFF0000;
        public static final int Green = 0xFF00FF00;
    }

    public static class DialogResponse {
        public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
        public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
        public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static long Round(double number) {
        return Math.round(number);
    }

    public static double Round2(double number, int decimalPlaces) {
        double shift = Math.pow(10, decimalPlaces);
        return Math.round(number * shift) / shift;
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
    }

    /** Formats with the phone's locale; 0 minimum integers gives ".7" for 0.7. */
    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance();
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        f.setMinimumFractionDigits(minimumFractions);
        f.setGroupingUsed(groupingUsed);
        return f.format(number);
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) throws UnsupportedEncodingException {
        return new String(data, start, length, charset);
    }

    public static void LogImpl(String logId, String message, int color) {
        Log.i("B4A", message);
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.getLastException());
        return e;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    /** Waits for the answer: DialogResponse.POSITIVE, CANCEL or NEGATIVE. */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        // This stub ignores the icon argument; B4A sets it as the dialog's icon.
        AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title).setCancelable(false);
        return Msgbox.show(b, positive, cancel, negative);
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        progress = ProgressDialog.show(ba.context, "", text, true, cancelable);
    }

    public static void ProgressDialogHide() {
        if (progress != null)
            progress.dismiss();
        progress = null;
    }

    public static void StartActivity(BA ba, Object activity) {
        BA current = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        Context context = current != null && current.activity != null ? current.activity : BA.applicationContext;
        Intent intent = activity instanceof Intent ? (Intent) activity : new Intent(context, (Class<?>) activity);
        if (!(context instanceof android.app.Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The BA of an activity or service class, or null while it has not started. */
    private static BA componentBA(Object component) {
        try {
            return (BA) ((Class<?>) component).getField("processBA").get(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Object callSub(Object component, String sub, Object... args) {
        BA target = componentBA(component);
        // an activity that is not in front gets no call
        if (target == null || target.isActivityPaused())
            return "";
        Object result = target.raiseEvent2(null, true, sub, false, args);
        return result == null ? "" : result;
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        return callSub(component, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) {
        return callSub(component, sub, argument);
    }

    public static void CallSubDelayed2(BA ba, final Object component, final String sub, final Object argument) {
        // This stub drops the call when the target has not started or is paused; B4A instead
        // starts a service that is not running and holds the call for an activity until it
        // resumes.
        BA.handler.post(new Runnable() {
            public void run() {
                callSub(component, sub, argument);
            }
        });
    }
}
