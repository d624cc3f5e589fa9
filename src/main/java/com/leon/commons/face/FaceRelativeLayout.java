package com.leon.commons.face;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.leon.cartoon.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmojiParser;
import unnamed.FaceAdapter;
import unnamed.FaceItem;
import unnamed.FacePageChangeListener;
import unnamed.FaceSelectListener;
import unnamed.ViewListPagerAdapter;

/**
 * The comment input bar: a text box (et_sendmessage), a face button (btn_face) and a chooser
 * (ll_facechoose) with a pager of face grids (vp_contains) and one dot per page (iv_image).
 * The first and last pages are blank; the page listener bounces back from them.
 */
public class FaceRelativeLayout extends RelativeLayout
        implements View.OnClickListener, AdapterView.OnItemClickListener, FaceSelectListener {
    private EditText edit;
    private View chooser;
    private ViewPager pager;
    private List<ImageView> dots = new ArrayList<ImageView>();
    private List<FaceAdapter> adapters = new ArrayList<FaceAdapter>();
    // index of the shown face group (pager position - 1)
    private int currentPage;

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * onItemClick reads adapters at this index, so it must stay from 0 to the group count minus 1.
     */
    public static void setCurrentPage(FaceRelativeLayout layout, int page) {
        layout.currentPage = page;
    }

    public static List getIndicators(FaceRelativeLayout layout) {
        return layout.dots;
    }

    public static ViewPager getViewPager(FaceRelativeLayout layout) {
        return layout.pager;
    }

    protected ViewPager.OnPageChangeListener createPageListener() {
        return new FacePageChangeListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        edit = (EditText) findViewById(R.id.et_sendmessage);
        chooser = findViewById(R.id.ll_facechoose);
        pager = (ViewPager) findViewById(R.id.vp_contains);
        findViewById(R.id.btn_face).setOnClickListener(this);
        // Pages: blank, one grid per face group of EmojiParser (loaded at start), blank.
        List pages = new ArrayList();
        // Position 0 is blank, so the first face group is at pager position 1.
        pages.add(new View(getContext()));
        List groups = EmojiParser.getInstance().pages;
        for (int i = 0; i < groups.size(); i++) {
            GridView grid = new GridView(getContext());
            FaceAdapter adapter = new FaceAdapter(getContext(), (List) groups.get(i));
            grid.setAdapter(adapter);
            adapters.add(adapter);
            grid.setOnItemClickListener(this);
            // Each grid shows 7 faces per row.
            grid.setNumColumns(7);
            grid.setGravity(Gravity.CENTER);
            grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
            pages.add(grid);
        }
        pages.add(new View(getContext()));
        LinearLayout dotBar = (LinearLayout) findViewById(R.id.iv_image);
        // One dot per page, blank pages included, so dot i always matches pager position i; the
        // two blank dots are hidden.
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setBackgroundResource(R.drawable.d1);
            // These sizes are pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(8, 8);
            params.leftMargin = 10;
            params.rightMargin = 10;
            dotBar.addView(dot, params);
            if (i == 0 || i == pages.size() - 1)
                dot.setVisibility(View.GONE);
            dots.add(dot);
        }
        pager.setAdapter(new ViewListPagerAdapter(pages));
        // Starts on the first face group; the dot is marked by hand because the listener is set
        // only afterwards and hears no initial selection.
        pager.setCurrentItem(1);
        updateIndicator(1);
        pager.setOnPageChangeListener(createPageListener());
    }

    // Marks the dot of pager position index.
    public void updateIndicator(int index) {
        // Starts at 1 to skip the leading blank dot; the trailing dot is gone and never seen.
        for (int i = 1; i < dots.size(); i++)
            dots.get(i).setBackgroundResource(i == index ? R.drawable.d2 : R.drawable.d1);
    }

    // Closes the chooser; true if it was open.
    public boolean hideFaceView() {
        if (chooser.getVisibility() == View.VISIBLE) {
            chooser.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    // The face button opens the chooser in place of the keyboard, or closes it.
    @Override
    public void onClick(View v) {
        // A tap on an open chooser closes it; otherwise the keyboard is hidden first so the
        // chooser takes its place.
        if (!hideFaceView()) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(edit.getWindowToken(), 0);
            chooser.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position is within the grid; currentPage picks which group's adapter it belongs to.
        onFaceSelected((FaceItem) adapters.get(currentPage).getItem(position));
    }

    // The delete cell removes the face or character before the cursor; a face is put in as an
    // image over its text, such as "[微笑]".
    @Override
    public void onFaceSelected(FaceItem face) {
        // getSelectionStart is -1 when there is no selection, so 0 makes edits go to the start.
        int at = Math.max(edit.getSelectionStart(), 0);
        if (face.getResourceId() == R.drawable.face_del_icon) {
            if (at > 0) {
                String before = edit.getText().toString().substring(0, at);
                // Any text ending in "]" is removed back to its last "[": with "ab[微笑]" before the
                // cursor, "[微笑]" goes and "ab" stays.
                int start = before.endsWith("]") && before.lastIndexOf('[') >= 0 ? before.lastIndexOf('[') : at - 1;
                edit.getText().delete(start, at);
            }
        } else if (!TextUtils.isEmpty(face.getText())) {
            edit.getText().insert(at,
                    EmojiParser.getInstance().createEmojiSpan(getContext(), face.getResourceId(), face.getText()));
        }
    }
}
