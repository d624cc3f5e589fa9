/*
 * Mutable holder of three public strings, each with a setter and read directly through its field.
 */
package unnamed;

public class StringTriple
{
    public String first;
    public String second;
    public String third;
    
    public void setFirst(String first)
    {
        this.first = first;
    }
    
    public void setSecond(String second)
    {
        this.second = second;
    }
    
    public void setThird(String third)
    {
        this.third = third;
    }
}
