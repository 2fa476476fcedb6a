package app.state3;

public final class ListFooter extends com.bumptech.glide.c_2 {
    public static final ListFooter instance = new ListFooter();
}
