/*
 * Decides whether a member can stand in for a super member and returns 3 when it can, or 2 when it
 * cannot. For a class-member subtype facing a function super member that is not excluded and has
 * one of the built-in names, static-ness, receiver and signature checks can reject it early. Every
 * case that is not rejected ends in the general compatibility check.
 */
package app.core;

public final class SubtypeChecker implements OverrideCondition {

   @Override
   public final int check(CallableMember subType, CallableMember superType, ClassDescriptor typeParameter) {
      subType.getClass();
      superType.getClass();
      checked: {
         if (subType instanceof ClassMember && superType instanceof FunctionMember && !SubjectState.isExcluded(superType)) {
            int mode = NameFilter.mode;
            FunctionMember superMember = (FunctionMember) superType;
            NamedDeclaration declaration = (NamedDeclaration) superMember;
            Name name = declaration.getName();
            name.getClass();
            // A name found in neither built-in set skips all the extra checks and goes straight to
            // the general comparison.
            if (!BuiltinNames.primaryNames.contains(name)) {
               Name otherName = declaration.getName();
               otherName.getClass();
               if (!BuiltinNames.secondaryNames.contains(otherName)) {
                  break checked;
               }
            }

            ClassMember containing = CollectionUtils.containingClass((ClassMember) subType);
            boolean subIsFunction = subType instanceof FunctionMember;
            FunctionMember subMember;
            if (subIsFunction) {
               subMember = (FunctionMember) subType;
            } else {
               subMember = null;
            }

            // Rejects a subtype that is not a function, or whose static-ness differs, unless it
            // has a containing class and the super member is static.
            if ((subMember == null || superMember.isStatic() != subMember.isStatic()) && (containing == null || !superMember.isStatic())) {
               return 2;
            }

            // Applies only when the class is a SourceClass and the super member has no receiver,
            // and only when a containing class exists that the class does not inherit from.
            if (typeParameter instanceof SourceClass && superMember.getReceiver() == null && containing != null && !CollectionUtils.isSubclassOf(typeParameter, containing)) {
               // Passes on only for a function subtype whose container is a function with an
               // allowed entry; the signatures, built with mode 2, must then be equal.
               if (!(containing instanceof FunctionMember) || !subIsFunction || NameFilter.findAllowed((FunctionMember) containing) == null) {
                  return 2;
               }

               String signature = ViewClickHelper.signature(superMember, 2);
               FunctionMember original = ((FunctionMember) subType).getOriginal();
               original.getClass();
               if (!signature.equals(ViewClickHelper.signature(original, 2))) {
                  return 2;
               }
            }
         }
      }

      // Every path that is not rejected reaches this check, including all inputs outside the
      // built-in-name case.
      if (Descriptors.areCompatible(subType, superType)) {
         return 3;
      }

      return 2;
   }

   @Override
   public final int getKind() {
      return 1;
   }
}
