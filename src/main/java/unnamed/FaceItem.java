/*
 * Describes one face entry: a drawable resource id, the text it stands for, and a label that has a
 * setter but no getter.
 */
package unnamed;

public class FaceItem
{
    private int resourceId;
    
    private String text, label;
    
    public int getResourceId()
    {
        return this.resourceId;
    }
    
    public void setResourceId(int resourceId)
    {
        this.resourceId = resourceId;
    }
    
    public void setText(String text)
    {
        this.text = text;
    }
    
    public String getText()
    {
        return this.text;
    }
    
    public void setLabel(String label)
    {
        this.label = label;
    }
}
