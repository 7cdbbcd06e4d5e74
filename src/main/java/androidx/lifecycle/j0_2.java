package androidx.lifecycle;

import util.matcher.MatchAlgorithm;

/**
 * First strong character rule: from start on, the first strongly directional
 * character decides (right-to-left: 0, left-to-right: 1); none: 2.
 */
public final class j0_2 implements MatchAlgorithm
{
    public static final j0_2 g = new j0_2();

    @Override
    public int evaluate(CharSequence text, int start)
    {
        for (int i = start; i < text.length(); i++)
        {
            switch (Character.getDirectionality(text.charAt(i)))
            {
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    return 0;
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    return 1;
                default:
                    break;
            }
        }
        return 2;
    }
}
