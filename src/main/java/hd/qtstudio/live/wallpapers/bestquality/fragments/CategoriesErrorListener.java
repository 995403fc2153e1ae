/*
 * Volley error handler for the categories request: it moves the owning fragment to the next host
 * URL and asks it to request again, at most four times, counting in the fragment's shared retry
 * field.
 */
package hd.qtstudio.live.wallpapers.bestquality.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CategoriesErrorListener implements Response.ErrorListener {

    final GalleryFragment owner;

    CategoriesErrorListener(GalleryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        if (owner.categoriesRetries < 4) {
            owner.categoriesRetries += 1;
            // The fourth retry matches no case, so it reuses the third URL.
            switch (owner.categoriesRetries) {
                case 1:
                    owner.categoriesUrl = "https://api-two.example/scripts/get_categories.php";
                    break;

                case 2:
                    owner.categoriesUrl = "https://www.api-one.example/scripts/get_categories.php";
                    break;

                case 3:
                    owner.categoriesUrl = "https://www.api-two.example/scripts/get_categories.php";
                    break;

            }

            owner.requestCategories();
        }
    }

}
