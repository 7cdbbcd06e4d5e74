/*
 * Writes and reads keyed sections in a Parcel, where each section starts with an int size and an
 * int key, and the size is filled in only once the next section begins. startEntry opens a section
 * and back-fills the previous section's size. seek walks the headers forward from position and
 * stops at the wanted key, leaving the parcel just past that header. Keys must be written in
 * ascending order for seek to work, and nested() makes a child that shares the caches and is
 * bounded by the next section's start.
 */
package parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

/**
 * Parcel-backed reader and writer with nested sections.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ParcelWriter extends ParcelBase
{
    public final Parcel parcel;
    // Maps each section key to the parcel offset of its header, so startEntry can go back later
    // and write that section's size.
    public final SparseIntArray offsets = new SparseIntArray();
    public final int start, end;
    public final String prefix;
    public int position;
    public int currentSection = -1, peekKey = -1;

    public ParcelWriter(final Parcel p)
    {
        this(p, p.dataPosition(), p.dataSize(), "", new ArrayMap(), new ArrayMap(), new ArrayMap());
    }

    public ParcelWriter(
            final Parcel p,
            final int start,
            final int end,
            final String prefix,
            ArrayMap readCache,
            ArrayMap writeCache,
            ArrayMap classCache
    ) {
        super(readCache, writeCache, classCache);
        parcel = p;
        this.start = start;
        this.end = end;
        position = start;
        this.prefix = prefix;
    }

    @Override
    public final ParcelWriter nested() {
        return new ParcelWriter(parcel, parcel.dataPosition(), position == start ? end : position,
                prefix + "  ", readCache, writeCache, classCache);
    }

    @Override
    public final boolean seek(final int key)
    {
        while (position < end)
        {

            if (peekKey == key)
            {
                return true;
            }

            if (peekKey > key)
            {
                return false;
            }

            parcel.setDataPosition(position);
            // The size counts from the header's start, header included: a header at 100 that is
            // patched when the parcel has reached 120 holds 20, so position + 20 lands on the next
            // header.
            final int size = parcel.readInt();
            peekKey = parcel.readInt();

            // The last section's size is never written (0): it runs to the end
            this.position += size > 0 ? size : end - position;
        }
        return peekKey == key;
    }

    @Override
    public final void startEntry(final int sec) {
        final int prev = currentSection;

        if (prev >= 0) {
            final int mark = offsets.get(prev);
            final int pos = parcel.dataPosition();
            parcel.setDataPosition(mark);
            parcel.writeInt(pos - mark);
            parcel.setDataPosition(pos);
        }

        currentSection = sec;

        offsets.put(sec, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(sec);
    }
}
