/*
 * Stand-in for ru.photoeditor.filtres.NoiseFilter, outside code that no registry serves: hands on to
 * com.jhlabs.image.NoiseFilter (com.jhlabs:filters) with its defaults.
 */
package ru.photoeditor.filtres;

public class NoiseFilter {
    public int[] filter(int[] pixels, int width, int height) {
        return JhlabsFilter.filter(new com.jhlabs.image.NoiseFilter(), pixels, width, height);
    }
}
