/*
 * Converts Drawables backed by a BitmapDrawable to and from PNG byte arrays and Bitmaps, crops
 * such a Drawable by a rectangle given in its on-screen bounds, and writes a Bitmap as a PNG into
 * app-private storage. copyDrawable chains the two byte conversions, and cutDrawable maps the crop
 * rectangle from bounds coordinates back to bitmap pixels before scaling the cut piece up again.
 */
package com.soltenex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/****************************-----------------------****
 * Drawable <--> byte[]
 * Drawable cut, and resize   ---needed from bitmap BitmapDrawable
 * Drawable <--> Bitmap
 *****************************------------------------*/
public class GalDrawableUtil {
	private static Drawable defaultFolderBm;
	private static Drawable defaultKillBm;
	private static Drawable defaultCellBm;
	private static Bitmap mDefFolderBg;
	
	/**
	 * Returns null for any Drawable that is not a BitmapDrawable; otherwise PNG bytes, where the
	 * quality value 100 has no effect because PNG is lossless.
	 */
	public static byte[] drawablTobytes(Drawable drawable) {
        byte[] img = null;
	    if(drawable instanceof BitmapDrawable) {
	      Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap(); 
	      ByteArrayOutputStream os = new ByteArrayOutputStream(); 
	      boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);  
	      // retry with a rescaled copy if the original bitmap could not be compressed
	      if(! compressed) {
	    	bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
	    	os = new ByteArrayOutputStream();
		    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
	      }
	      img = os.toByteArray();
	    } 
	    return  img;
    }
    
	public static Drawable bytesToDrawable(byte[] img) {
	     Bitmap bitmap= BitmapFactory.decodeByteArray(img, 0, img.length);
	     BitmapDrawable drawable = new  BitmapDrawable(bitmap);
	     return drawable;
    }
    
	/**
	 * Round-trips through PNG bytes, so the result holds a freshly decoded Bitmap instead of
	 * sharing the source's pixel data.
	 */
	public static Drawable copyDrawable(Drawable src) {
		byte[] img = drawablTobytes(src);
		return bytesToDrawable(img);
	} 

	/**
	 * Yields null unless src is a BitmapDrawable.
	 */
	public static Bitmap drawableToBitmap(Drawable src) {
		Bitmap bitmap = null;
		if(src instanceof BitmapDrawable) {
		  bitmap = ((BitmapDrawable)src).getBitmap();
		}
		return bitmap;
	}
	
	public static Drawable bitmapToDrawable(Bitmap bitmap) {
	     BitmapDrawable drawable = new  BitmapDrawable(bitmap);
	     return drawable;
    }
    
	public static Drawable cutDrawable(Drawable src, Rect cutrect, Context ct) {                       
		if(src == null) {
			return null;
		}
		 	
		Bitmap srcBitmap = drawableToBitmap(src);    
		int src_bm_w = srcBitmap.getWidth();      
        int src_bm_h = srcBitmap.getHeight();      
        int src_bd_w = src.getBounds().width();   
        int src_bd_h = src.getBounds().height();  
           
        // Ratios of displayed size to bitmap size; for example, bounds of 200x100 over a 100x50
        // bitmap give sw = sh = 2.
        float sw = src_bd_w * 1.0f/src_bm_w;                              
        float sh = src_bd_h * 1.0f/src_bm_h;                              
        
        /** create the matrix to scale it */           
        Matrix matrix = new Matrix();                                  
        matrix.postScale(sw, sh);  
            
        /** recreate the new Bitmap */    
        int h = (int) (cutrect.top/sh);  
        int w = (int) (cutrect.left/sw);  
        Bitmap output = Bitmap.createBitmap(srcBitmap,w,h,(int)(cutrect.width()/sw),(int)(cutrect.height()/sh),matrix,true);
		 	
        Drawable drawable = bitmapToDrawable(output);  
   	
		return drawable;
	}
	
	public static void saveBitmap(String bitName, Bitmap bm, Context ct) throws IOException {
		FileOutputStream fOut = null;      
		try {      
			// The name gets ".png" appended, and MODE_PRIVATE replaces any existing file of that
			// name in the app's files directory.
			fOut = ct.openFileOutput(bitName+".png", Context.MODE_PRIVATE);      
		} catch (FileNotFoundException e) {      
			e.printStackTrace();      
		}      
		
		
		bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);      
		try {      
			fOut.flush();      
		} catch (IOException e) {      
			e.printStackTrace();      
		}      
		try {      
			fOut.close();      
		} catch (IOException e) {      
			e.printStackTrace();      
		}      
	} 
	
}
