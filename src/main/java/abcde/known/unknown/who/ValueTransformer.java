/*
 * Abstract contract that maps one ValueHolder to another ValueHolder.
 */
package abcde.known.unknown.who;

public abstract class ValueTransformer {
    public abstract ValueHolder transform(ValueHolder source);
}
