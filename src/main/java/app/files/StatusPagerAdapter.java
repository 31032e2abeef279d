/*
 * Builds a fixed two-page pager of CategoryFragments. Page 0 is given cachePath and page 1 is
 * given downloadPath, each passed in an argument bundle under "path" and "category". Both pages
 * receive the category "Status" whatever the adapter's category field holds, and the page titles
 * are fixed literals rather than resources.
 */
package app.files;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fentavio.sharkspace.whatappCleaner.tabs.CategoryFragment;

public class StatusPagerAdapter extends FragmentPagerAdapter {
    public String category;
    public String cachePath;
    public String downloadPath;

    public StatusPagerAdapter(FragmentManager fm, String category, String cachePath, String downloadPath) {
        super(fm);
        this.category = category;
        this.cachePath = cachePath;
        this.downloadPath = downloadPath;
    }

    @Override
    public int getCount() {
        // Always two pages, whatever category holds.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {

        // Every category value, known or not, takes this one branch. Its only effect is that a
        // null category makes the switch throw.
        switch (category) {
            case "Status":
            default:
                // Any position other than 1, including 0, gets the cache page.
                if (position != 1) {
                    Fragment cacheFragment = new CategoryFragment();
                    Bundle cacheArgs = new Bundle();
                    cacheArgs.putString("path", cachePath);
                    cacheArgs.putString("category", "Status");
                    cacheFragment.setArguments(cacheArgs);
                    return cacheFragment;
                }
                Fragment downloadFragment = new CategoryFragment();
                Bundle downloadArgs = new Bundle();
                downloadArgs.putString("path", downloadPath);
                downloadArgs.putString("category", "Status");
                downloadFragment.setArguments(downloadArgs);
                return downloadFragment;
        }

    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Cache Files";
            case 1:
                return "Download Files";
            // Positions beyond 1 get an empty title.
            default:
                return "";
        }
    }

}
