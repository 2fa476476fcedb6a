/*
 * Parser callback base: subclasses supply a state and a handler, while the token, text, start and
 * end hooks default to doing nothing. isLeaf is true exactly when this is an ef.o_2.
 */
package app.parser;

public abstract class ParserCallback {

    public abstract hf.a_2 createState();
    public abstract ef.a_2 createHandler(ViewEvent caret);

    public boolean onToken(hf.a_2 token) { return false; }
    public void onText(CharSequence text) {}
    public void onStart() {}
    public void onEnd(ef.l_2 caret) {}

    public boolean isLeaf() { return this instanceof ef.o_2; }
}
