/*
 * Part of the stand-in for ru.photoeditor.filtres, outside code that no registry serves: runs one
 * of com.jhlabs.image's filters (com.jhlabs:filters) over width*height ARGB ints in row order.
 */
package ru.photoeditor.filtres;

import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;

final class JhlabsFilter {
    private JhlabsFilter() {
    }

    static int[] filter(BufferedImageOp op, int[] pixels, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        return op.filter(image, null).getRGB(0, 0, width, height, null, 0, width);
    }
}
