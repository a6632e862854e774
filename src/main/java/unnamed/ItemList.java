/*
 * Holds a copied item list together with a type tag. equals and hashCode use only the items, so
 * two lists that differ only in type are equal.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemList
{

    public final ArrayList items;
    public final int type;

    public ItemList(ArrayList arraylist, int type)
    {
        items = new ArrayList(arraylist);
        this.type = type;
    }

    public final boolean equals(Object obj)
    {
        if (!(obj instanceof ItemList))
        {
            return false;
        }
        ItemList other = (ItemList)obj;
        return items.equals(other.items);
    }

    public final int hashCode()
    {
        return items.hashCode();
    }

    public final String toString()
    {
        return (new StringBuilder()).append("{ ").append(items).append(" }").toString();
    }
}
