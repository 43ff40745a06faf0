/*
 * An activity whose only work when created is to show the gridmain layout.
 */
package jay.smn.winter.jacket.photo.suit;

import android.app.Activity;
import android.os.Bundle;

public class ExtraActivity extends Activity{

	String mImagesPath;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridmain);
	}
}
