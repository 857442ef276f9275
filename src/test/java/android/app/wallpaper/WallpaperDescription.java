// Empty class that Robolectric 4.18.1's WallpaperManager shadow names and android-all 35 lacks.
package android.app.wallpaper;

/**
 * Package and name must match what the shadow names.
 */
public class WallpaperDescription {
}
