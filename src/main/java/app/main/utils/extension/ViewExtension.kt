/*
 * Converts between Bitmaps, JPEG bytes and Base64 text, and adds UI helpers for snackbars, button
 * debouncing and a PDF page carousel. Each snackbar variant builds the bar, applies the caller's
 * init block, then shows it with raised elevation. The LiveData variant also keeps the text in
 * step with the LiveData until the bar is dismissed. The carousel puts a PDFPageAdapter over the
 * given PdfRenderer into a horizontal CarouselLayoutManager.
 */
package app.main.utils.extension

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.util.Base64
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.main.R
import app.main.ui.main.recognitionResult.PDFPageAdapter

import com.azoft.carousellayoutmanager.CarouselLayoutManager
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener
import com.azoft.carousellayoutmanager.CenterScrollListener
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

import java.io.ByteArrayOutputStream

fun Bitmap.toBase64String(): String {
    val baos = ByteArrayOutputStream()
    // Quality 100 still re-encodes lossily as JPEG, and any alpha channel is dropped.
    this.compress(Bitmap.CompressFormat.JPEG, 100, baos)
    val imageBytes = baos.toByteArray()
    // NO_WRAP yields one line with no inserted newlines.
    return Base64.encodeToString(imageBytes, Base64.NO_WRAP)
}

fun Bitmap.toByteArray(): ByteArray {
    val stream = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.JPEG, 100, stream)
    return stream.toByteArray()
}

fun ByteArray.toBitmap(): Bitmap {
    return BitmapFactory.decodeByteArray(this, 0, this.size)
}

fun View.snackBar(text: String, duration: Int = Snackbar.LENGTH_SHORT, onClickListener: View.OnClickListener?,
                  init: (Snackbar) -> Unit = {}) = Snackbar.make(this, text, duration).apply {
    init(this)
    // Tapping the OK action calls the listener if one was given; with null the action only
    // dismisses the snackbar.
    setAction(R.string.Alert_Action_OK, View.OnClickListener { onClickListener?.onClick(it) })
}.also {
    it.show()
    // View elevation exists only from Lollipop, so older devices skip this step.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        it.view.elevation = 30f
    }
}

fun FragmentActivity.snackBar(text: String, duration: Int = Snackbar.LENGTH_SHORT,
                              onClickListener: View.OnClickListener?, init: (Snackbar) -> Unit = {})
        = Snackbar.make(findViewById(android.R.id.content), text, duration).apply {
    init(this)
    setAction(R.string.Alert_Action_OK, View.OnClickListener { onClickListener?.onClick(it) })
}.also {
    it.show()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        it.view.elevation = 30f
    }
}

fun FragmentActivity.snackBar(text: LiveData<String>, duration: Int = Snackbar.LENGTH_SHORT,
                              init: (Snackbar) -> Unit = {}) =
    Snackbar.make(findViewById(android.R.id.content), text.value.toString(), duration).apply {
        init(this)
        show()
        val observer = object: Observer<String> {
            override fun onChanged(t: String) {
                setText(t)
            }
        }
        // Bound to the activity's lifecycle, so updates also stop when the activity is destroyed.
        text.observe(this@snackBar, observer)
        // Stop following the text once the snackbar is gone.
        addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                text.removeObserver(observer)
            }
        })
    }.also {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            it.view.elevation = 30f
        }
    }

fun View.disableForOneSecond() {
    isEnabled = false
    // The re-enable runs on the view's message queue 1000 ms later; repeated calls each schedule
    // their own re-enable.
    postDelayed({ isEnabled = true }, 1000L)
}

fun Bitmap.rotate(degrees: Float): Bitmap {
    val matrix = Matrix().apply { postRotate(degrees) }
    // Rotation covers the full bitmap, and createBitmap sizes the result to the rotated bounds, so
    // rotating 400x300 by 90 degrees gives 300x400.
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

fun RecyclerView.pdfCarousel(renderer: PdfRenderer, onItemSelect: (Int) -> Unit) {
    val adapter = PDFPageAdapter(renderer)
    val layoutManager = CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, false)
    layoutManager.setPostLayoutListener(CarouselZoomPostLayoutListener())
    layoutManager.maxVisibleItems = 1
    this.layoutManager = layoutManager
    setHasFixedSize(true)
    this.adapter = adapter
    addOnScrollListener(CenterScrollListener())
    // Reports the position of the newly centered item.
    layoutManager.addOnItemSelectionListener { onItemSelect(it) }
}
