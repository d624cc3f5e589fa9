/*
 * Pinch-zoom listener for ImageViewerActivity. Each scale step multiplies the image view's current
 * scale by the detector's factor, records it in the activity's currentScale, and zooms about the
 * fingers' focus point. When the gesture ends, a scale beyond the view's maximum or below its
 * minimum is zoomed back to that bound about the view's center.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.leon.commons.imgutil.ImageViewerActivity;

public class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

	final ImageViewerActivity activity;

	public ZoomScaleListener(ImageViewerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Returning true accepts the gesture, so onScale and onScaleEnd follow.
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scale1 = ImageViewerActivity.getImageView(activity).getScale() * detector.getScaleFactor();
		activity.currentScale = scale1;
		boolean flag = detector.isInProgress();
		if(flag) {
			ImageViewerActivity.getImageView(activity).zoomTo(scale1, detector.getFocusX(), detector.getFocusY());
		}
		// Returning true marks the event as used, so the detector measures the next factor from
		// this event, which fits multiplying it onto the view's current scale.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		// For example, with a maximum of 3 and a gesture ending at 3.6, the view zooms to 3 and
		// currentScale becomes 3; the second branch's extra checks come down to currentScale being
		// below the minimum.
		if(activity.currentScale > ImageViewerActivity.getImageView(activity).getMaxZoom()) {
			ImageViewerActivity.getImageView(activity).zoomTo(ImageViewerActivity.getImageView(activity).getMaxZoom(), ImageViewerActivity.getImageView(activity).getWidth() / 2, ImageViewerActivity.getImageView(activity).getHeight() / 2, 200F);
			activity.currentScale = ImageViewerActivity.getImageView(activity).getMaxZoom();
		} else if(activity.currentScale != ImageViewerActivity.getImageView(activity).getMaxZoom() && activity.currentScale != ImageViewerActivity.getImageView(activity).getMinZoom() && activity.currentScale < ImageViewerActivity.getImageView(activity).getMinZoom()) {
			ImageViewerActivity.getImageView(activity).zoomTo(ImageViewerActivity.getImageView(activity).getMinZoom(), ImageViewerActivity.getImageView(activity).getWidth() / 2, ImageViewerActivity.getImageView(activity).getHeight() / 2, 200F);
			activity.currentScale = ImageViewerActivity.getImageView(activity).getMinZoom();
		}
	}
}
