/*
 * Drives the cleaner screens end to end under Robolectric, against a temporary external storage
 * that each test refills with zero-filled files under the media folder. The home activity is built
 * with setup(), and its scan results reach the screen only when the paused main looper is idled.
 * The intent a tapped row starts is handed to TabLayoutActivity by hand to reach its first
 * CleanerFragment page. setUp must run before any write, because it wipes the shared storage and
 * makes AsyncTask background work run inline, leaving only its completion on the looper.
 */
package com.fentavio.sharkspace.whatappCleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.whatappCleaner.tabs.TabLayoutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import app.files.CleanerFragment;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppCleanerTest {
    /** The cleaner's paths are fixed when first read, so every test shares one external storage. */
    private static final File STORAGE = tempDir();
    /**
     * Robolectric's application supplies the package name, the colours and the context for size
     * formatting.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every fixture lives under this folder, which sits inside the shared STORAGE and so is wiped
     * by each setUp.
     */
    private final File media = new File(STORAGE, "Android/media/com.whatsapp/WhatsApp/Media");

    /**
     * Runs in a static initializer, where a checked exception can't escape, so an I/O failure is
     * rethrown unchecked and fails class loading.
     */
    private static File tempDir() {
        try {
            return Files.createTempDirectory("wc-storage").toFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void setUp() {
        // Clears what an earlier test left, since STORAGE is shared; delete also removes the
        // folder itself, hence the mkdirs after it.
        delete(STORAGE);
        STORAGE.mkdirs();
        // Points the platform's external storage at the temp folder, so the code under test reads
        // these files.
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        // AsyncTask background work now runs inline on the calling thread, while onPostExecute
        // still waits on the paused main looper until idle() runs it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void homeShowsTotalAndCategorySizes() throws IOException {
        // homeWithMedia writes 1000 + 2000 + 3000 + 500 = 6500 bytes, so the total must read as
        // 6500 bytes formatted.
        WCMainActivity home = homeWithMedia();
        assertEquals(size(6500), ((TextView) home.findViewById(R.id.data)).getText().toString());
        RecyclerView rows = home.findViewById(R.id.recycler_view);
        assertEquals(4, rows.getAdapter().getItemCount());
        // Row 0 sums a.jpg and b.jpg, 1000 + 2000; rows 1 and 2 match the 500-byte document and
        // the 3000-byte video.
        assertEquals(size(3000), rowText(rows, 0, R.id.size));
        assertEquals(size(500), rowText(rows, 1, R.id.size));
        assertEquals(size(3000), rowText(rows, 2, R.id.size));
        assertEquals("Images", rowText(rows, 0, R.id.title));
    }

    @Test
    public void aRescanSwapsItsRowsInWhenItEndsAndOneAfterTheScreenIsCollectedDoesNothing() throws IOException {
        WCMainActivity home = homeWithMedia();
        RecyclerView tiles = home.findViewById(R.id.recycle);
        // Tiles shown after the first scan; the 100-byte sticker written next must add exactly
        // one.
        int shown = tiles.getAdapter().getItemCount();
        write("WhatsApp Stickers/s.webp", 100);
        // The scan's background part has already run inline here, yet folderItems must not change
        // until idle() delivers its result.
        new WCMainActivity.StorageScanTask(home).execute();
        assertEquals(shown, home.folderItems.size());
        idle();
        assertEquals(shown + 1, tiles.getAdapter().getItemCount());
        // The new tile is expected last, after the ones the first scan made.
        assertEquals("Stickers", home.folderItems.get(shown).title);

        // ended runs its background part at execute() and loses its activity before the looper
        // delivers the result; queued loses it before execute(). Clearing activityRef acts as if
        // the activity had been collected, and neither task may change the tiles.
        WCMainActivity.StorageScanTask ended = new WCMainActivity.StorageScanTask(home);
        ended.execute();
        ended.activityRef.clear();
        WCMainActivity.StorageScanTask queued = new WCMainActivity.StorageScanTask(home);
        queued.activityRef.clear();
        queued.execute();
        idle();
        assertEquals(shown + 1, tiles.getAdapter().getItemCount());
    }

    @Test
    public void noMediaFolderOpensNoapp() {
        WCMainActivity home = Robolectric.buildActivity(WCMainActivity.class).setup().get();
        // setUp left the storage empty, so with no media folder the home screen is expected to
        // start WCNoapp.
        assertEquals(WCNoapp.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionOffersAppSettings() throws IOException {
        // One file makes the media folder exist, so the screen does not take the WCNoapp path; no
        // permission is granted here.
        write("WhatsApp Images/a.jpg", 10);
        WCMainActivity home = Robolectric.buildActivity(WCMainActivity.class).setup().get();
        // Both storage permissions come back denied for request code 1002, and the positive button
        // of the dialog this raises is then pressed.
        home.onRequestPermissionsResult(1002, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The settings screen must be opened for this app's own package URI.
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // Activity.requestPermissions starts an intent with this action, so this entry shows the
        // screen also asked for the permissions.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void imagesRowListsItsFilesAndDeletesTheSelectedAfterYes() throws IOException {
        CleanerFragment page = openImages();
        RecyclerView list = list(page);
        // Only a.jpg and b.jpg are expected: s.jpg, which openImages writes under Sent, must not
        // be listed.
        assertEquals(2, list.getChildCount());
        selectBothAndConfirm(page);
        assertEquals("Files deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(media, "WhatsApp Images/a.jpg").exists());
        assertFalse(new File(media, "WhatsApp Images/b.jpg").exists());
        // c.mp4 lies outside the images folder, so it must survive.
        assertTrue(new File(media, "WhatsApp Video/c.mp4").exists());
        // After a full success the page's list and the on-screen rows are both empty, and the
        // button loses its count.
        assertEquals(0, page.allFiles.size());
        assertEquals(0, list.getChildCount());
        assertEquals("Delete", page.deleteButton.getText().toString());
    }

    @Test
    public void aFileGoneBeforeYesStaysListedAndFailureIsShown() throws IOException {
        CleanerFragment page = openImages();
        // Deletes the first entry's file directly, so the page's own delete of it fails while the
        // other succeeds.
        new File(page.allFiles.get(0).path).delete();
        String kept = page.allFiles.get(0).name;
        selectBothAndConfirm(page);
        assertEquals("Some files could not be deleted", ShadowToast.getTextOfLatestToast());
        // The entry whose file was already gone stays listed, alone, while the other is removed.
        assertEquals(1, page.allFiles.size());
        assertEquals(kept, page.allFiles.get(0).name);
    }

    @Test
    public void aTapOnARowAwaitingItsRebindAfterADeleteIsIgnored() throws IOException {
        CleanerFragment page = openImages();
        // Selects only the first row before deleting it.
        list(page).getChildAt(0).findViewById(R.id.checkbox).performClick();
        page.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the file is gone from the list, and the removed row is still on screen
        for (int i = 0; i < 100 && page.allFiles.size() == 2; i++) {
            // Single steps stop as soon as allFiles drops to one, before later posted work runs;
            // the cap of 100 ends the loop if that never happens.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Child 1 is a row whose item was just removed; tapping it must neither change the
        // selection nor throw.
        list(page).getChildAt(1).findViewById(R.id.image).performClick();
        idle();
        // After idle() the list is laid out again, and a tap on the one remaining row must select
        // it alone, giving a count of 1.
        list(page).getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals("Delete (1)", page.deleteButton.getText().toString());
    }

    @Test
    public void sortTogglesOrderBySizeAndName() throws IOException {
        CleanerFragment page = openImages();
        // After zSortLabel, b.jpg (2000 bytes) leads a.jpg (1000 bytes); after ySortLabel, a.jpg
        // leads by name.
        page.zSortLabel.performClick();
        assertEquals("b.jpg", page.allFiles.get(0).name);
        page.ySortLabel.performClick();
        assertEquals("a.jpg", page.allFiles.get(0).name);
        // The label clicked last is drawn in the accent colour and the other in grey.
        assertEquals(app.getColor(R.color.grey), page.zSortLabel.getCurrentTextColor());
        assertEquals(app.getColor(R.color.greenshark_colorAccent), page.ySortLabel.getCurrentTextColor());
    }

    @Test
    public void longPressOpensTheFileThroughTheProvider() throws IOException {
        CleanerFragment page = openImages();
        // A long press on a thumbnail must start an ACTION_VIEW intent for that file.
        list(page).getChildAt(0).findViewById(R.id.image).performLongClick();
        Intent view = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/jpeg", view.getType());
        // The URI's authority is the package name plus a fixed suffix.
        assertEquals(app.getPackageName() + ".my.package.name.provider", view.getData().getAuthority());
        // Tested as a bit because other flags may be set alongside it.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void voiceNotesPageListsWhatItsTileCountsWeekFoldersIncluded() throws IOException {
        // Two 200-byte notes, one in the folder itself and one in the subfolder 202401.
        write("WhatsApp Voice Notes/a.opus", 200);
        write("WhatsApp Voice Notes/202401/b.opus", 200);
        WCMainActivity home = homeWithMedia();
        RecyclerView tiles = home.findViewById(R.id.recycle);
        // The tile at index 1 counts both notes: 200 + 200 = 400.
        assertEquals(size(400), rowText(tiles, 1, R.id.size));
        // Unlike the images page, which leaves out Sent, this page also lists the file in the
        // subfolder.
        assertEquals(2, open(home, tiles, 1).allFiles.size());
    }

    private WCMainActivity homeWithMedia() throws IOException {
        // Fixtures: 1000 + 2000 bytes of images, 3000 of video and 500 of documents, 6500 in all.
        write("WhatsApp Images/a.jpg", 1000);
        write("WhatsApp Images/b.jpg", 2000);
        write("WhatsApp Video/c.mp4", 3000);
        write("WhatsApp Documents/d.pdf", 500);
        // Granted before setup(), so the activity is created, started and resumed with storage
        // access already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WCMainActivity home = Robolectric.buildActivity(WCMainActivity.class).setup().get();
        // Lets the scan's posted result reach the screen.
        idle();
        return home;
    }

    private CleanerFragment openImages() throws IOException {
        // Written before homeWithMedia so the first scan sees it; the tests expect it to stay out
        // of the images list.
        write("WhatsApp Images/Sent/s.jpg", 300);
        WCMainActivity home = homeWithMedia();
        CleanerFragment page = open(home, home.findViewById(R.id.recycler_view), 0);
        // Row 0 must open the page with category image.
        assertEquals("image", page.requireArguments().getString("category"));
        return page;
    }

    private static CleanerFragment open(WCMainActivity home, RecyclerView rows, int position) {
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out, so position
        // must be on screen.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric records the started activity but does not launch it, so the intent is handed
        // to TabLayoutActivity here.
        Intent intent = shadowOf(home).getNextStartedActivity();
        TabLayoutActivity tabs = Robolectric.buildActivity(TabLayoutActivity.class, intent).setup().get();
        // Lets the pager attach its fragments.
        idle();
        // FragmentPagerAdapter tags each fragment it adds as android:switcher:<pager id>:<item
        // id>, so this finds the fragment for item id 0.
        return (CleanerFragment) tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
    }

    private static void selectBothAndConfirm(CleanerFragment page) {
        list(page).getChildAt(0).findViewById(R.id.checkbox).performClick();
        list(page).getChildAt(1).findViewById(R.id.checkbox).performClick();
        // The count shows both clicks registered before anything is deleted.
        assertEquals("Delete (2)", page.deleteButton.getText().toString());
        page.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the deletion's result, its toast and the list update run.
        idle();
    }

    private static RecyclerView list(CleanerFragment page) {
        // The file list inside the fragment's own view; requireView throws once that view is gone.
        return page.requireView().findViewById(R.id.files);
    }

    private static String rowText(RecyclerView rows, int position, int id) {
        // Throws a NullPointerException when position has no laid-out holder.
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private String size(long bytes) {
        // Expected texts come from the platform formatter, so the tests don't hard-code
        // locale-dependent units.
        return Formatter.formatShortFileSize(app, bytes);
    }

    private void write(String name, int bytes) throws IOException {
        File file = new File(media, name);
        // Creates nested folders, such as the Sent subfolder, as needed.
        file.getParentFile().mkdirs();
        // Zero-filled, because only the length matters to the sizes under test.
        Files.write(file.toPath(), new byte[bytes]);
    }

    private static void idle() {
        // Advances the paused main looper's clock by one second and runs everything due by then,
        // so posted results and short delays all finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children go first because File.delete does not remove a folder that still has entries.
        file.delete();
    }
}
