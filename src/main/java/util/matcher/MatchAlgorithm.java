package util.matcher;

/**
 * Decides a match from start on: 0 matches, 1 doesn't, anything else is undecided.
 */
public interface MatchAlgorithm
{
    int evaluate(CharSequence text, int start);
}
