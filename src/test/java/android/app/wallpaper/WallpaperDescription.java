package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this class, which SDK 35 lacks; without it any use of
 * WallpaperManager throws NoClassDefFoundError. Empty: the shadow's code that reads it is for a
 * newer SDK.
 */
public class WallpaperDescription {
}
