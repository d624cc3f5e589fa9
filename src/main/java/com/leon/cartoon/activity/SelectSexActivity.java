/*
 * Inflates the sex layout, looks up two clickable rows and their tick images, sets the ticks'
 * starting visibility, then attaches one click listener per row, each given this activity. The
 * static getters expose the two tick images to code outside the class.
 */
package com.leon.cartoon.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.leon.cartoon.R;

import unnamed.SelectFemaleClickListener;
import unnamed.SelectMaleClickListener;
import unnamed.AppState;

/**
 * Gender picker screen. The tick shown on entry follows AppState.selectedGender; the click
 * listeners handle the actual choice.
 */
public class SelectSexActivity extends Activity{
	
	private RelativeLayout manLayout;
	private RelativeLayout womanLayout;
	private ImageView manImage;
	private ImageView womanImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sex);
		// initView must run before the listeners are set, because it assigns manLayout and
		// womanLayout; with the order swapped, setOnClickListener would be called on null.
		initView();
		manLayout.setOnClickListener(new SelectMaleClickListener(this));
		womanLayout.setOnClickListener(new SelectFemaleClickListener(this));
	}
	
	private void initView(){
		manLayout = (RelativeLayout) findViewById(R.id.rela_man);
		womanLayout = (RelativeLayout) findViewById(R.id.rela_woman);
		manImage = (ImageView) findViewById(R.id.man_img_select);
		womanImage = (ImageView) findViewById(R.id.woman_img_select);
		
		// Exactly one tick is visible for either known value and none for any other; equals is
		// called on selectedGender, so that field must be non-null here.
		if(AppState.selectedGender.equals("男")){
			manImage.setVisibility(View.VISIBLE);
			womanImage.setVisibility(View.GONE);
		}else if(AppState.selectedGender.equals("女")){
			womanImage.setVisibility(View.VISIBLE);
			manImage.setVisibility(View.GONE);
		}else{
			womanImage.setVisibility(View.GONE);
			manImage.setVisibility(View.GONE);
		}
	}

	public static ImageView getManImage(SelectSexActivity activity) {
		return activity.manImage;
	}

	public static ImageView getWomanImage(SelectSexActivity activity) {
		return activity.womanImage;
	}
}
