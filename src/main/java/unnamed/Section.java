/*
 * Groups items under a label and icon, with a count that starts at zero.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class Section {
    public String label;
    public Drawable icon;
    public int count = 0;

    public ArrayList items = new ArrayList();
}
