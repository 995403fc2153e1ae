/*
 * Plugs Volley into Glide's image loading. registerComponents builds and starts one request queue
 * with a disk cache under the app's cache folder, then registers this object as the loader from
 * GlideUrl to InputStream. The same instance serves as module, factory and loader, so build
 * returns itself and every fetch shares that one queue. Each load gets a fresh Fetcher with its
 * own RequestFuture, and that Fetcher is the Volley request itself, blocking its Glide thread
 * until the future holds the response bytes.
 */
package hd.qtstudio.live.wallpapers.bestquality.utils;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.RequestFuture;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

/**
 * Glide module named in the manifest. Glide fetches every GlideUrl through a RetryRequestQueue,
 * which gives each request a 4 s timeout and one retry.
 */
public class CustomGlide implements GlideModule, ModelLoaderFactory<GlideUrl, InputStream>, ModelLoader<GlideUrl, InputStream> {
    /**
     * Set only in registerComponents, which therefore must run before getResourceFetcher hands the
     * queue to a Fetcher.
     */
    private RequestQueue queue;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Responses are kept on disk in a glide_volley folder inside the app's cache directory, so
        // Volley can serve repeat URLs from there.
        queue = new RetryRequestQueue(this, new DiskBasedCache(new File(context.getCacheDir(), "glide_volley")), new BasicNetwork(new HurlStack()));
        queue.start();
        // The queue is started before registration, so it is already running when Glide first
        // routes a GlideUrl load here.
        glide.register(GlideUrl.class, InputStream.class, this);
    }

    @Override
    public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
        return this;
    }

    @Override
    public void teardown() {
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        return new Fetcher(queue, model, RequestFuture.<byte[]>newFuture());
    }

    /**
     * Runs on a Glide thread: queues itself and waits for the bytes. Glide's cancel interrupts the
     * wait and cancel() drops the request.
     */
    static class Fetcher extends Request<byte[]> implements DataFetcher<InputStream> {
        private final RequestQueue queue;
        private final RequestFuture<byte[]> future;

        Fetcher(RequestQueue queue, GlideUrl url, RequestFuture<byte[]> future) {
            // The future is passed as the error listener, so a Volley error makes future.get() in
            // loadData throw. A success reaches the future through deliverResponse.
            super(Method.GET, url.toStringUrl(), future);
            this.queue = queue;
            this.future = future;
            future.setRequest(this);
        }

        @Override
        public InputStream loadData(com.bumptech.glide.Priority priority) throws Exception {
            queue.add(this);
            // future.get() has no timeout here, so the Glide thread waits until Volley delivers
            // either the bytes or an error.
            return new ByteArrayInputStream(future.get());
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            // Keeps the raw body bytes, while the cache entry parsed from the response headers
            // decides how long the disk cache may reuse them.
            return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(byte[] response) {
            future.onResponse(response);
        }

        @Override
        public void cleanup() {
        }

        @Override
        public String getId() {
            // The URL string is the identity Glide keys this data by, so two GlideUrls with the
            // same string share cached results.
            return getUrl();
        }
    }
}
