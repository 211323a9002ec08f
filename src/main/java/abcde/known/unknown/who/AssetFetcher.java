/*
 * Glide fetcher base that loads one value of type T from an asset path when loadData runs and
 * hands it to the callback, or reports an IOException through onLoadFailed. The loaded value stays
 * in data so that cleanup can close it later. Subclasses supply how to open and close the value.
 * The source is reported as local, and cancel does nothing.
 */
package abcde.known.unknown.who;

import android.content.res.AssetManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;

/** Loads data of type T from a path in the app's assets. */
public abstract class AssetFetcher<T> implements DataFetcher<T> {
  public final String assetPath;
  public final AssetManager assetManager;
  public T data;

  public AssetFetcher(AssetManager assetManager, String assetPath) {
    this.assetManager = assetManager;
    this.assetPath = assetPath;
  }

  @Override
  public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
    try {
      // The value is stored before the callback runs so that cleanup can still close it once the
      // consumer is done.
      data = loadFromAssets(assetManager, assetPath);
      callback.onDataReady(data);
    } catch (IOException e) {
      Log.isLoggable("AssetPathFetcher", Log.DEBUG);
      callback.onLoadFailed(e);
    }
  }

  @Override
  public void cleanup() {
    // Nothing is closed when no value was loaded, as after a failed load. Errors while closing are
    // swallowed.
    if (data == null) {
      return;
    }

    try {
      closeData(data);
    } catch (IOException e) {
      // Ignored.
    }
  }

  @Override
  public void cancel() {
    // Do nothing.
  }

  @NonNull
  @Override
  public DataSource getDataSource() {
    return DataSource.LOCAL;
  }

  public abstract T loadFromAssets(AssetManager assetManager, String path) throws IOException;

  public abstract void closeData(T data) throws IOException;
}
