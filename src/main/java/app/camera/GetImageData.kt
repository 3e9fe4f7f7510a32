/*
 * Request passed to the image launcher: camera or gallery, plus a face-guideline flag.
 */
package app.camera

data class GetImageData(val fromCamera: Boolean, val showFaceGuidelines: Boolean = false)
