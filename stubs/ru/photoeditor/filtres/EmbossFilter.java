/*
 * Stand-in for ru.photoeditor.filtres.EmbossFilter, outside code that no registry serves: hands on to
 * com.jhlabs.image.EmbossFilter (com.jhlabs:filters) with its defaults.
 */
package ru.photoeditor.filtres;

public class EmbossFilter {
    public int[] filter(int[] pixels, int width, int height) {
        return JhlabsFilter.filter(new com.jhlabs.image.EmbossFilter(), pixels, width, height);
    }
}
