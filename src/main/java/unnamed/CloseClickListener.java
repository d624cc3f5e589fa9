/*
 * Click listener that closes the GifViewerActivity it was given by calling finish on it.
 */
package unnamed;

import android.view.View;

import com.leon.commons.imgutil.GifViewerActivity;

public class CloseClickListener implements View.OnClickListener {

	final GifViewerActivity activity;

	public CloseClickListener(GifViewerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		
		this.activity.finish();
	}

}
