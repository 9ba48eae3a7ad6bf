/*
 * Stand-in for ru.photoeditor.filtres.DiffuseFilter, outside code that no registry serves: hands on to
 * com.jhlabs.image.DiffuseFilter (com.jhlabs:filters) with its defaults.
 */
package ru.photoeditor.filtres;

public class DiffuseFilter {
    public int[] filter(int[] pixels, int width, int height) {
        return JhlabsFilter.filter(new com.jhlabs.image.DiffuseFilter(), pixels, width, height);
    }
}
