/*
 * Replaces AssetManager's folder listing under Robolectric. It takes the inherited listing, cuts
 * each entry back to its first path segment and drops repeats, so a folder lists only its direct
 * children.
 */
package jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Host setting: lists an asset folder as Android does, by the names of its entries. Robolectric's
 * own listing of an APK's assets walks down into subfolders ("face/preview.png" for "face").
 */
@Implements(AssetManager.class)
public class AssetListShadow extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] found = ShadowArscAssetManager14.nativeList(ptr, path);
        // A null listing is passed through unchanged, so callers see the same null as before.
        if (found == null) {
            return null;
        }
        Set<String> names = new LinkedHashSet<>();
        for (String name : found) {
            // For example, "face/preview.png" and "face/thumb.png" both become "face", and the
            // LinkedHashSet keeps one copy at its first position. Names without a slash stay
            // whole.
            names.add(name.substring(0, name.indexOf('/') < 0 ? name.length() : name.indexOf('/')));
        }
        return names.toArray(new String[0]);
    }
}
