/*
 * Stand-in for ru.photoeditor.filtres.GlowFilter, outside code that no registry serves: hands on to
 * com.jhlabs.image.GlowFilter (com.jhlabs:filters) with its defaults.
 */
package ru.photoeditor.filtres;

public class GlowFilter {
    public int[] filter(int[] pixels, int width, int height) {
        return JhlabsFilter.filter(new com.jhlabs.image.GlowFilter(), pixels, width, height);
    }
}
