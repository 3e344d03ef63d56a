package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public class AppContextHolder2 extends ContextWrapper{

	private static AppContextHolder2 instance;

	private AppContextHolder2(Context context){
		super(context);
	}

	/**
	 * A null context is ignored; a later call replaces the instance. The wrapped context is always
	 * the application context.
	 */
	public synchronized static void init(Context context){
		if (context != null) {
			instance = new AppContextHolder2(context.getApplicationContext());
		}
	}
}
