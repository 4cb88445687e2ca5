// Stand-in for the runtime library's Msgbox: modal dialogs that wait while the main thread goes on handling messages.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
    public static boolean isDismissing;
    private static AlertDialog shown;

    /** Shows the dialog and returns the DialogResponse of the button that closed it. */
    public static int show(AlertDialog.Builder builder, String positive, String cancel, String negative) {
        final int[] result = {-3};
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                result[0] = which;
            }
        };
        if (positive.length() > 0)
            builder.setPositiveButton(positive, listener);
        if (cancel.length() > 0)
            builder.setNeutralButton(cancel, listener);
        if (negative.length() > 0)
            builder.setNegativeButton(negative, listener);
        final boolean[] closed = {false};
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                closed[0] = true;
            }
        });
        shown = builder.create();
        shown.show();
        // the main thread goes on handling its messages until the dialog is closed
        try {
            MessageQueue queue = Looper.myQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            while (!closed[0]) {
                Message m = (Message) next.invoke(queue);
                m.getTarget().dispatchMessage(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        shown = null;
        return result[0];
    }

    public static void dismiss(boolean includeProgress) {
        if (shown != null) {
            isDismissing = true;
            shown.dismiss();
        }
        if (includeProgress)
            anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
    }
}
