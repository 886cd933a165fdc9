/*
 * Gathers Android extension helpers for notifications, snackbars and dialogs, intents for
 * settings, store pages, PDFs and story sharing, package checks, unit conversion, keyboard hiding
 * and saving bitmaps to shared storage. The snackbar and dialog helpers share one pattern: they
 * show the current LiveData value, attach an observer that pushes later values into the visible
 * widget, and remove that observer on dismissal. Intent helpers that may find no handler catch
 * ActivityNotFoundException, record it to Crashlytics, and fall back to another intent or to the
 * store page. For notifications, createNotificationChannel runs first on API 26 and up, then
 * createNotificationBuilder and buildAndNotify use the same channel id.
 */
package app.main.utils.extension

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_NO_HISTORY
import android.content.pm.PackageManager
import android.content.pm.PackageManager.GET_ACTIVITIES
import android.content.pm.PackageManager.MATCH_DEFAULT_ONLY
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getSystemService
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.IOException

/**
 * When no id is passed, the channel name doubles as its id, so callers building notifications must
 * pass that same name as channelId.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun Context.createNotificationChannel(
    channelName: String,
    importanceLevel: Int,
    channelId: String = channelName,
) = NotificationChannel(channelId, channelName, importanceLevel).create(this)

fun Context.createNotificationBuilder(
    channelId: String,
    builder: (NotificationCompat.Builder).() -> Unit,
): NotificationCompat.Builder {
    return NotificationCompat.Builder(this, channelId).apply(builder)
}

/**
 * Builds the notification and posts it under notificationId; posting again with the same id
 * replaces the earlier notification.
 */
fun NotificationCompat.Builder.buildAndNotify(
    notificationId: Int,
    context: Context,
): Unit = NotificationManagerCompat.from(context).notify(notificationId, this.build())

/**
 * Yields null, and creates no channel, when the NotificationManager service cannot be obtained.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun NotificationChannel.create(context: Context) = getSystemService(
    context,
    NotificationManager::class.java
)?.createNotificationChannel(this)

fun intent(builder: (Intent.() -> Unit)): Intent = Intent().apply(builder)

fun Context.openAppSettings() {
    startActivity(Intent().apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", packageName, null)
        // NEW_TASK lets a non-activity context start the screen, while NO_HISTORY and
        // EXCLUDE_FROM_RECENTS keep the settings page out of the back stack and the recents list.
        flags = FLAG_ACTIVITY_NO_HISTORY or FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or FLAG_ACTIVITY_NEW_TASK
    })
}

/**
 * Shows a snackbar (android material library component) bound to current activity's lifecycle.
 * The text of the snackbar is a LiveData observed with the activity as lifecycle owner, so the
 * shown text follows its changes while the snackbar is on screen.
 * @param text the text for snackbar, observed with this activity as lifecycle owner
 * @param duration value can be one of [Snackbar.LENGTH_SHORT] or [Snackbar.LENGTH_LONG] or [Snackbar.LENGTH_INDEFINITE]
 * @return the shown snackbar, or null if it could not be shown
 */
fun FragmentActivity.snackBar(text: LiveData<String>, duration: Int): Snackbar? {

    return try {
        val snackbar = Snackbar.make(
            (findViewById<View>(android.R.id.content)),
            text.value.toString(),
            duration
        ).apply { show() }

        /**
         * This observer takes care when the underlying life cycle changes
         */
        val observer = Observer<String> { snackbar.setText(it) }
        // Observing with the activity as owner stops updates automatically when the activity is
        // destroyed, even if the snackbar is never dismissed.
        text.observe(this@snackBar, observer)

        // Stops observing the text once the snackbar is dismissed
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                text.removeObserver(observer)
            }
        })
        // Elevation exists on View only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            snackbar.view.elevation = 30.0f
        }
        snackbar
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
}

