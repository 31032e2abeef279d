/*
 * Handles a dialog button in one of two ways, chosen by the action given at construction. Action 0
 * asks the cleaner activity for storage permissions. Any other action deletes a fragment's
 * selected files from disk, drops the deleted ones from its list and refreshes the adapter. It
 * then reports the outcome in a toast and restores the delete button.
 */
package app.melmerel;

import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.whatappCleaner.WCMainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.files.CleanerFragment;
import app.model.FileEntry;

/**
 * DialogInterface.OnClickListener whose 'action' selects the work: 0 requests the
 * storage permissions, any other value deletes the selected files of a CleanerFragment.
 */
public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * target must be a WCMainActivity for action 0 and a CleanerFragment otherwise, or the cast in
     * onClick fails.
     */
    public MultiActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                WCMainActivity activity = (WCMainActivity) target;
                Objects.requireNonNull(activity);
                // Below API 23 permissions are granted at install time, so no request is made
                // there.
                if (Build.VERSION.SDK_INT >= 23) {
                    String[] permissions = new String[]{
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"};
                    activity.requestPermissions(permissions, 1002);
                }
                break;

            default:
                CleanerFragment t = (CleanerFragment) target;
                Objects.requireNonNull(t);
                // Only entries actually removed from disk are collected, so files that failed to
                // delete stay in allFiles.
                ArrayList<FileEntry> deleted = new ArrayList<>();
                // -1: nothing handled, 1: every file deleted, 0: at least one file failed
                int result = -1;

                for (FileEntry entry : t.selectedFiles) {
                    File f = new File(entry.path);
                    if (f.exists()) {
                        if (f.delete()) {
                            deleted.add(entry);
                            // Once any file fails, result stays 0. For example, with three files
                            // where the first is deleted, the second is missing and the third is
                            // deleted, result goes 1, 0, 0.
                            if (result != 0) {
                                result = 1;
                            }
                            continue;
                        }
                        Log.e("TEST", f.getName() + " delete failed");
                    } else {
                        Log.e("TEST", f.getName() + " doesn't exists");
                    }
                    result = 0;
                }

                // The selection is cleared even when some deletes failed, so failed files remain
                // listed but unselected.
                t.selectedFiles.clear();
                Iterator<FileEntry> it = deleted.iterator();
                while (it.hasNext()) {
                    t.allFiles.remove(it.next());
                }
                // A single notify after all removals redraws the list once instead of once per
                // file.
                t.adapter.notifyDataSetChanged();

                // An empty selection leaves result at -1, and no toast is shown.
                if (result == 0) {
                    Toast.makeText(t.requireContext(), t.getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
                } else if (result == 1) {
                    Toast.makeText(t.requireContext(), t.getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
                }

                // Returns the button to its plain delete label and accent colour after the
                // selection is emptied.
                t.deleteButton.setText(R.string.delete);
                t.deleteButton.setTextColor(t.requireContext().getResources().getColor(R.color.greenshark_colorAccent));
                break;
        }
    }
}
