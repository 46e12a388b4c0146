/*
 * Provides the watch face as a wallpaper service whose engine adds nothing to the platform
 * default.
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch

import android.service.wallpaper.WallpaperService

/**
 * The watch face service. The listener service looks for it among the running services; drawing
 * the face is the watch's renderer's work and is not part of this app's code.
 */
class NeonMandalaWatchFace : WallpaperService() {
    /**
     * Engine is WallpaperService's own inner class, created fresh for each request and used
     * without overrides.
     */
    override fun onCreateEngine(): Engine = Engine()
}
