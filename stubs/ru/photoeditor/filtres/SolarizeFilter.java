/*
 * Stand-in for ru.photoeditor.filtres.SolarizeFilter, outside code that no registry serves: hands on to
 * com.jhlabs.image.SolarizeFilter (com.jhlabs:filters) with its defaults.
 */
package ru.photoeditor.filtres;

public class SolarizeFilter {
    public int[] filter(int[] pixels, int width, int height) {
        return JhlabsFilter.filter(new com.jhlabs.image.SolarizeFilter(), pixels, width, height);
    }
}