fun AppCompatActivity.dialog(
    message: LiveData<String>,
    @StringRes positiveButtonText: Int = android.R.string.ok,
    positiveButtonListener: (DialogInterface) -> Unit = {},
    @StringRes negativeButtonText: Int = android.R.string.cancel,
    negativeButtonListener: ((DialogInterface) -> Unit)? = null,
) {
    dialogBuilder().run {
        // The builder gets the current value now; later values reach the created dialog through
        // the observer in addObserverAndShow.
        setMessage(message.value)
        setPositiveButton(positiveButtonText) { dialogInterface, _ -> positiveButtonListener(dialogInterface) }
        // The negative button is added only when a listener is given, so the default cancel text
        // alone never produces a button.
        negativeButtonListener?.let {
            setNegativeButton(negativeButtonText) { dialogInterface, _ -> negativeButtonListener(dialogInterface) }
        }
        addObserverAndShow(this@dialog, message)
    }
}

/**
 * A theme id of 0 makes AlertDialog use the context's default dialog theme.
 */
fun Context.dialogBuilder(@StyleRes overrideThemeResId: Int = 0): AlertDialog.Builder {
    return AlertDialog.Builder(this, overrideThemeResId)
}

fun Context.isAppInstalled(uri: String): Boolean {
    return try {
        // The uri string is passed as a package name; only the lookup throwing
        // NameNotFoundException makes the result false.
        packageManager.getPackageInfo(uri, GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun Context.isAppEnabled(uri: String): Boolean {
    return try {
        // A package that is installed but disabled gives false, and so does one that is missing.
        packageManager.getApplicationInfo(uri, 0).enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun Context.fileToUri(file: File): Uri {
    // The authority is the package name plus ".provider"; it has to match the FileProvider
    // authority declared in the manifest, or getUriForFile throws.
    return FileProvider.getUriForFile(this, "${applicationContext?.packageName}.provider", file)
}

fun Context.openPDF(pdfFile: Uri) {
    // Passing true makes openPdfUri grant read access on the uri to every app that can handle the
    // view intent.
    openPdfUri(pdfFile, true)
}

fun Context.openPdfUri(fileUri: Uri, grantAccess: Boolean = false) {
    try {
        //Quick attempt to open pdf via viewIntent
        val viewIntent = Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
            setDataAndType(fileUri, "application/pdf")
        }
        grantReadAccessForUri(grantAccess, viewIntent, fileUri)
        // A chooser with a null title lets the user pick the viewer each time.
        startActivity(Intent.createChooser(viewIntent, null))
    } catch (e: ActivityNotFoundException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        //Failed to find a read app for pdf.
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            putExtra(Intent.EXTRA_STREAM, fileUri)
        }
        grantReadAccessForUri(grantAccess, sendIntent, fileUri)
        startActivity(Intent.createChooser(sendIntent, null))
    }
}

fun Context.shareStory(fileUri: Uri) {
    try {
        //Attempt to share the image as an Instagram story
        val viewIntent = Intent("com.instagram.share.ADD_TO_STORY").apply {
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            type = "image/png"
            putExtra("interactive_asset_uri", fileUri) // Attach the asset uri.
            putExtra("content_url", "https://wordbridge.example") // Attach the content url.
            putExtra(
                "top_background_color", "#fe4fa1"
            ) // Set the top background color of the story
            putExtra(
                "bottom_background_color", "#00d2e1"
            ) // Set the bottom background color of the story
        }
        // Read access is granted explicitly to the receiving package, because the flag on the
        // intent alone covers only the data and clip uris, not an extra.
        grantUriPermission("com.instagram.android", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(viewIntent)
    } catch (e: ActivityNotFoundException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        //Instagram is not available, open its store page instead.
        openStorePage("com.instagram.android")
    }
}

@SuppressLint("QueryPermissionsNeeded")
private fun Context.grantReadAccessForUri(
    grantAccess: Boolean,
    intent: Intent,
    fileUri: Uri
) {
    if (grantAccess) {
        // MATCH_DEFAULT_ONLY limits the grant to activities that declare the default category,
        // which are the ones an implicit start can reach.
        val resInfoList = packageManager.queryIntentActivities(intent, MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            grantUriPermission(
                packageName,
                fileUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
    }
}

fun Context.dipToPixels(dipValue: Float): Int =
    (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dipValue, resources.displayMetrics
    )).toInt()

fun Context.openStorePage(packageToOpen: String = "") {
    // A blank or default argument opens this app's own store page.
    val packageName = packageToOpen.ifBlank { this.packageName }
    try {
        // The market scheme opens an installed store app; without one, the https store page is
        // opened instead.
        startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri()))
    } catch (e: ActivityNotFoundException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "https://play.google.com/store/apps/details?id=$packageName".toUri()
            )
        )
    }
}

fun AlertDialog.Builder.addObserverAndShow(
    lifecycleOwner: LifecycleOwner,
    message: LiveData<String>,
): AlertDialog {
    val dialog = create()
    /**
     * This observer takes care when the underlying life cycle changes
     */
    val observer: Observer<String> = Observer {
        dialog.setMessage(it)
    }
    // Removing the observer on dismissal stops later message changes from reaching a dialog that
    // is no longer on screen.
    dialog.setOnDismissListener { message.removeObserver(observer) }
    message.observe(lifecycleOwner, observer)
    try {
        dialog.show()
    } catch (e: Exception) {
        // The parent's lifecycle state is attached to the report, since showing a dialog from a
        // finished or stopped owner is a typical reason show throws.
        FirebaseCrashlytics.getInstance()
            .setCustomKey("current state of parent", lifecycleOwner.lifecycle.currentState.name)
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    // The dialog is returned even when show failed, so callers cannot assume it is visible.
    return dialog
}

fun Context.isGranted(permission: String): Boolean = ContextCompat.checkSelfPermission(
    this,
    permission
) == PackageManager.PERMISSION_GRANTED

fun DialogFragment.dismissSafely() {
    try {
        // State loss is allowed, so dismissal also works after onSaveInstanceState; anything
        // thrown is recorded instead of propagating.
        dismissAllowingStateLoss()
    } catch (t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
    }
}

fun DialogInterface.dismissSafely() {
    try {
        dismiss()
    } catch (t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
    }
}

/**
 * The view must already be measured: measured sizes of zero make createBitmap throw. The view
 * draws itself onto a canvas backed by the new bitmap.
 */
fun View.createBitmapFromView(): Bitmap =
    Bitmap.createBitmap(
        measuredWidth,
        measuredHeight,
        Bitmap.Config.ARGB_8888
    ).also { Canvas(it).let { canvas -> draw(canvas) } }

/**
 * Scales by twice the density; 10 at density 2.0 gives 40.
 */
fun DisplayMetrics.ptToPx(pt: Int): Int = (2 * pt * density).toInt()

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
    // The window token ties the request to the window holding the view; flag 0 hides the keyboard
    // unconditionally.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun DialogFragment.hideKeyboard() {
    // Does nothing when the fragment has no view or is not attached to an activity.
    val dialogView = view ?: return
    activity?.hideKeyboard(dialogView)
}

@Throws(IOException::class)
fun saveBitmap(
    context: Context,
    bitmap: Bitmap,
    format: CompressFormat,
    mimeType: String,
    displayName: String
): Uri {
    // Images land under Pictures/Wordbridge in shared storage; RELATIVE_PATH is a MediaStore
    // column introduced in Android 10, so before that the media store picks the folder.
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
        put(MediaStore.Images.Media.MIME_TYPE, mimeType)
        // RELATIVE_PATH is set only on Android 10 and up, where that column exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Wordbridge")
    }
    val resolver = context.contentResolver
    // The uri is kept outside the insert chain so the catch block can delete a record that was
    // created but not fully written.
    var uri: Uri? = null
    return try {
        with(resolver) {
            insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?.also {
                    uri = it
                    openOutputStream(it)?.use { out ->
                        if (!bitmap.compress(format, 95, out))
                            throw IOException("Failed to save bitmap.")
                    } ?: throw IOException("Failed to open output stream.")
                } ?: throw IOException("Failed to create new MediaStore record.")
        }
    } catch (e: IOException) {
        // Remove the incomplete MediaStore record before rethrowing
        uri?.let { orphanUri -> resolver.delete(orphanUri, null, null) }
        // Only IOExceptions lead to cleanup and rethrowing; other exceptions pass through and
        // leave any inserted record in place.
        throw e
    }
}
