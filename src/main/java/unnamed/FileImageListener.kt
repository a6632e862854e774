package unnamed

import com.evvitia.roboform.services.fileimage.FileImage

/**
 * Receives the image a FileImageRequest loads: first the default image, then the created one.
 */
interface FileImageListener {
    fun onImageLoaded(image: FileImage)
}
