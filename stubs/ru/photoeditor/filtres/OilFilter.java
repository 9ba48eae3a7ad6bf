/*
 * Stand-in for ru.photoeditor.filtres.OilFilter, outside code that no registry serves: hands on to
 * com.jhlabs.image.OilFilter (com.jhlabs:filters) with its defaults.
 */
package ru.photoeditor.filtres;

public class OilFilter {
    public int[] filter(int[] pixels, int width, int height) {
        return JhlabsFilter.filter(new com.jhlabs.image.OilFilter(), pixels, width, height);
    }
}
