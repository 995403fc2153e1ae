/*
 * Keeps one static list of video entries and a static index into it, which together pick the video
 * a live wallpaper plays. loadVideoFiles rebuilds the list from the .mp4 files in a private app
 * directory and pulls the index back into range. The two name getters reload the list and then
 * read the entry at the index, or return "final" when no entry applies. selectNextVideo moves the
 * index on, either in order or at random. getVideoFiles hands the list itself to callers.
 */
package hd.qtstudio.live.wallpapers.bestquality.cache;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import hd.qtstudio.live.wallpapers.bestquality.model.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class VideoFileLoader {

    private static ArrayList<Photo> videoFiles = new ArrayList<>();
    /**
     * The large start value is always at least the list size, so the first loadVideoFiles call
     * replaces it with 0 or a random valid index.
     */
    private static int currentIndex = 99999;

    //get name of the current video
    public static String getCurrentVideoName(Context context){

        loadVideoFiles(context, true);

        String videoName = "final";

        String mLiveWallpaperUri = videoName;

        // The reload just above leaves the index below the size whenever the list is non-empty, so
        // this reads an existing entry; an empty list keeps "final".
        if(videoFiles.size() > 0 && currentIndex <= videoFiles.size()){

            mLiveWallpaperUri = videoFiles.get(currentIndex).getName();
            videoName = mLiveWallpaperUri;
        }

        return videoName;

    }

    public static String getSavedVideoName(Context context, SharedPreferences preferences){

        loadVideoFiles(context, true);

        //get saved specific file name if applied by user from Live Wallpapers gallery
        String videoName = "final";
        // An absent key yields "final", which takes the same path as a stored "final" below.
        String specificFileName = preferences.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", videoName);

        String mLiveWallpaperUri = specificFileName;

        if(specificFileName != null){

            if(!specificFileName.equals("final")){

                // The search sets the index only on a match. If the saved name is not on disk, the
                // index keeps its reloaded value, and the name of whichever video it points at is
                // returned instead.
                if(videoFiles.size() > 0 && currentIndex <= videoFiles.size()){

                    //check if videoFiles contains specific video name. if it contains, set current index to that
                    for(int i = 0; i < videoFiles.size(); i++){
                        if(videoFiles.get(i).getName().equals(specificFileName)){
                            currentIndex = i;
                            break;
                        }
                    }

                    mLiveWallpaperUri = videoFiles.get(currentIndex).getName();
                    videoName = mLiveWallpaperUri;
                }

            }else{
                // The stored "final" is returned as is, and the index is left alone.
                videoName = specificFileName;

            }

        }

        return videoName;

    }



    /**
     * Passing newest=true empties the list so the check below rescans the disk; with false the
     * cached list is reused unless it is empty.
     */
    public static ArrayList<Photo> getVideoFiles(Context context, boolean newest){

        if(newest){
            videoFiles.clear();
        }

        if(videoFiles == null || videoFiles.size() == 0){
            loadVideoFiles(context, true);
        }

        // The shared list object is returned, and loadVideoFiles later replaces it with a new list
        // rather than changing this one.
        return videoFiles;
    }

    /**
     * Example in order with 3 entries and index 2: next is 3, which wraps to 0. At random,
     * nextInt(3)+1 gives 1 to 3, and 3 is replaced by another random pick.
     */
    public static void selectNextVideo(Context context, boolean random){

        //reload files when the list is too small or the index is out of range
        if(videoFiles.size() == 1 || videoFiles.size() == 0 || currentIndex < 0 || currentIndex > videoFiles.size()){
            // With 0 or 1 entries the rescan may find new files; with 1 entry the index stays 0,
            // and with none it ends at 0.
            loadVideoFiles(context, random);
        }

        int nextIndex = currentIndex;

        if(videoFiles.size() > 1){

            if (random)
                nextIndex = new Random().nextInt(videoFiles.size());

            nextIndex = nextIndex + 1;
        }

        if(nextIndex >= videoFiles.size()){
            nextIndex = random && videoFiles.size() > 0 ? new Random().nextInt(videoFiles.size()) : 0;
        }

        currentIndex = nextIndex;
    }

    private static void loadVideoFiles(Context context, boolean random) {

        ArrayList<Photo> list = new ArrayList<>();

        // getDir returns a private directory named after the files directory's own name, not the
        // files directory itself.
        File path = new ContextWrapper(context).getDir(context.getFilesDir().getName(), Context.MODE_PRIVATE);
        // Only the top level is listed (no recursion), and only files with the "mp4" extension.
        ArrayList<File> files = new ArrayList<>(org.apache.commons.io.FileUtils.listFiles(path, new String[] { "mp4" }, false));

        for(int i = 0; i < files.size(); i++){
            // The words "final" or "preview" anywhere in the name exclude the file.
            if(!files.get(i).getName().contains("final") && !files.get(i).getName().contains("preview")) {
                String videoFileName = files.get(i).getName();
                // The last four characters are dropped, so "ocean.mp4" becomes "ocean".
                videoFileName = videoFileName.substring(0, videoFileName.length() - 4);
                Photo photo = new Photo(videoFileName, "", 0, 0, 0, "");
                list.add(photo);
            }
        }

        videoFiles = list;

        // Only an index past the end is reset; an index still in range keeps pointing at the same
        // position in the new list.
        if(currentIndex >= videoFiles.size()){
            if(videoFiles.size() > 0 && random){
                currentIndex = new Random().nextInt(videoFiles.size());
            }else{
                currentIndex = 0;
            }
        }

    }

}
