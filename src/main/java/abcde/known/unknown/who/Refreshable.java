package abcde.known.unknown.who;

/**
 * Single-method contract; implementors decide what refresh does.
 */
public interface Refreshable {

    void refresh();

}
