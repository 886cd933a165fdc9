// Stands in for the system's media provider (MediaStore, authority "media"), which Robolectric
// lacks: there an insert only hands back a made-up Uri that cannot be opened. Here a row inserted
// with DISPLAY_NAME and RELATIVE_PATH is the file <shared storage>/<RELATIVE_PATH>/<DISPLAY_NAME>,
// read and written through the row's Uri and deleted with it; its MIME_TYPE answers getType.
// AppRun registers it for each run.
package host

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException

class MediaStoreProvider : ContentProvider() {

    private val rows = mutableMapOf<Long, Pair<File, String?>>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val name = values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: return null
        val folder = File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).orEmpty())
        if (!folder.isDirectory && !folder.mkdirs()) return null
        val id = rows.size + 1L
        rows[id] = File(folder, name).apply { createNewFile() } to values.getAsString(MediaStore.MediaColumns.MIME_TYPE)
        return ContentUris.withAppendedId(uri, id)
    }

    private fun file(uri: Uri): File = rows[ContentUris.parseId(uri)]?.first ?: throw FileNotFoundException(uri.toString())

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        if (rows.remove(ContentUris.parseId(uri))?.first?.delete() == true) 1 else 0

    override fun getType(uri: Uri): String? = rows[ContentUris.parseId(uri)]?.second

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
