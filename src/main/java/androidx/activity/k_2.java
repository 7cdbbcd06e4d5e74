package androidx.activity;

public final class k_2
{
    /**
     * 把目录和文件名拼成一个路径
     */
    public static String g(String folder, String name)
    {
        return folder + name;
    }

    public static void j(Object value)
    {
        throw new IllegalStateException(String.valueOf(value));
    }
}
