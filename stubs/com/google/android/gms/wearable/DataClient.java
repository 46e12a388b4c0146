// Stand-in for the Wear OS data layer's DataClient: opens an asset's bytes as a stream.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class DataClient {
    public Task<GetFdForAssetResponse> getFdForAsset(Asset asset) {
        return new Task<>(new GetFdForAssetResponse(asset));
    }

    public static final class GetFdForAssetResponse {
        private final Asset asset;

        GetFdForAssetResponse(Asset asset) {
            this.asset = asset;
        }

        public InputStream getInputStream() {
            return new ByteArrayInputStream(asset.data);
        }
    }
}
