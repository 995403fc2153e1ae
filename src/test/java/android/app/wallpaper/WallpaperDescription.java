package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager declares methods with this
 * API 36 type, which SDK 35 lacks, so without it WallpaperManager fails to initialise in tests.
 */
public final class WallpaperDescription {
}
