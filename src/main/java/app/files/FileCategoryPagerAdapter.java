/*
 * Supplies the pages of one file category's view. For a normal category, page 0 lists receivedPath
 * and page 1 lists sentPath, each as a CleanerFragment built from the category name and folder.
 * The "nondefault" category has a single page for receivedPath, titled by its folder name. The
 * constructor sets every field once, and getCount, getItem and getPageTitle only read them.
 */
package app.files;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fentavio.sharkspace.R;

public class FileCategoryPagerAdapter extends FragmentPagerAdapter {
    public String category;
    public String receivedPath;
    public String sentPath;
    public Context context;

    public FileCategoryPagerAdapter(FragmentManager fm, String category, String receivedPath, String sentPath, Context context) {
        super(fm);
        this.category = category;
        this.receivedPath = receivedPath;
        this.sentPath = sentPath;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Only the exact string "nondefault" gives one page. Any other value, including unknown
        // categories, gives two. A null category throws here.
        return category.equals("nondefault") ? 1 : 2;
    }

    @Override
    public Fragment getItem(int position) {
        // An unrecognised category falls into the default branch and builds "image" pages. In
        // every branch, any position other than 1 maps to receivedPath.
        switch (category) {
            case "image":
            default:
                return position == 1 ? CleanerFragment.newInstance("image", sentPath) :
                        CleanerFragment.newInstance("image", receivedPath);
            case "document":
                return position == 1 ? CleanerFragment.newInstance("document", sentPath) :
                        CleanerFragment.newInstance("document", receivedPath);
            case "video":
                return position == 1 ? CleanerFragment.newInstance("video", sentPath) :
                        CleanerFragment.newInstance("video", receivedPath);
            case "gif":
                return position == 1 ? CleanerFragment.newInstance("gif", sentPath) :
                        CleanerFragment.newInstance("gif", receivedPath);
            case "audio":
                return position == 1 ? CleanerFragment.newInstance("audio", sentPath) :
                        CleanerFragment.newInstance("audio", receivedPath);
            case "wallpaper":
                return position == 1 ? CleanerFragment.newInstance("wallpaper", sentPath) :
                        CleanerFragment.newInstance("wallpaper", receivedPath);
            case "status":
                return position == 1 ? CleanerFragment.newInstance("status", sentPath) :
                        CleanerFragment.newInstance("status", receivedPath);
            // With a count of 1 only position 0 is asked for, so this page always uses
            // receivedPath.
            case "nondefault":
                return position == 1 ? CleanerFragment.newInstance("nondefault", sentPath) :
                        CleanerFragment.newInstance("nondefault", receivedPath);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (!category.equals("nondefault")) {
            // Normal categories title position 0 as received and position 1 as sent, both from
            // string resources read through context. Any other position gets an empty title.
            switch (position) {
                case 0:
                    return context.getResources().getString(R.string.recieved_files);
                case 1:
                    return context.getResources().getString(R.string.sent_files);
                default:
                    return "";
            }
        } else {
            // The title is the folder's name, so "x/Media/WhatsApp Backup" gives "WhatsApp Backup".
            String current = new java.io.File(receivedPath).getName();
            // substring(9) removes exactly the 9-character prefix tested just before it. Names
            // without that prefix are used unchanged.
            return current.startsWith("WhatsApp ") ? current.substring(9) : current;
        }
    }

}
