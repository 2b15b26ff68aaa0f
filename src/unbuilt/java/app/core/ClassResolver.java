/*
 * Finds a class descriptor in a module from a package name plus a dotted relative name, walking
 * nested classes one name at a time. When that lookup fails, it can fall back to creating the
 * class. It also builds the exception that lists required serial fields that were not seen. The
 * Lifecycle callbacks do nothing.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ClassResolver implements Lifecycle {
   public static final ClassDescriptor findClass(ModuleDescriptor module, ClassId2 classId) {
      TypeNode resolved = resolveClass(module, classId);
      if(resolved instanceof ClassDescriptor) {
         return (ClassDescriptor)resolved;
      }

      return null;
   }

   public static final TypeNode resolveClass(ModuleDescriptor module, ClassId2 classId) {
      // Lookup runs only when the module has no ModuleCapability.KEY capability. Otherwise
      // Roll.throwClassCastException is called, and null is returned after it.
      if(module.getCapability(ModuleCapability.KEY) == null) {
         PackageView packageView = module.getPackage(classId.packageName);
         List segments = QualifiedName.pathSegments(classId.relativeName.qualifiedName);
         TypeNode current = packageView.memberScope.findClassifier((NameSegment)CollectionsKt.G(segments), LookupSource.FROM_DESERIALIZATION);
         if(current != null) {
            // Walks down the nested class names below the top-level class.
            for(NameSegment segment : (List<NameSegment>)segments.subList(1, segments.size())) {
               // A classifier that is not a ClassDescriptor has no inner scope to search, so the
               // walk stops with null.
               if(!(current instanceof ClassDescriptor)) {
                  return null;
               }

               TypeNode inner = ((ClassDescriptor)current).getInnerScope().findClassifier(segment, LookupSource.FROM_DESERIALIZATION);
               if(inner instanceof ClassDescriptor) {
                  current = (ClassDescriptor)inner;
               } else {
                  current = null;
               }

               if(current == null) {
                  return null;
               }
            }

            // With segments A, B and C, the result is C, found inside B, found inside A.
            return current;
         }

         return null;
      }

      Roll.throwClassCastException();
      return null;
   }

   public static final ClassDescriptor findClassOrFallback(ModuleDescriptor module, ClassId2 classId, MistakeInfo fallback) {
      ClassDescriptor found = findClass(module, classId);
      if(found != null) {
         return found;
      }

      // Reached only when findClass returns null. The fallback builds the class from the id and
      // from the list derived from its parent-class chain.
      return fallback.createClass(classId, IterableConverter.toList(IterableConverter.map(SequenceBuilders.generate(classId, ProtoBufUtil.PARENT_CLASS_ID), JavaTypeResolver.INSTANCE)));
   }

   public static final void throwInvalidFlags(SerialDescriptor descriptor, int seen, int required) {
      ArrayList missing = new ArrayList();
      // Bits set in required but clear in seen mark the missing fields. For example, seen 0b101
      // and required 0b111 give 0b010, so element 1 is reported.
      int bits = ~seen & required;

      // All 32 bit positions are checked. The unsigned shift feeds in zeros, so a set top bit is
      // reported once, and the method always ends by throwing.
      for(int index = 0; index < 32; ++index) {
         if((bits & 1) != 0) {
            missing.add(descriptor.getElementName(index));
         }

         bits >>>= 1;
      }

      throw new MissingRequiredFieldsException(descriptor.getSerialName(), missing);
   }

   @Override
   public void onRelease() {
   }

   @Override
   public void onStop() {
   }
}
