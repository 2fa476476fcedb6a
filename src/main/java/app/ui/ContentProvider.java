package app.ui;

/**
 * The common supertype of the singleton list parts HeaderView and FooterView; it declares no
 * members.
 */
public abstract class ContentProvider {
}
