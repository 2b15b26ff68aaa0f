/*
 * Function with two modes over one MistakeInfo. Variant 0 wraps a ClassReference in a
 * VariantLayoutSpec with the converter's module. Any other variant builds a PlaceholderClass for a
 * ClassRequest. For a nested class, the container comes from resolveContainer on the outer class
 * ID; for a top-level class it comes from the converter's cached lookup by name. Local classes are
 * rejected.
 */
package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ConverterFunction implements Function1 {
   public final int variant;
   public final MistakeInfo converter;

   public ConverterFunction(MistakeInfo converter, int variant) {
      this.variant = variant;
      this.converter = converter;
   }

   @Override
   public final Object invoke(Object input) {
      switch(this.variant) {
      case 0:
         ClassReference reference = (ClassReference)input;
         reference.getClass();
         return new VariantLayoutSpec((ModuleInfo)this.converter.moduleRef, reference, 0);
      default:
         ClassRequest request = (ClassRequest)input;
         request.getClass();
         ClassId2 classId = request.key;
         List args = request.args;
         PlaceholderClass result;
         // Only non-local class IDs can be resolved. The outer ID decides between resolving
         // through the enclosing class and the top-level lookup.
         if (!classId.isLocal) {
            ClassId2 outer = classId.getOuterClassId();
            ContainerNode container = outer != null
                  ? this.converter.resolveContainer(outer, CollectionsKt.C(args, 1))
                  : (ContainerNode)((CachedLookup)this.converter.classLookup).invoke(classId.name);
            boolean inner = classId.isInner();
            // The first element of args is passed to the placeholder, or 0 when args is empty.
            Integer first = (Integer)CollectionsKt.firstOrNull(args);
            result = new PlaceholderClass((StorageHandle)this.converter.storage, container, classId.getNestingLevel(), inner, first != null ? first : 0);
         } else {
            // A local class ID leads to throwIllegalArgument with the message prefix. null is
            // returned only if that call returns.
            Checks.throwIllegalArgument(classId, "Unresolved local class: ");
            result = null;
         }

         return result;
      }
   }
}
