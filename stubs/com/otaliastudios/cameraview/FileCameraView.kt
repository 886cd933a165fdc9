// Stands in for the camera device behind the served CameraView (com.otaliastudios:cameraview 2.7.2).
// Under Robolectric there is no camera: CameraView's Camera1 engine finds no camera (or, with
// cameras added to Robolectric's ShadowCamera, fails on the missing CamcorderProfile), that shadow's
// takePicture hands out empty pictures, and its GL preview never gets a surface. So the layout
// (fragment_home) names FileCameraView: the served CameraView, with all of its own code (listeners,
// controls, orchestration, PictureResult.toBitmap), whose two factory methods put in, instead of the
// device, FileCameraEngine (a camera whose sensor sees one image file) and FileCameraPreview (the
// preview surface: an ImageView showing that image while the preview runs).
//
// The image file is the setting FileCameraView.pictureFile, or when that is null the system
// property "camera.picture" (a path), read at each picture: a test sets the one, a run passes
// -Dcamera.picture=<file>. Both facings see the same image; flash, zoom, exposure, white balance and
// HDR are kept as set; focus succeeds at once; a picture and a snapshot are both the whole file
// (its bytes, its size, its EXIF rotation); with no readable image the picture fails with
// CameraException.ERROR_PICTURE_FAILED, as a device's failed capture does. It records no video.
package com.otaliastudios.cameraview

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.location.Location
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.otaliastudios.cameraview.controls.Engine
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Hdr
import com.otaliastudios.cameraview.controls.PictureFormat
import com.otaliastudios.cameraview.controls.Preview
import com.otaliastudios.cameraview.controls.WhiteBalance
import com.otaliastudios.cameraview.engine.CameraBaseEngine
import com.otaliastudios.cameraview.engine.CameraEngine
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager
import com.otaliastudios.cameraview.frame.FrameManager
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.metering.MeteringRegions
import com.otaliastudios.cameraview.preview.CameraPreview
import com.otaliastudios.cameraview.size.AspectRatio
import com.otaliastudios.cameraview.size.Size
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class FileCameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CameraView(context, attrs) {

    companion object {
        const val PICTURE_PROPERTY = "camera.picture"

        /** The image the camera sees; when null, the file the system property camera.picture names. */
        @JvmStatic
        var pictureFile: File? = null
            get() = field ?: System.getProperty(PICTURE_PROPERTY)?.let { File(it) }
    }

    override fun instantiateCameraEngine(engine: Engine, callback: CameraEngine.Callback): CameraEngine =
        FileCameraEngine(callback)

    override fun instantiatePreview(preview: Preview, context: Context, container: ViewGroup): CameraPreview<*, *> =
        FileCameraPreview(context, container)
}

/** The preview surface: an ImageView, available once it is laid out with a size. */
class FileCameraPreview(context: Context, parent: ViewGroup) : CameraPreview<ImageView, ImageView>(context, parent) {

    override fun onCreateView(context: Context, parent: ViewGroup): ImageView =
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            parent.addView(this, 0)
            addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
                val width = right - left
                val height = bottom - top
                when {
                    width <= 0 || height <= 0 -> {}
                    !hasSurface() -> dispatchOnSurfaceAvailable(width, height)
                    surfaceSize != Size(width, height) -> dispatchOnSurfaceSizeChanged(width, height)
                }
            }
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    if (hasSurface()) dispatchOnSurfaceDestroyed()
                }
            })
        }

    override fun getRootView(): View = view

    override fun getOutput(): ImageView = view

    override fun getOutputClass(): Class<ImageView> = ImageView::class.java

    /** Shows [picture] (any thread), or nothing when it is null. */
    internal fun show(picture: File?) {
        val bitmap = picture?.let { BitmapFactory.decodeFile(it.path) }
        view.post { view.setImageBitmap(bitmap) }
    }
}

/** A camera whose sensor sees the image file FileCameraView.pictureFile. */
class FileCameraEngine(callback: Callback) : CameraBaseEngine(callback) {

    private class Options : CameraOptions() {
        init {
            supportedFacing.addAll(listOf(Facing.BACK, Facing.FRONT))
            supportedFlash.addAll(Flash.values())
            supportedWhiteBalance.addAll(WhiteBalance.values())
            supportedHdr.addAll(Hdr.values())
            supportedPictureFormats.add(PictureFormat.JPEG)
            zoomSupported = true
            autoFocusSupported = true
        }
    }

