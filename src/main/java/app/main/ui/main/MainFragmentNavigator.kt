package app.main.ui.main

/**
 * What the main view model asks of the camera screen.
 */
interface MainFragmentNavigator {
    fun captureImage()
    fun toggleFlash()
    fun selectImageFromGallery()
    fun toggleCamera()
    fun onCameraPermissionRequested(requested: Boolean)
    fun reloadCamera()
}
