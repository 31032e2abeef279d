/*
 * Shows one folder's files in a RecyclerView and tracks which ones are checked. onCreateView maps
 * the category argument to a type number and rebuilds allFiles from the path argument through
 * addFiles and entry. It then hands the list to a MediaAdapter, whose check changes come back
 * through onItemChecked. That callback rebuilds selectedFiles and relabels the delete button. The
 * delete button and the three sort labels each get a click listener chosen by a kind number.
 */
package app.files;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentavio.sharkspace.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.gallery.MediaAdapter;
import app.listeners.AppAnalyzerClickListener;
import app.listeners.MiniGameClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.NicknameGfxClickListener;
import app.model.FileEntry;

/**
 * The files of one cleaner folder (arguments "category" and "path"): images as a grid, other files
 * as cards. Files are selected with their checkboxes, sorted by date, name or size, and the selected
 * ones deleted after a confirmation.
 */
public class CleanerFragment extends Fragment implements MediaAdapter.OnItemCheckedListener {
    public static int defaultValue;

    public final ArrayList<FileEntry> allFiles = new ArrayList<>();
    /**
     * Another name for allFiles: it is the same list object, so changes made through either name
     * show in both.
     */
    public final ArrayList<FileEntry> cleanerItems = allFiles;
    public final ArrayList<FileEntry> selectedFiles = new ArrayList<>();
    /**
     * The same list object as selectedFiles.
     */
    public final ArrayList<FileEntry> selectedItems = selectedFiles;
    public MediaAdapter adapter;
    /**
     * Set to the same adapter instance as adapter.
     */
    public MediaAdapter cleanerAdapter;
    public TextView deleteButton;
    public TextView xSortLabel;
    public TextView ySortLabel;
    public TextView zSortLabel;
    /** true while the sort is not applied. */
    public boolean xSortActive = true;
    public boolean ySortActive = true;
    public boolean zSortActive = true;
    public boolean sortReset;

    public static final class FileSortHolder {
        /**
         * A WeakReference does not keep the fragment alive on its own.
         */
        public WeakReference<CleanerFragment> fragment;
    }

    /**
     * The category and path go into the arguments Bundle, which is kept when the fragment is
     * re-created and read back in onCreateView.
     */
    public static CleanerFragment newInstance(String category, String path) {
        CleanerFragment fragment = new CleanerFragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wc_cleaner_fragment, container, false);
        int type;
        // Any category not listed becomes type 1, shown in the image grid.
        switch (requireArguments().getString("category")) {
            case "video": type = 2; break;
            case "document": type = 4; break;
            case "audio": type = 6; break;
            case "nondefault": type = 3; break;
            default: type = 1;
        }
        // Both lists are cleared first, so a re-created view does not list the files twice or keep
        // old selections.
        allFiles.clear();
        selectedFiles.clear();
        addFiles(new File(requireArguments().getString("path")), type);
        adapter = cleanerAdapter = new MediaAdapter(type, requireContext(), allFiles, this);
        RecyclerView list = view.findViewById(R.id.files);
        // Types 1 and 2 (images and video) use a 3-column grid; documents, audio and type 3
        // folders use a vertical list.
        list.setLayoutManager(type <= 2 ? new GridLayoutManager(requireContext(), 3) : new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        // Every sort flag is reset to true with each new view.
        xSortActive = ySortActive = zSortActive = true;
        xSortLabel = view.findViewById(R.id.sort_date);
        xSortLabel.setOnClickListener(new AppAnalyzerClickListener(this, 1));
        ySortLabel = view.findViewById(R.id.sort_name);
        ySortLabel.setOnClickListener(new NicknameGfxClickListener(this, 3));
        zSortLabel = view.findViewById(R.id.sort_size);
        zSortLabel.setOnClickListener(new MiniGameClickListener(this, 3));
        deleteButton = view.findViewById(R.id.delete);
        deleteButton.setOnClickListener(new MultiActionClickListener(this, 5));
        return view;
    }

    /** Lists the folder's files; the single-page folder (type 3) also lists its subfolders' files, as its tile counts them. */
    public final void addFiles(File folder, int type) {
        // listFiles returns null when the path is not a readable directory, and then nothing is
        // added.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    allFiles.add(entry(file, type));
                } else if (type == 3) {
                    addFiles(file, type);
                }
            }
        }
    }

    /** A row for the file: name, size text, extension, the category's icon and colour; group is its last change, sortValue its size. */
    public final FileEntry entry(File file, int type) {
        FileEntry entry = new FileEntry();
        entry.path = file.getPath();
        entry.name = file.getName();
        entry.title = entry.name;
        entry.details = Formatter.formatShortFileSize(requireContext(), file.length());
        int dot = entry.name.lastIndexOf('.');
        // This is the text after the last dot, upper-cased in Locale.ROOT: "clip.mp4" gives "MP4",
        // "a.tar.gz" gives "GZ", and a name without a dot gives an empty extension.
        entry.extension = dot < 0 ? "" : entry.name.substring(dot + 1).toUpperCase(Locale.ROOT);
        entry.icon = type == 6 ? R.drawable.ic_library_music_black : R.drawable.ic_folder;
        // Audio uses purple, documents orange, and every other type black.
        entry.color = type == 6 ? R.color.purple : type == 4 ? R.color.orange : R.color.black;
        entry.group = file.lastModified();
        entry.sortValue = file.length();
        return entry;
    }

    @Override
    public void onItemChecked(View view, List<FileEntry> checkedList) {
        // Rebuilt from the whole list the adapter passes, keeping only entries marked selected, so
        // the count always matches the current checks.
        selectedFiles.clear();
        for (FileEntry entry : checkedList) {
            if (entry.selected) {
                selectedFiles.add(entry);
            }
        }
        // With two files checked, the label becomes the delete_count string filled with 2 and the
        // text turns red; with none, it goes back to plain delete in the accent colour.
        deleteButton.setText(selectedFiles.isEmpty() ? getString(R.string.delete) : getString(R.string.delete_count, selectedFiles.size()));
        deleteButton.setTextColor(getResources().getColor(selectedFiles.isEmpty() ? R.color.greenshark_colorAccent : R.color.red));
    }
}
