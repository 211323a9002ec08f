package abcde.known.unknown.who;

/**
 * A class found in a module.
 */
public interface ClassDeclaration {
  BasicResolvedType getDefaultType();
}
