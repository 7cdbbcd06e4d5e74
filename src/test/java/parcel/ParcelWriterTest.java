/*
 * Robolectric tests of ParcelWriter's section reading. written lays out sections 1, 3, 5 and 10
 * with startEntry, each followed by its ints, and rewinds to position 0. The tests show that seek
 * places the parcel at a section's first value and returns false for an absent id. They also show
 * that nested bounds reading to that section.
 */
package parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelWriterTest
{
    private static Parcel written()
    {
        Parcel parcel = Parcel.obtain();
        ParcelWriter writer = new ParcelWriter(parcel);
        writer.startEntry(1);
        parcel.writeInt(10);
        writer.startEntry(3);
        parcel.writeInt(30);
        parcel.writeInt(31);
        writer.startEntry(5);
        parcel.writeInt(50);
        writer.startEntry(10);
        parcel.writeInt(100);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void seekFindsAWrittenSection()
    {
        Parcel parcel = written();
        ParcelWriter reader = new ParcelWriter(parcel);

        assertTrue(reader.seek(3));
        assertEquals(30, parcel.readInt());

        assertTrue(reader.seek(10));
        // Section 10 is the last one written, so its nested reader ends at the parcel's data size.
        assertEquals(parcel.dataSize(), reader.nested().end);
        assertEquals(100, parcel.readInt());
    }

    @Test
    public void seekAnswersFalseForAMissingSection()
    {
        assertFalse(new ParcelWriter(written()).seek(2));
    }

    @Test
    public void nestedReadsWithinTheSection()
    {
        Parcel parcel = written();
        ParcelWriter reader = new ParcelWriter(parcel);
        assertTrue(reader.seek(3));

        ParcelWriter inner = reader.nested();
        assertEquals(parcel.dataPosition(), inner.start);
        // After seek, the outer reader's position is the section's end, and the inner reader takes
        // that as its end.
        assertEquals(reader.position, inner.end);
        assertEquals("  ", inner.prefix);
        assertEquals(30, parcel.readInt());
        assertEquals(31, parcel.readInt());
        assertEquals(inner.end, parcel.dataPosition());
    }
}
