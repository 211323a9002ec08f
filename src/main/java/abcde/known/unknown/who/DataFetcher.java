package abcde.known.unknown.who;

/**
 * Glide's data fetcher under the app's name; its DataCallback comes with it.
 */
public interface DataFetcher<T> extends com.bumptech.glide.load.data.DataFetcher<T> {
}
