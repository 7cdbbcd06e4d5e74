/*
 * SequenceMatcher driven by a j0_2 rule; defaultMatch always returns the boolean fixed at
 * construction, which is the answer for undecided text.
 */
package util.matcher;

import androidx.lifecycle.j0_2;

/**
 * A matcher whose undecided answer is fixed.
 */
public final class BasicMatcher extends SequenceMatcher
{
    public final boolean defaultValue;

    public BasicMatcher(j0_2 algorithm, boolean defaultValue)
    {
        super(algorithm);
        this.defaultValue = defaultValue;
    }

    @Override
    public final boolean defaultMatch()
    {
        return defaultValue;
    }
}
