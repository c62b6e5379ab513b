/*
 * Implements many callback interfaces in one class, most with empty bodies or one-line
 * delegations. Media retrievers and extractors are pointed at an asset's region of a file. Bitmaps
 * are freshly allocated on each request and recycled on release. GIF source bytes are written to a
 * file. Database helpers, URL loaders and launch threads are built on demand. Listener
 * registration just fires onStart. The three static fields can hold instances, but no shown method
 * reads or writes them.
 */
package app.glide;

import app.bitmap.BitmapSource;
import app.bytes.ByteBufferFiles;
import app.callbacks.AdRequest;
import app.database.OpenHelper;
import app.database.OpenHelperFactory;
import app.dbconfig.HelperConfig;
import app.disk.FileCache;
import app.diskcache.CacheFactory;
import app.events.ResultHandler;
import app.events.StartHandler;
import app.gif.GifFrames;
import app.gif.GifImage;
import app.launch.LaunchHost;
import app.launch.LaunchThread;
import app.launch.Launcher;
import app.loader.DataLoader;
import app.loader.DataLoaderFactory;
import app.loader.MultiLoaderFactory;
import app.loader.UrlDataLoader;
import app.loader.UrlModel;
import app.receivers.SchemaCallback;
import app.requests.FrameWaiter;
import app.requests.LifecycleListener;
import app.requests.ListenerLifecycle;
import app.requests.TreeNode;
import app.resource.ResourceHolder;
import app.support.Recycler;

import image.options.Encoder;
import image.options.Key2;
import image.options.Options;

import splash.BillingManager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import androidx.datastore.core.CorruptionException;
import androidx.fragment.app.H_2;

import com.bumptech.glide.load.EncodeStrategy;
import com.google.android.gms.ads.internal.util.client.zzt;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class GlideAdapter implements Launcher, OpenHelperFactory, StartHandler, ResultHandler, CacheFactory, FileCache,
        DataLoaderFactory, BitmapSource, Encoder, ListenerLifecycle, FrameWaiter, TreeNode, Recycler,
        androidx.customview.widget.d_2, AdRequest {

    public static GlideAdapter cached;
    public static GlideAdapter instance;
    /**
     * Volatile, so a reference written by one thread is seen by readers on others.
     */
    public static volatile GlideAdapter lazyInstance;

    /**
     * The host argument is not stored.
     */
    public GlideAdapter(LaunchHost host) {
    }

    @Override
    public void trimMemory(int level) {
    }

    @Override
    public void removeListener(LifecycleListener listener) {
    }

    @Override
    public void initializeRetriever(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        // Uses the descriptor together with its start offset and length, so only the asset's own
        // region of a possibly shared file is read. obj must be an AssetFileDescriptor, or the
        // cast throws ClassCastException.
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public void initializeExtractor(MediaExtractor mediaExtractor, Object obj) throws IOException {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public boolean encode(Object event, File file, Options options) {
        // The argument must be a ResourceHolder holding a GifImage whose frame loader is a
        // GifFrames; otherwise a ClassCastException escapes, because only IOException is caught.
        GifImage drawable = (GifImage) ((ResourceHolder) event).get();
        try {
            // A read-only duplicate has its own position, so writing it out leaves the decoder's
            // buffer position and contents untouched.
            ByteBufferFiles.toFile(((GifFrames) drawable.state.frameLoader).decoder.data.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            // Level 5 is Log.WARN. The warning is logged only when that level is enabled for the
            // tag, and false is returned either way.
            if (!Log.isLoggable("GifEncoder", 5)) {
                return false;
            }
            Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            return false;
        }
    }

    @Override
    public Bitmap obtainDirty(int width, int height, Bitmap.Config config) {
        // Allocates a new bitmap on every call and reuses nothing, matching release, which
        // recycles instead of pooling.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void release(Bitmap bitmap) {
        bitmap.recycle();
    }

    public Signature[] packageSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException for a package that is not installed; otherwise it returns
        // the signatures array requested by GET_SIGNATURES.
        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    @Override
    public zzt zza(String str) {
        // Starts the thread and reports SUCCESS at once, without waiting for it or learning
        // whether it worked.
        new LaunchThread(0, str).start();
        return zzt.SUCCESS;
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // SOURCE means the original data is cached rather than a transformed result.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public void putFile(Key2 key2, BillingManager billingManager) {
    }

    @Override
    public void attach(H_2 fragment) {
    }

    @Override
    public void clear() {
    }

    @Override
    public DataLoader build(MultiLoaderFactory factory) {
        // Builds on the factory's UrlModel-to-InputStream loader, passing 1 through unchanged.
        return new UrlDataLoader(factory.loaderFor(UrlModel.class, InputStream.class), 1);
    }

    @Override
    public OpenHelper create(HelperConfig savedState) {
        // Each HelperConfig field is cast to the type the helper constructor expects; a mismatched
        // config fails here with ClassCastException.
        String str = (String) savedState.name;
        SchemaCallback drawerCache = (SchemaCallback) savedState.callback;
        Context context = (Context) savedState.context;
        boolean noBackupDirectory = savedState.noBackupDirectory;
        return new androidx.sqlite.db.framework.d_2(context, str, drawerCache, noBackupDirectory);
    }

    @Override
    public void addListener(LifecycleListener listener) {
        // Calls onStart immediately and keeps no reference, so removeListener has nothing to undo.
        listener.onStart();
    }

    @Override
    public File getFile(Key2 key) {
        // Always null, so every key lookup misses.
        return null;
    }

    /**
     * Never returns normally; writing throw before the call lets the method end without a return
     * statement.
     */
    @Override
    public Object handleCorruption(CorruptionException corruptionException) {
        // Rethrown unchecked, as the overridden method declares no exceptions.
        throw sneakyThrow(corruptionException);
    }

    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    public GlideAdapter() {
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, propagates without
     * being declared. The method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
