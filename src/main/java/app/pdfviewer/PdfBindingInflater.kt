/*
 * Adapts the generated FragmentPdfBinding.inflate to the three-argument function type that the
 * base fragment expects.
 */
package app.pdfviewer

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.PdfFragmentBinding as FragmentPdfBinding
object PdfBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentPdfBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean) = FragmentPdfBinding.inflate(p1, p2, p3)
}
