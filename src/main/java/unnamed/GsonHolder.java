/*
 * Creates one Gson instance on first use and returns it to every caller after that.
 */
package unnamed;

import com.google.gson.Gson;

public class GsonHolder {

    private static Gson gson;

    public static Gson getGson(){
        if (gson==null){
            gson = new Gson();
        }
        return gson;
    }
}
