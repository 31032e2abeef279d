/*
 * Browses folders and the file entries of zip archives through a chain of AlertDialogs, then
 * reports the chosen file path to a FilePickerCallback. Each onClick call updates `path` from the
 * tapped item. It then either reports a file or rebuilds `entries` and shows a new dialog that
 * uses this object as its listener. Picking an entry inside a zip extracts it under filesDir and
 * carries on with the extracted copy. Listing starts with onClick(BUTTON_POSITIVE), which shows
 * `path` unchanged, and every failure shows a toast and calls onCancelled.
 */
package com.fentavio.sharkspace.nicknamemaker

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Build
import android.os.Environment
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.fentavio.sharkspace.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.zip.ZipException
import java.util.zip.ZipFile

@Suppress("DEPRECATION")
class FilePickerDialog: DialogInterface.OnClickListener, DialogInterface.OnCancelListener, ActivityCompat.OnRequestPermissionsResultCallback {
    private val activity: Activity
    /**
     * Items of the dialog now shown; onClick indexes it with `which`, so it must match the last
     * list displayed.
     */
    private var entries = emptyArray<String>()
    /**
     * Folder paths end in '/', archive paths in ".zip", and "/" alone means the list of storage
     * roots.
     */
    private var path: String
    /**
     * Storage roots without their leading slash and with a trailing one, e.g.
     * "/storage/emulated/0" is kept as "storage/emulated/0/".
     */
    private var rootPaths = emptyArray<String>()
    private val callback: FilePickerCallback

    interface FilePickerCallback {
        fun onCancelled()
        fun onPathSelected(path: String)
    }

    constructor(activity: Activity, callback: FilePickerCallback, initialPath: String) {
        this.activity=activity
        this.callback=callback
        path=initialPath
    }

