/*
 * Growable list of objects that never shrinks: storage starts on the first add and grows 5 slots
 * at a time. Reads outside 0..size-1 return null instead of throwing.
 */
package unnamed;

public final class ObjectList
{

    private Object items[];
    private int size;

    public ObjectList()
    {
        items = null;
        size = 0;
    }

    public final void add(Object o)
    {
        // Storage is allocated only on the first add.
        if(items == null)
            items = new Object[5];
        // When full, copies into an array 5 slots longer. For example, the 6th add moves 5 items
        // into a 10-slot array.
        if(size >= items.length)
        {
            Object temp[] = new Object[items.length + 5];
            System.arraycopy(items, 0, temp, 0, items.length);
            items = temp;
        }
        items[size] = o;
        size++;
    }

    public final Object get(int index)
    {
        if(items == null)
            return null;
        return index < size && index >= 0 ? items[index] : null;
    }

    public final int size()
    {
        return size;
    }
}
