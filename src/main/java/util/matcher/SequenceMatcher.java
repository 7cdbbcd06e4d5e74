/*
 * Decides a match by asking the algorithm for a code at a start offset: 0 means a match, 1 means
 * no match, and any other code, or a missing algorithm, falls back to the subclass's defaultMatch.
 */
package util.matcher;

import androidx.lifecycle.j0_2;

public abstract class SequenceMatcher
{
    public final MatchAlgorithm matcher;

    public SequenceMatcher(j0_2 algorithm)
    {
        this.matcher = algorithm;
    }

    public final boolean matches(CharSequence value, int start)
    {
        // start may equal the length ("abc" with 3 is accepted) but may not exceed it.
        if (value == null || start < 0 || value.length() - start < 0)
        {
            throw new IllegalArgumentException();
        }
        if (matcher == null)
        {
            return this.defaultMatch();
        }
        switch (matcher.evaluate(value, start))
        {
            default:
            {
                return this.defaultMatch();
            }
            case 1:
            {
                return false;
            }
            case 0:
            {
                return true;
            }
        }
    }

    public abstract boolean defaultMatch();
}
