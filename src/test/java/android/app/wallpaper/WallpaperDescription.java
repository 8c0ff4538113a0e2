// Test-scope placeholder: Robolectric 4.18.1's wallpaper shadow names this class, which the SDK 35
// android-all jar lacks (a phone has it). With it on the test class path WallpaperManager loads, so
// the wallpaper paths run in tests. Nothing uses its members.
package android.app.wallpaper;

public final class WallpaperDescription {
}
