/*
 * Shows a floating text label above a view. A non-clickable button with the text is added to the
 * activity's content, then moved up 70 pixels while fading out over 1300 ms. The source view stays
 * unclickable until ClickEnabler turns it back on at the animation's end. The context must be an
 * Activity, since the label is attached with addContentView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import com.leon.cartoon.R;

public class FloatTextHelper {


	/**
	 * 显示提示信息
	 */
	public static void show(Context context, View view, String cText) {
		
		int location[] = {-1, -1};
		// 按钮禁用
		view.setClickable(false);
		view.getLocationOnScreen(location);
		int tViewHeight = view.getMeasuredHeight();
		int tViewWidth = view.getMeasuredWidth();
		int tViewXLocal = location[0];
		int tViewYLocal = location[1];		

		Button cButton = new Button(context);
		cButton.setText(cText);
		int color = context.getResources().getColor(R.color.text_zan);
		int bolor = context.getResources().getColor(R.color.tip);
		cButton.setTextColor(color);
		cButton.setBackgroundColor(bolor);
		cButton.setTextSize(13);
		// 禁用
		cButton.setClickable(false);
		// Zero specs mean unspecified, so the button reports its natural width, which is used for
		// centering.
		cButton.measure(0, 0);
		int btnWidth = cButton.getMeasuredWidth();
		ViewGroup.LayoutParams calp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		((Activity)context).addContentView(cButton, calp);

		// Centers the label on the view and starts it one view-height above the view's top: for a
		// view at (100, 500) sized 200 by 60 with an 80-pixel label, x stays 160 and y goes from
		// 440 to 370.
		TranslateAnimation animCU = new TranslateAnimation(
				tViewXLocal + tViewWidth / 2 - btnWidth / 2,
				tViewXLocal + tViewWidth / 2 - btnWidth / 2,
				tViewYLocal - tViewHeight,
				tViewYLocal - tViewHeight -70);

		animCU.setDuration(1300);
		AlphaAnimation ala = new AlphaAnimation(1.0f, 0.0f);
		ala.setDuration(1300);
		AnimationSet as = new AnimationSet(true);

		as.addAnimation(animCU);
		as.addAnimation(ala);
		// Fill-after keeps the last, fully transparent frame after the animation stops.
		as.setFillAfter(true);
		cButton.startAnimation(as);
		as.setAnimationListener(new ClickEnabler(view));
	}
	
}
