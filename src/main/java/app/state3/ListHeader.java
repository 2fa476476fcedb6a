package app.state3;

public final class ListHeader extends com.bumptech.glide.c_2 {
    public static final ListHeader instance = new ListHeader();
}