    override fun collectCameraInfo(facing: Facing) = facing == Facing.BACK || facing == Facing.FRONT

    override fun onStartEngine(): Task<CameraOptions> {
        mCameraOptions = Options()
        return Tasks.forResult(mCameraOptions)
    }

    override fun onStopEngine(): Task<Void> {
        mCameraOptions = null
        return Tasks.forResult(null)
    }

    override fun onStartBind(): Task<Void> = Tasks.forResult(null)

    override fun onStopBind(): Task<Void> = Tasks.forResult(null)

    override fun onStartPreview(): Task<Void> {
        (preview as? FileCameraPreview)?.show(FileCameraView.pictureFile)
        return Tasks.forResult(null)
    }

    override fun onStopPreview(): Task<Void> {
        (preview as? FileCameraPreview)?.show(null)
        return Tasks.forResult(null)
    }

    override fun onTakePicture(stub: PictureResult.Stub, doMetering: Boolean) = take(stub)

    override fun onTakePictureSnapshot(stub: PictureResult.Stub, outputRatio: AspectRatio, doMetering: Boolean) =
        take(stub)

    private fun take(stub: PictureResult.Stub) {
        val file = FileCameraView.pictureFile
        try {
            if (file == null) throw FileNotFoundException("no picture file is set (${FileCameraView.PICTURE_PROPERTY})")
            val data = file.readBytes()
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(data, 0, data.size, bounds)
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IOException("$file holds no image")
            stub.data = data
            stub.rotation = ExifInterface(data.inputStream()).rotationDegrees
            stub.size = Size(bounds.outWidth, bounds.outHeight).let { if (stub.rotation % 180 == 0) it else it.flip() }
        } catch (e: IOException) {
            onPictureResult(null, e)
            return
        }
        onPictureShutter(false)
        onPictureResult(stub, null)
    }

    override fun onTakeVideo(stub: VideoResult.Stub) =
        onVideoResult(null, UnsupportedOperationException("this camera records no video"))

    override fun onTakeVideoSnapshot(stub: VideoResult.Stub, outputRatio: AspectRatio) = onTakeVideo(stub)

    override fun onPreviewStreamSizeChanged() {}

    override fun getPreviewStreamAvailableSizes(): List<Size> = emptyList()

    override fun getFrameProcessingAvailableSizes(): List<Size> = emptyList()

    override fun instantiateFrameManager(poolSize: Int): FrameManager<*> = ByteBufferFrameManager(poolSize, null)

    override fun setFlash(flash: Flash) {
        mFlash = flash
    }

    override fun setLocation(location: Location?) {
        mLocation = location
    }

    override fun setWhiteBalance(whiteBalance: WhiteBalance) {
        mWhiteBalance = whiteBalance
    }

    override fun setHdr(hdr: Hdr) {
        mHdr = hdr
    }

    override fun setZoom(zoom: Float, points: Array<PointF>?, notify: Boolean) {
        mZoomValue = zoom.coerceIn(0f, 1f)
        if (notify) callback.dispatchOnZoomChanged(mZoomValue, points)
    }

    override fun setExposureCorrection(valueEV: Float, bounds: FloatArray, points: Array<PointF>?, notify: Boolean) {
        mExposureCorrectionValue = valueEV
        if (notify) callback.dispatchOnExposureCorrectionChanged(valueEV, bounds, points)
    }

    override fun setPlaySounds(playSounds: Boolean) {
        mPlaySounds = playSounds
    }

    override fun setPreviewFrameRate(previewFrameRate: Float) {
        mPreviewFrameRate = previewFrameRate
    }

    override fun setPictureFormat(pictureFormat: PictureFormat) {
        mPictureFormat = pictureFormat
    }

    override fun setHasFrameProcessors(hasFrameProcessors: Boolean) {
        mHasFrameProcessors = hasFrameProcessors
    }

    override fun setFrameProcessingFormat(format: Int) {
        mFrameProcessingFormat = format
    }

    override fun startAutoFocus(gesture: Gesture?, regions: MeteringRegions, legacyPoint: PointF) {
        callback.dispatchOnFocusStart(gesture, legacyPoint)
        callback.dispatchOnFocusEnd(gesture, true, legacyPoint)
    }
}
