/*
 * Holds four shared BasicMatcher instances: two built with no algorithm and two with j0_2.g, each
 * once with false and once with true.
 */
package util.matcher;

import androidx.lifecycle.j0_2;

/**
 * Shared matcher instances, without and with an algorithm.
 */
public abstract class Matchers
{
    public static final BasicMatcher emptySensitive = new BasicMatcher(null, false);
    public static final BasicMatcher emptyInsensitive = new BasicMatcher(null, true);

    public static final BasicMatcher sensitive = new BasicMatcher(j0_2.g, false);
    public static final BasicMatcher insensitive = new BasicMatcher(j0_2.g, true);
}
