/*
 * Builds AlertDialogs through chained builder calls ending in create(), then hands each one to
 * setDialogButtonColors before show(), so the listener that colors its buttons is in place before
 * the dialog appears. Four shapes are offered: plain alert, alert with an OK listener, confirm
 * with caller-supplied labels and listeners, and a validate/cancel dialog that is also returned.
 * All buttons end up in the tickets_c3 color.
 */
package app.checkout.flow;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import androidx.core.content.ContextCompat;
import logging.Logger;
import app.res.ColorResources;
import app.res.StringIds;

public class DialogUtils {
    /**
     * Colors are applied in an OnShowListener because the dialog's buttons exist only once it is
     * shown, so getButton called earlier would give null. Setting this listener replaces any
     * OnShowListener already on the dialog.
     */
    public static void setDialogButtonColors(final Context context, final AlertDialog dialog){
        //set button color
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                try {
                    // Each button gets its own try, so a missing button that makes getButton
                    // return null only logs a warning and the other button is still colored.
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, ColorResources.tickets_c3));
                } catch (Exception e){
                    Logger.warn(e.getLocalizedMessage());
                }

                try {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, ColorResources.tickets_c3));
                } catch (Exception e){
                    Logger.warn(e.getLocalizedMessage());
                }
            }
        });
    }

    public static void showAlert(Context context, String title, String message)
    {
        AlertDialog builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .create();
        DialogUtils.setDialogButtonColors(context, builder);
        builder.show();
    }

    public static void showAlertWithOk(Context context, String title, String message, DialogInterface.OnClickListener clickListener)
    {
        AlertDialog builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringIds.common_button_ok,clickListener)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .create();
        DialogUtils.setDialogButtonColors(context, builder);
        builder.show();
    }

    /**
     * Show a dialog with 2 options: a positive option and a negative or cancel option.
     * @param context
     * @param title
     * @param message
     * @param yesListener
     * @param noListener
     * @param yesLabel
     * @param noLabel
     */
    public static void showConfirmDialog(final Context context, String title, String message,
                                         DialogInterface.OnClickListener yesListener,
                                         DialogInterface.OnClickListener noListener,
                                         String yesLabel, String noLabel)
    {
        // The labels arrive here as strings, while the other helpers pass string resource ids.
        AlertDialog builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yesLabel, yesListener)
                .setNegativeButton(noLabel, noListener)
                .create();
        DialogUtils.setDialogButtonColors(context, builder);
        builder.show();
    }
    public static AlertDialog showValidationDialog(final Context context, String title, String message)
    {
        DialogInterface.OnClickListener yes = null;
        DialogInterface.OnClickListener no = null;

        AlertDialog builder = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringIds.common_button_validate, yes)
                .setNegativeButton(StringIds.common_button_cancel, no)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .create();
        DialogUtils.setDialogButtonColors(context, builder);
        builder.show();
        // Unlike the other helpers, the dialog is returned after show() so the caller keeps a
        // handle on it.
        return builder;
    }

}
