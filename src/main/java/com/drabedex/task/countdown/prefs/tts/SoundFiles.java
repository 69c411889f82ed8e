/*
 * Builds absolute paths for a fixed set of sound file names and chooses the directory they live
 * in. soundDir asks the subclass whether to use the app-private internal directory or the app's
 * external files directory. pathsFor then joins that directory with each name. clearDir deletes
 * files from the same name list, while deleteAll takes any names.
 */
package com.drabedex.task.countdown.prefs.tts;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public abstract class SoundFiles {
    String[] fileNames;

    public SoundFiles(String[] fileNames){
        this.fileNames = fileNames;
    }

    public final String[] pathsFor(String soundDir) {
        return getFilePaths(soundDir, this.fileNames);
    }

    /**
     * Each path is soundDir + "/" + name, so "/x" and "a.wav" give "/x/a.wav". A directory passed
     * with a trailing slash gets a doubled one.
     */
    private static String[] getFilePaths(String soundDir, String[] names){
        String soundDirFormatted = soundDir + "/";
        String [] paths = new String[names.length];
        for(int i = 0; i < paths.length; i++)
            paths[i] = soundDirFormatted + names[i];
        return paths;
    }

    public abstract boolean isInternalStorage(Context context);

    public final String soundDir(Context context) {
        if(isInternalStorage(context)){
            return internalDir(context);
        }else{
            return externalDir(context);
        }
    }

    public static String internalDir(Context context){
        // getDir creates the directory when it is missing and keeps it private to the app.
        return context.getDir("soundfiles", Context.MODE_PRIVATE).getAbsolutePath();
    }

    public static String externalDir(Context context){
        // Only the first external files directory is used. While external storage is unavailable
        // it is null, and the internal directory stands in.
        File dir = getFilesDirs(context)[0];
        return dir != null ? dir.getAbsolutePath() : internalDir(context);
    }

    private static File[] getFilesDirs(Context context){
        final int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        File mediaStorageDir = null;
        File[] dirs;
        // From KitKat the system lists one files directory per external volume, primary first.
        // Earlier builds produce a one-element array.
        if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT) {
            dirs = context.getExternalFilesDirs(null);
        } else {
            if (currentapiVersion >= android.os.Build.VERSION_CODES.FROYO){
                mediaStorageDir = context.getExternalFilesDir(null);
            }else{
                mediaStorageDir = Environment.getExternalStorageDirectory();
                // Below Froyo the path Android/data/<package>/files is built under the external
                // storage root. The trailing null entry is passed over by the null check.
                String[] externalStorageFolders = {"Android", "data", context.getPackageName(), "files", null};

                for (String folderName : externalStorageFolders) {
                    if (mediaStorageDir == null)
                        mediaStorageDir = new File(folderName);
                    else if (folderName != null)
                        mediaStorageDir = new File(mediaStorageDir, folderName);
                }
            }
            dirs = new File[]{ mediaStorageDir };
        }
        File dirNow = dirs[0];
        // Only the first directory is created, since only it is used; mkdirs does nothing when the
        // directory already exists.
        if (dirNow != null)
            dirNow.mkdirs();
        return dirs;
    }

    public static void deleteAll(String soundDir, String[] soundfiles) {
        String[] wholePaths = getFilePaths(soundDir, soundfiles);
        for(int i = 0; i < wholePaths.length; i++){
            deleteFile(new File(wholePaths[i]));
        }
    }

    public final void clearDir(String soundDir){
        String[] filePaths = pathsFor(soundDir);
        for(int i = 0; i < filePaths.length; i++)
            deleteFile(new File(filePaths[i]));
    }

    /**
     * File.delete reports failure by returning false, which is ignored here, so files that do not
     * exist are passed over silently.
     */
    private static void deleteFile(File f){
        f.delete();
    }
}
