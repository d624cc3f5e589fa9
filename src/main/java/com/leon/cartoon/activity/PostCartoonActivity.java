/*
 * Screen for composing a post: a text field with an emoji panel, an account label, and a strip of
 * picture thumbnails that come either from a camera result or from the album choice held in
 * AppState. onCreate finds views, attaches listeners, builds one GridView page per EmojiParser
 * group with a blank page at each end and one dot per page, then sizes thumbnails from a quarter
 * of the screen width. The listener classes and PostHandler work on this activity's private fields
 * through the static accessors. Each return through onRestart refreshes the account label and
 * rebuilds selectedFiles and the thumbnails from the album choice.
 */
package com.leon.cartoon.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.cartoon.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.PostDataHolder;
import unnamed.AppState;
import unnamed.AccountClickListener;
import unnamed.PostPhotoClickListener;
import unnamed.PostFacePageListener;
import unnamed.ContentEditClickListener;
import unnamed.HeadLeftClickListener;
import unnamed.HeadRightClickListener;
import unnamed.TextButtonClickListener;
import unnamed.FaceButtonClickListener;
import unnamed.PhotoButtonClickListener;
import unnamed.ImageButtonClickListener;
import unnamed.PostHandler;
import unnamed.FaceItemClickListener;
import unnamed.FaceAdapter;
import unnamed.EmojiParser;
import unnamed.ViewListPagerAdapter;
import unnamed.BitmapLoader;

public class PostCartoonActivity extends BaseActivity
{
	/**
	 * Holds the picked thumbnails; onActivityResult and onRestart both clear it before refilling,
	 * so it shows only the latest selection.
	 */
	private LinearLayout imageContainer;
	private ImageButton faceButton,
		imgButton,
		textButton;
	private ImageButton photoButton;
	private View faceChooser;//表情选择面板
	/**
	 * Raw list whose elements are each cast to List and handed to one FaceAdapter, in the same
	 * order as faceAdapters and pager pages 1 to N.
	 */
	private List faceGroups;
	private List<FaceAdapter> faceAdapters;
	/**
	 * Side of the remove icon as a fraction of itemSize; it is static and mutable, so a change
	 * affects every instance.
	 */
	public static float removeIconScale = 0.3f;
	/**
	 * Both sizes are computed in onCreate and stay 0 until then; only onActivityResult and
	 * onRestart read them.
	 */
	private float columnWidth;
	private float itemSize;
	private ViewPager viewPager;
	private ArrayList<View> pageViews;
	private ArrayList<ImageView> dots;
	private LinearLayout dotsContainer;
	private ProgressDialog progressDialog;

	private EditText contentEdit;
	private TextView accountText;
	private TextView titleText;
	private ImageView leftImage, rightImage;
	private String photoPath;					//发帖图片路径
	/**
	 * Stays null until a camera result or an album choice arrives, so getSelectedFiles can return
	 * null.
	 */
	private List<File> selectedFiles = null;
	/**
	 * Group index, one less than the pager position because page 0 is a blank.
	 */
	private int currentPage = 0;				//默认的faceGroups组标记
	/**
	 * Created with the instance, so it holds this activity before onCreate runs.
	 */
	public Handler postHandler = new PostHandler(this);

	// 供外部监听器读写本页状态
	public static int setCurrentPage(PostCartoonActivity activity, int page)
	{
		// Setters return the stored value so a caller can assign and use it in one expression.
		activity.currentPage = page;
		return page;
	}

	public static ImageButton getFaceButton(PostCartoonActivity activity)
	{
		return activity.faceButton;
	}

	public static String setPhotoPath(PostCartoonActivity activity, String path)
	{
		activity.photoPath = path;
		return path;
	}

	public static ImageButton getTextButton(PostCartoonActivity activity)
	{
		return activity.textButton;
	}

	public static ProgressDialog getProgressDialog(PostCartoonActivity activity)
	{
		return activity.progressDialog;
	}

	public static EditText getContentEdit(PostCartoonActivity activity)
	{
		return activity.contentEdit;
	}

