package text;

public final class StringConcat
{
    /**
     * The builder's text with the two strings appended.
     */
    public static String concat(StringBuilder builder, String first, String second)
    {
        return builder.append(first).append(second).toString();
    }
}
