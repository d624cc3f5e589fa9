package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.leon.cartoon.activity.CollectDetailActivity;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final CollectListFragment fragment;

    CollectItemClickListener(CollectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Only the position is passed; the detail screen reads the item from the static collects
        // list.
        intent.putExtra("p", (position));
        intent.setClass(this.fragment.getActivity(), CollectDetailActivity.class);
        this.fragment.startActivity(intent);
    }
}
