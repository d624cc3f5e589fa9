/*
 * Opens Phone_photo for a tapped folder. The Section stored as the view's tag supplies its items
 * as the "data" extra, and the name given at construction goes in as "name".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.leon.cartoon.activity.Phone_photo;
import com.leon.cartoon.activity.Photo;

public class PhotoItemClickListener implements View.OnClickListener {

    final Photo photoActivity;
    final String name;

    public PhotoItemClickListener(Photo photoActivity, String name) {
        this.photoActivity = photoActivity;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must carry a Section tag; a missing tag throws when section.items is
        // read.
        Section section = (Section) view.getTag();
        Intent intent = new Intent(this.photoActivity, Phone_photo.class);
        intent.putStringArrayListExtra("data", section.items);
        intent.putExtra("name", this.name);
        this.photoActivity.startActivity(intent);
        System.gc();
    }
}
