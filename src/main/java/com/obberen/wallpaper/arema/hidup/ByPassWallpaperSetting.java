/*
 * Builds an intent that opens the system live wallpaper preview for this app's
 * LiveWallpaperService, instead of the general wallpaper picker.
 */
package com.obberen.wallpaper.arema.hidup;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class ByPassWallpaperSetting {
    Context context;

    public ByPassWallpaperSetting(Context context){
        this.context = context;
    }

    //Intent yang langsung membuka pratinjau live wallpaper aplikasi ini
    public Intent bypass(){
        Intent intent = new Intent();
        intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);

        String packageName = context.getPackageName();
        // Together with the package name, this fully qualified class name must match the declared
        // service for the preview to find it.
        String serviceName = LiveWallpaperService.class.getCanonicalName();
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(packageName, serviceName));

        return intent;
    }
}
