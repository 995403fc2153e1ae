/*
 * Handles the JSON array from a categories request made by a GalleryFragment, reading and writing
 * the fragment's retry counter and URL fields directly. An empty array switches to another URL and
 * asks the fragment to request again, up to four times. A non-empty array turns each object that
 * has an "id" into a Wallpaper stored through the fragment's viewModel. Missing "name" falls back
 * to the id, and missing "live_wallpapers" or "package_name" becomes an empty string.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import android.util.Log;

import com.android.volley.Response;

import hd.qtstudio.live.wallpapers.bestquality.model.Wallpaper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoriesResponseListener implements Response.Listener<JSONArray> {
    final GalleryFragment fragment;
    
    CategoriesResponseListener(GalleryFragment galleryFragment){
        fragment = galleryFragment;
    }
    
    @Override
    public void onResponse(JSONArray response) {
        
            if(response.length() < 1){
                
                // Trace: counter 0→1 picks the first URL, 1→2 the second and 2→3 the third. 3→4
                // sets no URL, so the fourth request reuses the third. Once the counter is 4, an
                // empty response does nothing.
                if(fragment.categoriesRetries < 4){
                    fragment.categoriesRetries++;

                    if(fragment.categoriesRetries == 1){
                        fragment.categoriesUrl = "https://catalog.example/scripts/get_categories.php";
                    }
                    if(fragment.categoriesRetries == 2){
                      fragment.categoriesUrl = "https://www.mirror.example/scripts/get_categories.php";
                    }
                    if(fragment.categoriesRetries == 3){
                            fragment.categoriesUrl = "https://www.catalog.example/scripts/get_categories.php";
                        }

                    try {

                        // A failure to start the request is only logged and not rethrown.
                        fragment.requestCategories();

                    } catch (Exception e) {
                        Log.e("LIVEWALLPAPERLOG", "" +  e.getMessage());
                    }
                }

            }else{

                // Each element is parsed inside its own try, so a malformed element is logged and
                // skipped while the rest still get inserted.
                for(int i = 0; i < response.length(); i++){

                    try {

                        JSONObject jsonObject = response.getJSONObject(i);

                        // Objects without "id" are dropped without any log.
                        if(jsonObject.has("id")){

                            if(jsonObject.has("name")){

                                if(jsonObject.has("live_wallpapers")){

                                    if(jsonObject.has("package_name")){
                                        fragment.viewModel.insertCategory(new Wallpaper(jsonObject.getString("id"), jsonObject.getString("name"), jsonObject.getString("live_wallpapers"), jsonObject.getString("package_name")));
                                    }else{
                                        fragment.viewModel.insertCategory(new Wallpaper(jsonObject.getString("id"), jsonObject.getString("name"), jsonObject.getString("live_wallpapers"), ""));
                                    }

                                }else{

                                    if(jsonObject.has("package_name")){
                                        fragment.viewModel.insertCategory(new Wallpaper(jsonObject.getString("id"), jsonObject.getString("name"), "", jsonObject.getString("package_name")));
                                    }else{
                                        fragment.viewModel.insertCategory(new Wallpaper(jsonObject.getString("id"), jsonObject.getString("name"), "", ""));
                                    }

                                }

                            }else{

                                // With no "name", the id is passed as the name too.
                                if(jsonObject.has("live_wallpapers")){

                                    if(jsonObject.has("package_name")){
                                        fragment.viewModel.insertCategory(new Wallpaper(jsonObject.getString("id"), jsonObject.getString("id"), jsonObject.getString("live_wallpapers"), jsonObject.getString("package_name")));
                                    }else{
                                        fragment.viewModel.insertCategory(new Wallpaper(jsonObject.getString("id"), jsonObject.getString("id"), jsonObject.getString("live_wallpapers"), ""));
                                    }

                                }else{

                                    if(jsonObject.has("package_name")){
                                        fragment.viewModel.insertCategory(new Wallpaper(jsonObject.getString("id"), jsonObject.getString("id"), "", jsonObject.getString("package_name")));
                                    }else{
                                        fragment.viewModel.insertCategory(new Wallpaper(jsonObject.getString("id"), jsonObject.getString("id"), "", ""));
                                    }

                                }

                            }

                        }
                    } catch (JSONException e) {

                        Log.e("LIVEWALLPAPERLOG", "" +  e.getMessage());
                    }

                }

            }
        
        
    }
}
