package func;

import java.io.Serializable;

/**
 * toString is final and always delegates to LambdaRenderer, so subclasses cannot override it.
 */
public abstract class Lambda implements FunctionBase, Serializable {
   public final int arity;

   public Lambda(int arity) {
      this.arity = arity;
   }

   @Override
   public final int getArity() {
      return this.arity;
   }

   @Override
   public final String toString() {
      String rendered = LambdaRenderer.render(this);
      return rendered;
   }
}
