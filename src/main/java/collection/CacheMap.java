package collection;

import java.util.HashMap;

/**
 * A cache map, as kept by the Parcel readers and writers.
 */
public class CacheMap<K, V> extends HashMap<K, V>
{
}
