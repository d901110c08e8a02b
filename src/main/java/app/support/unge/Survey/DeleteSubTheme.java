/*
 * Shows a yes/no confirmation dialog for removing one answer row from the survey editor.
 */
package app.support.unge.Survey;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;

import app.support.unge.Voting.content.SubThemeEditView;

public class DeleteSubTheme {

    /**
     * Asks before deleting; yes removes the answer row from its parent.
     */
    public static void showDeleteSubThemeDialog(Context context, final SubThemeEditView subThemeEditView) {
        // Only the positive button acts; the negative button has a null listener, which just
        // dismisses the dialog. The row is removed from its parent ViewGroup at the moment yes is
        // tapped, so it must still be attached to a parent then.
        new AlertDialog.Builder(context)
                .setMessage("Antwort löschen?")
                .setPositiveButton("Ja", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((ViewGroup) subThemeEditView.getParent()).removeView(subThemeEditView);
                    }
                })
                .setNegativeButton("Nein", null)
                .show();
    }
}
