package parcel;

import collection.CacheMap;

/**
 * Base of the Parcel readers and writers: the caches they share and their section calls.
 */
@SuppressWarnings("rawtypes")
public abstract class ParcelBase
{
    public final CacheMap readCache, writeCache, classCache;

    public ParcelBase(CacheMap readCache, CacheMap writeCache, CacheMap classCache)
    {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.classCache = classCache;
    }

    public abstract ParcelBase nested();

    public abstract boolean seek(int key);

    public abstract void startEntry(int sec);
}
