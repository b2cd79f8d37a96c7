/*
 * Downloads bitmaps over HTTP on a shared three-thread pool and caches them per URL through soft
 * references, so cached images can be reclaimed under memory pressure. loadImage returns a cached
 * bitmap at once, or returns null and later delivers the result through the callback. The pool and
 * cache are static, so all callers share them.
 */
package com.soltenex.gbooktemplate.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class ImageDownloader {
	private static final int DEFAULT_THREAD_POOL_SIZE = 3;	  
	public ImageDownloader() {
		
	}

    private static ConcurrentHashMap<String,SoftReference<Bitmap>> imageCache =   
        new ConcurrentHashMap<String,SoftReference<Bitmap>> (); 	 
    
    public interface  ImageDownloaderCallback{
    	void imageLoaded(Bitmap bitmap); 
    }
    

    private static ThreadPoolExecutor executor =  
            (ThreadPoolExecutor) Executors.newFixedThreadPool(DEFAULT_THREAD_POOL_SIZE);
    /**
     * The Handler is built with no Looper argument and binds to the calling thread's Looper, so
     * this must run on a thread with a Looper, and the callback runs on that same thread.
     */
    public static Bitmap loadImage(final Context context,final String imageUrl,final ImageDownloaderCallback imageCallback){  
          
        // An entry whose bitmap has been reclaimed falls through to a fresh download.
        if(imageCache.containsKey(imageUrl)){  
            SoftReference<Bitmap> softReference = imageCache.get(imageUrl);  
            Bitmap bitmap = softReference.get();  
            if(bitmap!=null){  
                return bitmap;  
            }  
        }     
        final Handler handler = new Handler(){  
            @Override  
            public void handleMessage(Message message) {  
            	imageCallback.imageLoaded((Bitmap)message.obj);  
            }  
        };  
          
        executor.execute(new Runnable() {                
            @Override  
            public void run() {  
                try {  
                    Bitmap bitmap = downloadImageFromUrl(context,imageUrl);  
                    // A failed download yields a null bitmap, which is cached and passed to the
                    // callback as null; the next loadImage for that URL downloads again because
                    // get() returns null.
                    imageCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));  
                    Message message = Message.obtain();  
                    message.obj = bitmap;  
                    handler.sendMessage(message);  
                } catch (Throwable e) {  
                    e.printStackTrace();  
                }  
            }  
        });  
        return null;  
    }  
    
    /**
     * This returns true even when the cached bitmap has been reclaimed or was null.
     */
    public static boolean containsUrl(String url) {
    	return imageCache.containsKey(url);
    }
	public static  Bitmap downloadImageFromUrl(Context context, URL mUrl){
		Bitmap mBitmap = null;
		try {
			// getInputStream opens the connection implicitly, so this overload makes no explicit
			// connect call.
			HttpURLConnection mHttpURLConnection = (HttpURLConnection) mUrl.openConnection();
			InputStream in = mHttpURLConnection.getInputStream();
			mBitmap = BitmapFactory.decodeStream(in);
			if(mBitmap!=null)
				mBitmap = mBitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mBitmap;
	}
	public static Bitmap downloadImageFromUrl(Context context, String imageUrl){

		Bitmap mBitmap = null;
		HttpURLConnection mHttpURLConnection = null;
		try {
			URL mURL = new URL(imageUrl);
			mHttpURLConnection = (HttpURLConnection) mURL.openConnection();
			mHttpURLConnection.setDoInput(true);
			mHttpURLConnection.connect();
			System.out.println(imageUrl);
			InputStream in = mHttpURLConnection.getInputStream();
			/*封面保持原样 */
			mBitmap = BitmapFactory.decodeStream(in);
			if(mBitmap!=null) {
				mBitmap = mBitmap;
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
		return mBitmap;
	}

    /**
     * After shutdown the shared executor rejects new tasks, so any later loadImage miss throws
     * RejectedExecutionException.
     */
    public static void shutdownThreadPool(){  
        executor.shutdown();  
    }  

    public static void recycleImageCache(){  
        imageCache.clear();  
    }  
}
