/*
 * Reads the bundled data.json asset and fills the shared static dataModel, replacing its home,
 * category and special fields. The home object gives the top image. The category array is walked
 * three levels deep: category, then child, then item. The innermost list is mapped by Gson in one
 * step when the app_type string resource equals "plant". Otherwise it is built field by field,
 * with each item's details array parsed into SpecialContent. Screens such as CategoryFragment read
 * these static fields directly, so getJson has to finish before they are built.
 */
package com.drarilia.plant.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarilia.plant.R;
import com.drarilia.plant.model.CategoryItem;
import com.drarilia.plant.model.CategoryItemChild;
import com.drarilia.plant.model.CategoryItemChildItem;
import com.drarilia.plant.model.DataModel;
import com.drarilia.plant.model.HomeModel;
import com.drarilia.plant.model.SpecialContent;
import com.drarilia.plant.model.SpecialModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Constant {

    /**
     * Shared mutable state read directly by fragments; its fields stay as a new DataModel's until
     * getJson assigns them.
     */
    public static DataModel dataModel = new DataModel();
    public static List<SpecialModel> accessRecordSpecialList = new ArrayList<>();

    public static void getJson(Context context) throws IOException {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open("data.json")));
            StringBuilder sb = new StringBuilder();
            String line;

            // readLine drops line terminators, which the JSON parser does not need, so the lines
            // are simply joined.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            String json = sb.toString();
            JSONObject jsonObject = new JSONObject(json);

            // data.json must have a home object and a category array whose entries and children
            // each carry a list array. optJSONObject and optJSONArray return null for a missing
            // key, and the calls after them use the result directly.
            JSONObject homeJSONObject = jsonObject.optJSONObject("home");
            HomeModel homeModel = new HomeModel();
            homeModel.top_img = homeJSONObject.optString("top_img");
            dataModel.home = homeModel;

            JSONArray categoryJSONArray = jsonObject.optJSONArray("category");
            List<CategoryItem> categoryList = new ArrayList<>();
            for (int i = 0; i < categoryJSONArray.length(); i++) {
                JSONObject categoryJSONObject = categoryJSONArray.optJSONObject(i);
                CategoryItem categoryItem = new CategoryItem();
                categoryItem.image = categoryJSONObject.optString("img");
                categoryItem.name = categoryJSONObject.optString("name");

                JSONArray categoryChildJSONArray = categoryJSONObject.optJSONArray("list");
                List<CategoryItemChild> categoryItemChildList = new ArrayList<>();
                for (int j = 0; j < categoryChildJSONArray.length(); j++) {
                    JSONObject categoryItemJSONObject = categoryChildJSONArray.optJSONObject(j);
                    CategoryItemChild categoryItemChild = new CategoryItemChild();
                    categoryItemChild.name = categoryItemJSONObject.optString("name");

                    // The test is repeated for each child but reads only a resource string, so
                    // within one run every child takes the same branch.
                    if (context.getResources().getString(R.string.app_type).equals("plant")){
                        Gson gson = new Gson();
                        // optString on an array value returns the array's JSON text, which Gson
                        // then parses into a list of CategoryItemChildItem.
                        categoryItemChild.list = gson.fromJson(categoryItemJSONObject.optString("list"), new TypeToken<ArrayList<CategoryItemChildItem>>(){}.getType());
                    } else {
                        JSONArray arrayJSONArray = categoryItemJSONObject.optJSONArray("list");
                        categoryItemChild.list = new ArrayList<>();
                        for (int k = 0; k < arrayJSONArray.length(); k++) {
                            CategoryItemChildItem categoryItemChildItem = new CategoryItemChildItem();
                            JSONObject childJSONObject = arrayJSONArray.optJSONObject(k);
                            // Only title, name and image are copied by hand; details goes through
                            // Gson into content in the same way.
                            categoryItemChildItem.title =childJSONObject.optString("title");
                            categoryItemChildItem.name =childJSONObject.optString("name");
                            categoryItemChildItem.image =childJSONObject.optString("image");

                            Gson gson = new Gson();
                            categoryItemChildItem.content = gson.fromJson(childJSONObject.optString("details"), new TypeToken<ArrayList<SpecialContent>>(){}.getType());
                            categoryItemChild.list.add(categoryItemChildItem);
                        }
                    }
                    categoryItemChildList.add(categoryItemChild);
                }

                categoryItem.list = categoryItemChildList;
                categoryList.add(categoryItem);
            }
            dataModel.category = categoryList;

            Gson specialGson = new Gson();
            // The special array is converted the same way, from its JSON text into a list of
            // SpecialModel.
            dataModel.special = specialGson.fromJson(jsonObject.optString("special"), new TypeToken<ArrayList<SpecialModel>>(){}.getType());

        } catch (IOException e) {
            // read errors are ignored
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the asset stream even when parsing fails; an IOException
            // thrown by close reaches the caller.
            if (reader != null) {
                reader.close();
            }
        }
    }

}
