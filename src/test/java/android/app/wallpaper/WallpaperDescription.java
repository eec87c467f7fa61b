package android.app.wallpaper;

/**
 * Mends a fault of the host: Robolectric 4.18.1's WallpaperManager shadow names this class of
 * Android 16 in its fields and methods, so it cannot load on SDK 35 without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
