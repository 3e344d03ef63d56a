/*
 * Keeps one static ContextWrapper built from the application context of whatever is passed in;
 * each init call with a non-null context replaces it, and a null context leaves it unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public class AppContextWrapper extends ContextWrapper{

	private static AppContextWrapper instance;

	private AppContextWrapper(Context context){
		super(context);
	}

	public synchronized static void init(Context context){
		if (context != null) {
			instance = new AppContextWrapper(context.getApplicationContext());
		}
	}
}
