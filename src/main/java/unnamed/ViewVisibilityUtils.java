/*
 * Null-tolerant view helpers: set a visibility only when it changes, and switch a TextView between
 * the sans-serif-medium and default typefaces.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class ViewVisibilityUtils {

    public static void setVisibility(View view, int visibility){
        // Skipping an unchanged value avoids a redundant setVisibility call.
        if(view!=null && visibility!=view.getVisibility()){
            view.setVisibility(visibility);
        }
    }

    public static void setMediumTypeface(TextView textView){
        if(textView!=null){
            textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }
    }

    public static void setDefaultTypeface(TextView textView){
        if(textView!=null){
            textView.setTypeface(Typeface.DEFAULT);
        }
    }
}
