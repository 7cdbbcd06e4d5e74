/*
 * Plain JUnit tests of the four Matchers. If the first strong character from start is
 * right-to-left the text matches; if it is left-to-right it doesn't. With no strong character,
 * sensitive answers false and insensitive true, while the empty variants give their fixed answer
 * whatever the text. Null text or a start outside 0..length throws IllegalArgumentException.
 */
package util.matcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MatchersTest
{
    private static final String LTR = "abc", RTL = "שלום", NEUTRAL = "123 !?";

    @Test
    public void firstStrongCharacterDecides()
    {
        assertFalse(Matchers.sensitive.matches(LTR, 0));
        assertTrue(Matchers.sensitive.matches(RTL, 0));
        assertFalse(Matchers.insensitive.matches(LTR, 0));
        assertTrue(Matchers.insensitive.matches("  " + RTL + LTR, 0));
        // Starting at RTL.length() skips the right-to-left word, so the left-to-right text after
        // the space decides, giving false.
        assertFalse(Matchers.sensitive.matches(RTL + " " + LTR, RTL.length()));
    }

    @Test
    public void withoutStrongCharacterTheDefaultAnswers()
    {
        assertFalse(Matchers.sensitive.matches(NEUTRAL, 0));
        assertTrue(Matchers.insensitive.matches(NEUTRAL, 0));
        assertTrue(Matchers.insensitive.matches(LTR, LTR.length()));
        assertFalse(Matchers.emptySensitive.matches(RTL, 0));
        assertTrue(Matchers.emptyInsensitive.matches(LTR, 0));
    }

    @Test
    public void badArgumentsThrow()
    {
        assertThrows(IllegalArgumentException.class, () -> Matchers.sensitive.matches(null, 0));
        assertThrows(IllegalArgumentException.class, () -> Matchers.sensitive.matches(LTR, LTR.length() + 1));
        assertThrows(IllegalArgumentException.class, () -> Matchers.insensitive.matches(LTR, -1));
    }
}