	public static List<File> getSelectedFiles(PostCartoonActivity activity)
	{
		return activity.selectedFiles;
	}

	public static LinearLayout getImageContainer(PostCartoonActivity activity)
	{
		return activity.imageContainer;
	}

	public static ArrayList<ImageView> getDots(PostCartoonActivity activity)
	{
		return activity.dots;
	}

	public static ViewPager getViewPager(PostCartoonActivity activity)
	{
		return activity.viewPager;
	}

	public static int getCurrentPage(PostCartoonActivity activity)
	{
		return activity.currentPage;
	}

	public static List<FaceAdapter> getFaceAdapters(PostCartoonActivity activity)
	{
		return activity.faceAdapters;
	}

	/**
	 * 初始化显示表情
	 *
	 * 使用ViewPager来分页显示，每组表情一页，首尾各加一个空白页
	 */
	private void initGridPages()
	{
		// Page layout is blank, groups, blank: with 3 groups the pager gets 5 pages, groups at
		// positions 1 to 3.
		pageViews = new ArrayList<>();
		View nullView1 = new View(this);
		nullView1.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView1);
		faceAdapters = new ArrayList<>();
		// Adapters are added in group order, so faceAdapters.get(i) serves pager page i + 1.
		for (int i = 0; i < faceGroups.size(); i++)
		{
			GridView gridView = new GridView(this);
			FaceAdapter adapter = new FaceAdapter(this, (List) faceGroups.get(i));
			gridView.setAdapter(adapter);
			faceAdapters.add(adapter);
			// Each grid gets its own listener instance holding this activity.
			gridView.setOnItemClickListener(new FaceItemClickListener(this));
			// Seven columns stretched to fill the width of the page.
			gridView.setNumColumns(7);
			gridView.setBackgroundColor(Color.TRANSPARENT);
			gridView.setHorizontalSpacing(1);
			gridView.setVerticalSpacing(1);
			gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			gridView.setCacheColorHint(Color.TRANSPARENT);
			gridView.setPadding(5, 0, 5, 0);
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gridView.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			gridView.setGravity(Gravity.CENTER);
			pageViews.add(gridView);
		}
		View nullView2 = new View(this);
		nullView2.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView2);
	}

	/**
	 * 初始化表情页的指示小点，每页一个
	 * 首尾两个空白页对应的小点隐藏
	 */
	private void initDots()
	{
		// One dot per page including the blanks, so initGridPages must run first to fill
		// pageViews.
		dots = new ArrayList<>();
		for (int i = 0; i < pageViews.size(); i++)
		{
			ImageView dotsItem = new ImageView(this);
			dotsItem.setBackgroundResource(R.drawable.d1);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			layoutParams.width = 8;
			layoutParams.height = 8;
			dotsContainer.addView(dotsItem, layoutParams);
			// The dots for the two blank pages are hidden, leaving one visible dot per group.
			if (i == 0 || i == pageViews.size() - 1)
			{
				dotsItem.setVisibility(View.GONE);
			}
			// Dot 1 starts highlighted to match initViewPager opening at pager position 1.
			if (i == 1)
			{
				dotsItem.setBackgroundResource(R.drawable.d2);
			}
			dots.add(dotsItem);
		}
	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager()
	{
		viewPager.setAdapter(new ViewListPagerAdapter(pageViews));
		// 默认显示第一页表情
		viewPager.setCurrentItem(1);
		// Group index 0 matches pager position 1 chosen just above.
		currentPage = 0;
		// 监听页面的滑动，切换小点
		viewPager.setOnPageChangeListener(new PostFacePageListener(this));
	}

	public void IdClick(View v)
	{
		// Only the text field and the face button act here; any other id falls through unchanged.
		switch (v.getId())
		{
			case R.id.et_sendmessage:
				// 点击输入框，隐藏表情选择框
				if (faceChooser.getVisibility() == View.VISIBLE)
					faceChooser.setVisibility(View.GONE);
				break;
			case R.id.btn_face:
				// 点击表情按钮，切换表情选择框的显示
				Log.e("onclick", "ada");
				if (faceChooser.getVisibility() == View.VISIBLE)
					faceChooser.setVisibility(View.GONE);
				else
					faceChooser.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * 根据当前表情页切换指示小点
	 */
	public void updateDots(int currentIndex)
	{
		// currentIndex is a pager position; the loop starts at 1, skipping the first blank. With 3
		// groups, position 2 highlights dot 2 and resets dots 1, 3 and the hidden dot 4.
		for (int i = 1; i < dots.size(); i++)
		{
			if (currentIndex == i)
			{
				dots.get(i).setBackgroundResource(R.drawable.d2);
			} else
			{
				dots.get(i).setBackgroundResource(R.drawable.d1);
			}
		}
	}

	void findViews()
	{
		// Needs setContentView to have run, and must come before setListeners, which attaches
		// listeners to these fields.
		leftImage = (ImageView) findViewById(R.id.head_img_left);
		rightImage = (ImageView) findViewById(R.id.head_img_right);
		titleText = (TextView) findViewById(R.id.head_text_title);
		leftImage.setBackgroundResource(R.drawable.back_s);
		rightImage.setBackgroundResource(R.drawable.send);
		titleText.setText("投  稿");

		accountText = (TextView) findViewById(R.id.post_account);
		contentEdit = (EditText) findViewById(R.id.et_sendmessage);
		imageContainer = (LinearLayout) findViewById(R.id.post_linear_img);
		textButton = (ImageButton) findViewById(R.id.post_img_text);
		imgButton = (ImageButton) findViewById(R.id.post_img_img);
		photoButton = (ImageButton) findViewById(R.id.post_img_photo);
		faceButton = (ImageButton) findViewById(R.id.btn_face);
		viewPager = (ViewPager) findViewById(R.id.vp_contains);
		dotsContainer = (LinearLayout) findViewById(R.id.iv_image);
		faceChooser = findViewById(R.id.ll_facechoose);
	}

	void setListeners()
	{
		accountText.setOnClickListener(new AccountClickListener(this));
		contentEdit.setOnClickListener(new ContentEditClickListener(this));
		leftImage.setOnClickListener(new HeadLeftClickListener(this));
		rightImage.setOnClickListener(new HeadRightClickListener(this));
		textButton.setOnClickListener(new TextButtonClickListener(this));
		faceButton.setOnClickListener(new FaceButtonClickListener(this));
		photoButton.setOnClickListener(new PhotoButtonClickListener(this));
		imgButton.setOnClickListener(new ImageButtonClickListener(this));
	}

	/**
	 * Returns true only when it closed a visible panel, so a caller can tell whether the call did
	 * anything.
	 */
	public boolean hideFacePanel()
	{
		if (faceChooser.getVisibility() == View.VISIBLE)
		{
			faceChooser.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The storage check comes first, so with no mounted storage even a successful result is
		// dropped with a toast.
		if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
		{
			Toast.makeText(PostCartoonActivity.this, "未检测出SD卡设备", Toast.LENGTH_SHORT).show();
		} else if (resultCode == RESULT_OK)
		{
			// photoPath must already be set through setPhotoPath before the result comes back;
			// requestCode is not checked, and a cancelled capture changes nothing.
			Bitmap b = BitmapLoader.loadBitmap(photoPath,100,100);
			imageContainer.removeAllViews();
			ImageView imageView = new ImageView(PostCartoonActivity.this);
			// The thumbnail is a square of itemSize - 3; on a 1080-pixel-wide screen that is 189 -
			// 3 = 186.
			imageView.setLayoutParams(new LinearLayout.LayoutParams((int) itemSize - 3, (int) itemSize - 3));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// If decoding fails no view is added, but the file is still recorded below.
			if (b != null)
			{
				imageView.setImageBitmap(b);
				imageContainer.addView(imageView);
			}
			// A one-element list replaces selectedFiles, dropping any album picks made before.
			selectedFiles = new ArrayList<>();
			File f = new File(photoPath);
			selectedFiles.add(f);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// setContentView must precede findViews, and findViews must precede setListeners and the
		// page setup, which use the found views.
		setContentView(R.layout.activity_post_cartoon);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在提交...");
		findViews();
		setListeners();

		// Face pages are built from the shared EmojiParser groups, which must be loaded before
		// this screen opens.
		faceGroups = EmojiParser.getInstance().pages;
		// Order matters: dots are counted from pageViews and the pager adapter is built from it.
		initGridPages();
		initDots();
		initViewPager();

		// getWidth returns an int, so the division by 4 truncates before conversion to float:
		// width 1080 gives columnWidth 270 and itemSize 270 * 7 / 10 = 189.
		columnWidth = this.getWindowManager().getDefaultDisplay().getWidth() / 4;
		itemSize = (columnWidth * 7) / 10;
		if (savedInstanceState != null)
		{
			// Restores the capture path saved below so a result arriving after recreation can
			// still find the file.
			photoPath = savedInstanceState.getString("photoPath");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Keeps photoPath across recreation, since onActivityResult reads it.
		outState.putString("photoPath", photoPath);
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Shows the stored account name when an account id is set, otherwise a prompt to choose
		// one.
		if (PostDataHolder.accountId != null && PostDataHolder.accountId != "" && !PostDataHolder.accountId.equals(""))
		{
			accountText.setText(PostDataHolder.accountName);
		} else
		{
			accountText.setText("请选择账号类型");
		}
		// Rebuilds the thumbnail strip from the album's choice each time the screen comes back,
		// replacing both the views and selectedFiles.
		if (AppState.selectedPhotos != null)
		{
			imageContainer.removeAllViews();
			selectedFiles = new ArrayList<>();
			int size = AppState.selectedPhotos.size();
			int bitmapNo = 1;
			for (Object item : AppState.selectedPhotos.entrySet())
			{
				Map.Entry entry = (Map.Entry) item;
				// Only map values are used as paths; string concatenation turns a null value into
				// the text "null".
				String path = "" + entry.getValue();
				File imageFile = new File(path);
				selectedFiles.add(imageFile);
				// Inflated without a parent, so its layout params are set explicitly on the next
				// line.
				View itemView = LayoutInflater.from(this).inflate(R.layout.photo_item, null);
				itemView.setLayoutParams(new GridView.LayoutParams((int) itemSize - 3, (int) itemSize - 3));
				ImageView removeIcon = (ImageView) itemView.findViewById(R.id.img_remove);
				ImageView imageItem = (ImageView) itemView.findViewById(R.id.img_item);
				// Tags count down from size to 1 in iteration order, so the first entry is tagged
				// with the total. PostPhotoClickListener finds a thumbnail by its place instead.
				itemView.setTag("" + size);
				size--;
				// Decoded with the same 100 by 100 request as the camera path.
				Bitmap b = BitmapLoader.loadBitmap(path, 100, 100);
				switch (bitmapNo){
					case 1:
						bitmapNo++;
						break;
					case 2:
						bitmapNo++;
						break;
					case 3:
						bitmapNo++;
						break;
					default:
						break;
				}
				// The image is inset to itemSize - 10 and the remove icon is itemSize *
				// removeIconScale: with itemSize 189 that is 179 and 56 after truncation.
				imageItem.setLayoutParams(new RelativeLayout.LayoutParams((int) itemSize - 10, (int) itemSize - 10));
				removeIcon.setLayoutParams(new RelativeLayout.LayoutParams((int) (itemSize * removeIconScale), (int) (itemSize * removeIconScale)));
				imageItem.setScaleType(ImageView.ScaleType.FIT_XY);
				if (b != null)
				{
					imageItem.setImageBitmap(b);
				}
				imageContainer.addView(itemView);
				// Each thumbnail gets its own listener instance.
				itemView.setOnClickListener(new PostPhotoClickListener(this));
			}
		}
	}
}
