/*
 * Builds a shortcut icon by stretching the shortcut_icon mipmap to the app icon's size and drawing
 * a slightly shrunk copy of the icon centred on it. getInstance keeps the first Context it is
 * given; later contexts are ignored.
 */
package com.torvetra.virtual.helper.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.torvetra.virtual.R;

public class ShortcutIconUtils {
    public static ShortcutIconUtils instance=null;
    public Context context;
    public Bitmap x_icon;
    public ShortcutIconUtils(Context context){
        this.context=context;
    }

    public static ShortcutIconUtils getInstance(Context context){
        if(instance==null){
            instance=new ShortcutIconUtils(context);
        }
        return instance;
    }

    /**
     * A null icon is returned unchanged instead of being framed.
     */
    public Bitmap draw(Bitmap icon){
        if(icon!=null){
            return drawIcon(icon);
        }else{
            return icon;
        }
    }

    public Bitmap drawIcon(Bitmap icon){
        // Loaded as a mutable ARGB_8888 copy on every call; nothing is cached.
        Bitmap bitmap=getBitmap(getResource(context), R.mipmap.shortcut_icon);
        //把底图缩放到图标大小
        float icon_x = (float) icon.getWidth() / bitmap.getWidth();
        // Scale factors map the base to the icon's size, e.g. a 192x192 base under a 96x96 icon
        // scales by 0.5 to 96x96.
        float icon_y = (float) icon.getHeight() / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(icon_x, icon_y);
        bitmap= Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(),bitmap.getHeight(), matrix, true);
        //把图标缩小12像素，居中画在底图上
        icon_x=(icon.getWidth()-12)*1f/icon.getWidth();
        // Shrinks the icon by 12 pixels per axis: 96 becomes 96*84/96 = 84.
        icon_y=(icon.getHeight()-12)*1f/icon.getHeight();
        matrix = new Matrix();
        matrix.postScale(icon_x, icon_y);
        icon=Bitmap.createBitmap(icon, 0, 0,icon.getWidth(),icon.getHeight(), matrix, true);
        Bitmap resultBitmap=Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(bitmap,0,0,null);
        // The 6-pixel offset is half the 12-pixel reduction, leaving equal margins so the icon
        // sits centred on the base.
        canvas.drawBitmap(icon,6, 6, null);
        return resultBitmap;
    }


    public  Bitmap getBitmap(Resources mResources, int id) {
        Bitmap bm = BitmapFactory.decodeResource(mResources, id);
        Bitmap result = bm.copy(Bitmap.Config.ARGB_8888, true);
        return result;
    }

    public  Resources getResource(Context context){
        Resources resources=context.getResources();
        return resources;
    }


}
