/*
 * Turns a captured picture into a bitmap sized to the camera view, shows it rotated on a black
 * background, and uploads it; a null bitmap does nothing.
 */
package app.main.ui.main

import android.graphics.Color

import app.main.utils.extension.rotate

import com.otaliastudios.cameraview.PictureResult

fun HomeFragment.handlePictureTaken(image: PictureResult) {
    image.toBitmap(binding.cvMain.width, binding.cvMain.height) { bitmap ->
        if (bitmap != null) {
            binding.ivMainBackground.post {
                // Rotation undoes the device orientation, so orientation 90 rotates by 270; the
                // upload below gets the unrotated bitmap.
                binding.ivMainBackground.setImageBitmap(bitmap.rotate((360 - orientation).toFloat()))
                binding.ivMainBackground.setBackgroundColor(Color.BLACK)
            }
            uploadBackground(bitmap, true)
        }
    }
}
