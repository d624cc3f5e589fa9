/*
 * Pager adapter that keeps one Fragment per position. It creates each fragment with getItem on
 * demand and saves its state when its page is destroyed, so a later instantiateItem can restore
 * it. Adds and removals go into one transaction, opened on first need and run through b() in
 * finishUpdate. savedStates and fragments are indexed by position and grown with null slots.
 * saveState writes the saved states and live fragments into one Bundle, and restoreState rebuilds
 * both lists from it.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class t extends BasePagerAdapter {

	private final FragmentAccess fragmentManager;

	private x curTransaction = null;
	private ArrayList savedStates = new ArrayList();
	private ArrayList fragments = new ArrayList();
	private Fragment currentPrimary = null;

	public t(FragmentAccess fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	public abstract Fragment getItem(int position);


	@Override
	public Parcelable saveState() {
		Bundle state = null;
		// A Bundle is made only when there is something to keep, so the result can be null.
		if (savedStates.size() > 0) {
			// 保存已有 Fragment 的状态
			state = new Bundle();
			Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
			savedStates.toArray(fss);
			state.putParcelableArray("states", fss);
		}
		for (int i = 0; i < fragments.size(); i++) {
			Fragment f = (Fragment) fragments.get(i);
			if (f != null) {
				if (state == null) {
					state = new Bundle();
				}
				// Position 2 is stored under "f2", and restoreState reads the digits after the f
				// back as the index.
				String key = "f" + i;
				fragmentManager.putFragment(state, key, f);
			}
		}
		return state;
	}

	@Override
	public void startUpdate(ViewGroup container) {
		// do nothing
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// 如果该 position 的 Fragment 已经存在，则直接返回
		if (fragments.size() > position) {
			Fragment f = (Fragment) fragments.get(position);
			if (f != null) {
				return f;
			}
		}
		if (curTransaction == null) {
			curTransaction = fragmentManager.beginTransaction();
		}
		Fragment fragment = getItem(position);
		// 如果该 position 的 Fragment 已经有状态存储，则先还原该 Fragment 的状态
		if (savedStates.size() > position) {
			Fragment.SavedState fss = (Fragment.SavedState) savedStates.get(position);
			if (fss != null) {
				fragment.setInitialSavedState(fss);
			}
		}
		// 将该 position 的 Fragment 对象保存到 fragments 中
		while (fragments.size() <= position) {
			fragments.add(null);
		}
		// A new fragment gets c(false) and d(false) until setPrimaryItem passes true.
		fragment.c(false);
		fragment.d(false);
		fragments.set(position, fragment);
		// 将该 Fragment 添加到 ViewGroup 容器中
		curTransaction.a(container.getId(), fragment);

		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (curTransaction == null) {
			curTransaction = fragmentManager.beginTransaction();
		}

		// 在销毁指定 position 的 Fragment 之前，保存该 Fragment 的状态
		while (savedStates.size() <= position) {
			savedStates.add(null);
		}
		// The state is saved before the slot is cleared and the fragment goes into the transaction
		// through a(fragment).
		savedStates.set(position, fragmentManager.saveFragmentState(fragment));
		fragments.set(position, null);
		// 将该 Fragment 从容器中移除
		curTransaction.a(fragment);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		// Only a change of primary does anything: the old fragment gets false and the new one gets
		// true.
		if (fragment != currentPrimary) {
			if (currentPrimary != null) {
				currentPrimary.c(false);
				currentPrimary.d(false);
			}
			if (fragment != null) {
				fragment.c(true);
				fragment.d(true);
			}
			currentPrimary = fragment;
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (curTransaction != null) {
			curTransaction.b();
			curTransaction = null;
			fragmentManager.isStateSaved();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		Fragment f = (Fragment) object;
		// A fragment owns the page view when i() returns that same view.
		return f.i() == view;
	}

	// 恢复 Fragment 的状态
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		if (state != null) {
			Bundle bundle = (Bundle) state;
			bundle.setClassLoader(loader);
			Parcelable[] fss = bundle.getParcelableArray("states");
			// Both lists are cleared first, so restoring replaces any state the adapter held.
			savedStates.clear();
			fragments.clear();
			if (fss != null) {
				for (int i = 0; i < fss.length; i++) {
					savedStates.add((Fragment.SavedState) fss[i]);
				}
			}

			Iterator i = bundle.keySet().iterator();
			while (i.hasNext()) {
				String key = (String) i.next();
				// Keys without the f prefix, such as "states", are skipped. A fragment that cannot
				// be found is logged, and its slot is left unset.
				if (key.startsWith("f")) {
					int index = Integer.parseInt(key.substring(1));
					Fragment f = fragmentManager.getFragment(bundle, key);
					if (f != null) {
						while (fragments.size() <= index) {
							fragments.add(null);
						}
						f.c(false);
						fragments.set(index, f);
					} else {
						Log.w("FragmentStatePagerAdapter", "Bad fragment at key " + key);
					}
				}
			}
		}
	}
}