    // Tries the default entry name encoding first, then every available charset
    @Throws(IOException::class, IllegalArgumentException::class)
    fun openZip(zip: String): ZipFile {
        // Reading every entry forces all names to be decoded, which throws
        // IllegalArgumentException if a name is invalid in the charset; the caller must close the
        // returned file.
        var zipFile = ZipFile(zip)
        try {
            val e = zipFile.entries()
            while (e.hasMoreElements())
                e.nextElement()
            return zipFile
        } catch (e: IllegalArgumentException) { zipFile.close() }
        // ZipFile(String, Charset) exists only from API 24, so older devices go straight to the
        // failure below.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            val charsets = Charset.availableCharsets()
            for (charset in charsets.values) {
                zipFile = ZipFile(zip, charset)
                try {
                    val e = zipFile.entries()
                    while (e.hasMoreElements())
                        e.nextElement()
                    return zipFile
                } catch (e: IllegalArgumentException) { zipFile.close() }
            }
        }
        // No charset decoded every name; callers show the malformed message.
        throw IllegalArgumentException()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Dismissing any dialog in the chain ends the whole pick.
        callback.onCancelled()
    }

    // BUTTON_POSITIVE marks a refresh of the current path rather than an item click
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which!=DialogInterface.BUTTON_POSITIVE) {
            // Inside an archive, items other than "../" are full entry names.
            if (path.endsWith(".zip")) {
                if (entries[which]!="../") {
                    try {
                        openZip(path).use { zipFile ->
                            val nextEntry = zipFile.getEntry(entries[which])
                            zipFile.getInputStream(nextEntry).use { inputStream ->
                                val nextFile = File(activity.filesDir, "${String.format("%08x",nextEntry.crc)}/${File(nextEntry.name).name}")
                                // The target is filesDir/<crc as 8 hex digits>/<entry file name>,
                                // e.g. CRC 0x1a2b and "x/nick.txt" give "00001a2b/nick.txt", so
                                // same-named entries with different contents don't collide.
                                nextFile.parentFile?.mkdirs()
                                FileOutputStream(nextFile).use { outputStream ->
                                    var bytesRead: Int
                                    // Copies in 256-byte chunks until read returns -1.
                                    val buffer = ByteArray(0x100)
                                    while (inputStream.read(buffer).also { bytesRead = it }>0) { outputStream.write(buffer, 0, bytesRead) }
                                }
                                try {
                                    val extractedDirectory = activity.filesDir.canonicalPath
                                    // An archive under filesDir was itself extracted from an outer
                                    // archive, so it is deleted once its entry is out.
                                    if (path.startsWith(extractedDirectory)) {
                                        val tmpFile = File(path)
                                        tmpFile.delete()
                                    }
                                } catch (ignored: IOException) {}
                                // If the extracted file is a zip, it is listed next; otherwise it
                                // is reported.
                                path=nextFile.canonicalPath
                            }
                        }
                    } catch (e: ZipException) {
                        Toast.makeText(activity, R.string.cantread, Toast.LENGTH_SHORT).show()
                        callback.onCancelled()
                        return
                    } catch (e: IllegalArgumentException) {
                        Toast.makeText(activity, R.string.malformed, Toast.LENGTH_SHORT).show()
                        callback.onCancelled()
                        return
                    } catch (e: IOException) {
                        Toast.makeText(activity, R.string.cantread, Toast.LENGTH_SHORT).show()
                        callback.onCancelled()
                        return
                    }
                } else path=path.substring(0, 1+path.lastIndexOf('/'))
            } else {
                // "../" (item 0) in a root such as "/storage/emulated/0/" goes back to "/";
                // elsewhere "../" is appended and resolved by canonicalPath below.
                if (path.length!=1&&which==0)
                    for (b in rootPaths)
                        if (path=="/$b")
                            path=""
                path=if (path.isEmpty()) "/" else "$path${entries[which]}"
            }
        }
        // A clicked item with no trailing '/' and no ".zip" is a file, so it is reported instead
        // of listed.
        if (which!=DialogInterface.BUTTON_POSITIVE&&path.last() != '/'&&!path.endsWith(".zip")) {
            entries= emptyArray()
            callback.onPathSelected(path)
            return
        }
        try {
            if (path.length==1) {
                val paths = arrayOf(
                    Environment.getExternalStorageDirectory().canonicalPath,
                    Environment.getDataDirectory().canonicalPath,
                    Environment.getDownloadCacheDirectory().canonicalPath,
                    Environment.getRootDirectory().canonicalPath,
                )
                // Drop roots nested inside another readable root
                for (i in 0..3) {
                    for (j in 0..3) {
                        // A root is only dropped if its enclosing root is readable, and emptied
                        // slots are skipped both here and in the filter below.
                        if (i!=j&&paths[i].isNotEmpty()&&paths[j].isNotEmpty()&&paths[i].startsWith(paths[j])&&File(paths[j]).canRead())
                            paths[i]=""
                    }
                }
                rootPaths=paths.filter{ file-> file.isNotEmpty()&&File(file).canRead() }.map { file-> "${file.substring(1)}/" }.toTypedArray()
                rootPaths.sort()
                entries=rootPaths
            } else if (!path.endsWith(".zip")) {
                val file=File(path)
                val canonicalPath = file.canonicalPath
                // canonicalPath resolves "../" and symlinks and removes the trailing '/', so it is
                // added back for appending names.
                path="${canonicalPath}${if(!canonicalPath.endsWith("/")) "/" else ""}"
                val files = file.listFiles()
                // listFiles gives null for unreadable folders or non-folders.
                if (files==null) {
                    Toast.makeText(activity, R.string.cantread, Toast.LENGTH_SHORT).show()
                    callback.onCancelled()
                    return
                }
                // One slot per readable file plus one for "../".
                entries = Array(1+files.count{ it.canRead() }){ "" }
                entries[0] = "../"
                var i = 1
                for (nextFile in files)
                    if (nextFile.canRead())
                        entries[i++] = "${nextFile.name}${if (nextFile.isDirectory) "/" else ""}"
            } else {
                try {
                    openZip(path).use { zipFile ->
                        var i = if (which != DialogInterface.BUTTON_POSITIVE) 1 else 0
                        var e = zipFile.entries()
                        while (e.hasMoreElements())
                            i += if (!e.nextElement().isDirectory) 1 else 0
                        entries = Array(i) { "" }
                        i = 0
                        if (which != DialogInterface.BUTTON_POSITIVE)
                            entries[i++] = "../"
                        e = zipFile.entries()
                        while (e.hasMoreElements()) {
                            val nextElement = e.nextElement()
                            if (!nextElement.isDirectory)
                                entries[i++] = nextElement.name
                        }
                    }
                } catch (e: ZipException) {
                    Toast.makeText(activity, R.string.cantread, Toast.LENGTH_SHORT).show()
                    callback.onCancelled()
                    return
                } catch (e: IllegalArgumentException) {
                    Toast.makeText(activity, R.string.malformed, Toast.LENGTH_SHORT).show()
                    callback.onCancelled()
                    return
                }
            }
        } catch (e: IOException) {
            Toast.makeText(activity, R.string.cantread, Toast.LENGTH_SHORT).show()
            callback.onCancelled()
            return
        }
        try {
            val extractedDirectory= activity.filesDir.canonicalPath
            // Extracted files are titled by file name only, which hides the CRC folder; the new
            // dialog sends its clicks back here.
            AlertDialog.Builder(activity).setTitle(if (path.startsWith(extractedDirectory)) path.substring(1+path.lastIndexOf('/')) else path).setItems(entries, this).setOnCancelListener(this).show()
        } catch (e: IOException) {
            Toast.makeText(activity, R.string.cantread, Toast.LENGTH_SHORT).show()
            callback.onCancelled()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only request code 1 reloads the current path.
        if (requestCode==1)
            onClick(null, DialogInterface.BUTTON_POSITIVE)
    }
}
