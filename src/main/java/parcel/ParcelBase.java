package parcel;

import androidx.collection.ArrayMap;

/**
 * Base of the Parcel readers and writers: the caches they share and their section calls.
 */
@SuppressWarnings("rawtypes")
public abstract class ParcelBase
{
    public final ArrayMap readCache, writeCache, classCache;

    public ParcelBase(ArrayMap readCache, ArrayMap writeCache, ArrayMap classCache)
    {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.classCache = classCache;
    }

    public abstract ParcelBase nested();

    public abstract boolean seek(int key);

    public abstract void startEntry(int sec);
}
