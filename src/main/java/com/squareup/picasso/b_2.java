package com.squareup.picasso;

import okio.Source;
import okio.Okio;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

public final class b_2 extends RequestHandler {
  public final Context context;

  public final Object lock = new Object();
  public AssetManager assetManager;

  public b_2(Context context) {
    this.context = context;
  }

  @Override
  public final boolean canHandleRequest(Request data) {
    Uri uri = data.uri;
    return ("file".equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty()
        && "android_asset".equals(uri.getPathSegments().get(0)));
  }

  @Override
  public final Result load(Request request, int networkPolicy) throws IOException {
    // The AssetManager is fetched lazily, under the lock so concurrent first loads fetch it only
    // once.
    if (assetManager == null) {
      synchronized (lock) {
        if (assetManager == null) {
          assetManager = context.getAssets();
        }
      }
    }

    // 22 is the length of the "file:///android_asset/" prefix
    Source source =
        Okio.source(assetManager.open(request.uri.toString().substring(22)));
    return new Result(source, Picasso.LoadedFrom.DISK);
  }
}
