/*
 * Always throws IllegalStateException carrying String.valueOf(value), so null gives "null".
 */
package androidx.activity;

public final class k_2
{
    public static void j(Object value)
    {
        throw new IllegalStateException(String.valueOf(value));
    }
}
