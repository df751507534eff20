/*
 * Abstract common parent of the shared type visitors, adding nothing to SimpleTypeVisitor8.
 */
package app.annotations;

import javax.lang.model.util.SimpleTypeVisitor8;

public abstract class BaseTypeVisitor extends SimpleTypeVisitor8 {

}
