/*
 * Callable value that holds parameter names, a copied list of body statements and the aq5 it was
 * created with. d fills the scope from closureScope.g() by parameter name, then runs each body
 * statement through that scope's M0 until one yields an r96. t builds an independent copy through
 * the copy constructor.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ClosureFunction extends da6 {
   public final aq5 closureScope;
   public final ArrayList parameterNames;
   public final ArrayList body;

   public ClosureFunction(String name, ArrayList parameters, List statements, aq5 closureScope) {
      super(name);
      this.parameterNames = new ArrayList<>();
      this.closureScope = closureScope;
      if (!parameters.isEmpty()) {
         for (ua6 parameter : (ArrayList<ua6>) parameters) {
            this.parameterNames.add(parameter.i());
         }
      }
      this.body = new ArrayList<>(statements);
   }

   @Override
   public final ua6 d(aq5 caller, List list) {
      aq5 scope = this.closureScope.g();
      zs3 evaluator = (zs3)scope.i;

      // The loop runs only parameterNames.size() times: with parameters (a, b) and one argument, a
      // gets the evaluated argument, b gets ua6.l, and surplus arguments are never evaluated.
      for(int i = 0; i < this.parameterNames.size(); ++i) {
         if (i < list.size()) {
            // Arguments are evaluated in the caller's scope.
            scope.m((String)this.parameterNames.get(i), ((zs3)caller.i).M0(caller, (ua6)list.get(i)));
         } else {
            scope.m((String)this.parameterNames.get(i), ua6.l);
         }
      }

      for (ua6 statement : (ArrayList<ua6>) this.body) {
         ua6 result = evaluator.M0(scope, statement);
         if (result instanceof bb6) {
            result = evaluator.M0(scope, statement);
         }

         // An r96 result ends the call with its d field; if no statement produces one, the call
         // returns ua6.l.
         if (result instanceof r96) {
            return ((r96)result).d;
         }
      }

      return ua6.l;
   }

   @Override
   public final ua6 t() {
      return new ClosureFunction(this);
   }

   /**
    * Builds new lists so later changes to one object's lists leave the other's alone, while the
    * statement objects and closureScope are shared.
    */
   public ClosureFunction(ClosureFunction other) {
      super(other.d);
      this.parameterNames = new ArrayList<>(other.parameterNames.size());
      this.parameterNames.addAll(other.parameterNames);
      this.body = new ArrayList<>(other.body.size());
      this.body.addAll(other.body);
      this.closureScope = other.closureScope;
   }
}
