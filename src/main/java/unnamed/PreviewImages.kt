/*
 * Loads a preview image from the plug-in's resources, scaled to the given width.
 */
package unnamed

import java.awt.Image
import javax.swing.Icon
import javax.swing.ImageIcon

object PreviewImages {
    @JvmStatic
    fun load(path: String, width: Int): Icon {
        val image = ImageIcon(PreviewImages::class.java.getResource(path)).image
        return ImageIcon(image.getScaledInstance(width, -1, Image.SCALE_SMOOTH))
    }
}
