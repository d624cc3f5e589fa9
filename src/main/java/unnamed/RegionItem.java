package unnamed;

/**
 * Public name and code pair that also has accessors.
 */
public class RegionItem
{
    
    public String name;
    public String code;
    
    public String getName()
    {
        return name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public String getCode()
    {
        return code;
    }
    
    public void setCode(String code)
    {
        this.code = code;
    }
    
}
