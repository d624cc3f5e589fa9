package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Tags that Html does not know are left out and their text is kept as it is.
 */
public class HtmlTagHandler implements Html.TagHandler {

    /**
     * The context is not kept.
     */
    public HtmlTagHandler(Context context) {
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
    }
}
