/*
 * Lazily computes a caller for a reflected function, choosing the form by the kind code. 0 builds
 * the plain caller, and any other value builds the variant that fills default arguments. Both
 * branches map the function's descriptor to a JVM signature and pick a Java Constructor or Method
 * from the owning container according to the signature's subtype. Name-based constructors and
 * ConstructorSignatureBuilder signatures instead return a NamedArgumentCaller directly. The chosen
 * member becomes a MemberCaller, which CallerUtils.wrapCaller wraps with a flag marking the
 * default-argument form.
 */
package app.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallerComputation implements Function0 {
   /**
    * Selects the branch in invoke: 0 for the plain caller, anything else for the default-argument
    * caller.
    */
   public final int kind;
   public final ReflectiveFunction function;

   public CallerComputation(ReflectiveFunction function, int kind) {
      this.kind = kind;
      this.function = function;
   }

   @Override
   public final Object invoke() {
      CallerWrapper result = null;
      ReflectiveFunction function = this.function;
      switch(this.kind) {
      case 0: {
         ClassId2 classId = SignatureMapper.CLASS_ID;
         IdentifierNode descriptor = function.getDescriptor2();
         RequestContext container = function.container;
         JvmSignature signature = SignatureMapper.mapSignature(descriptor);
         Executable member;
         // A ResolvedString signature is looked up as a constructor: its suffix is parsed into
         // parameter types that must match a Constructor of the container's Java class.
         if (signature instanceof ResolvedString) {
            // Name-based constructors skip the reflective lookup and get a caller built from the
            // parameter names in declaration order; for parameters a and b the list is [a, b].
            if (function.isNameBasedConstructor()) {
               Class jClass = container.getJavaClass();
               Iterable parameters = (Iterable)function.getParameters();
               // sizeOrDefault gives the initial capacity: the element count for a collection,
               // otherwise 10.
               ArrayList names = new ArrayList<>(CollectionSizes.sizeOrDefault(parameters, 10));
               for (NamedParameter parameter : (Iterable<NamedParameter>)parameters) {
                  String parameterName = parameter.getName();
                  parameterName.getClass();
                  names.add(parameterName);
               }
               CallMode callMode = CallMode.POSITIONAL_CALL;
               SourceLanguage language = SourceLanguage.JAVA;
               return new NamedArgumentCaller(jClass, names, callMode);
            }

            final String desc = ((ResolvedString)signature).source.suffix;
            desc.getClass();
            member = RequestContext.findConstructor(container.getJavaClass(), (ArrayList)container.parseParameters(desc, false).parameterTypes);
         } else if (signature instanceof ComputedValue) {
            IdentifierNode node = function.getDescriptor2();
            ParameterInfo owner = node.getContainer();
            owner.getClass();
            if (ValueClassChecks.isSpecialValueClass(owner) && node instanceof ConstructorNode && ((ConstructorNode)node).isPrimary()) {
               return new ClassSignature(function.getDescriptor2(), container, ((ComputedValue)signature).source.suffix, Objects.requireNonNull(function.getDescriptor2().getParameterList()));
            }

            StringPairKey source = ((ComputedValue)signature).source;
            member = container.findMethod(source.prefix, source.suffix);
         } else if (signature instanceof JavaMethodSignature) {
            // Java signatures already carry the reflected member, so no lookup is needed.
            member = ((JavaMethodSignature)signature).member;
         } else {
            if (!(signature instanceof JavaConstructorSignature)) {
               // A ConstructorSignatureBuilder yields a caller whose argument names are the names
               // of its methods, in list order.
               if (signature instanceof ConstructorSignatureBuilder) {
                  final List methods = ((ConstructorSignatureBuilder)signature).methods;
                  Class jClass = container.getJavaClass();
                  Iterable iterable = (Iterable)methods;
                  ArrayList names = new ArrayList<>(CollectionSizes.sizeOrDefault(iterable, 10));
                  for (Method method : (Iterable<Method>)iterable) {
                     names.add(method.getName());
                  }
                  CallMode callMode = CallMode.POSITIONAL_CALL;
                  SourceLanguage language = SourceLanguage.JAVA;
                  return new NamedArgumentCaller(jClass, names, callMode, language, methods);
               }

               // Any other signature subtype goes to CrashHandlerTask.throwNotSupported; if that
               // returns, invoke returns null.
               CrashHandlerTask.throwNotSupported();
               return result;
            }

            member = ((JavaConstructorSignature)signature).member;
         }

         MemberCaller caller;
         // Constructors go to createConstructorCaller with false, meaning the plain form.
         if (member instanceof Constructor) {
            caller = function.createConstructorCaller((Constructor)member, function.getDescriptor2(), false);
         } else {
            // Only Constructor and Method members are handled; anything else throws
            // UnsupportedTypeException naming the descriptor and the member.
            if (!(member instanceof Method)) {
               throw new UnsupportedTypeException("Could not compute caller for function: " + function.getDescriptor2() + " (member = " + member + ')');
            }

            Method method = (Method)member;
            int modifiers = method.getModifiers();
            // An instance method gets a BoundMethodCaller holding the receiver from
            // CallerUtils.boundReceiverFor when the function has a bound receiver, and a
            // ReflectMethodCaller otherwise.
            if (!Modifier.isStatic(modifiers)) {
               if (function.hasReceiver()) {
                  caller = new BoundMethodCaller(method, CallerUtils.boundReceiverFor(function.boundReceiver, function.getDescriptor2()));
               } else {
                  caller = new ReflectMethodCaller(6, 0, method, false);
               }
            } else if (((AnnotatedNode)function.getDescriptor2()).getAnnotations().findAnnotation(TypeMapper.STATIC_ANNOTATION) == null) {
               caller = function.createMethodCaller(method, false);
            } else if (function.hasReceiver()) {
               caller = new StaticBoundCaller(method, false, 4);
            } else {
               caller = new ReflectMethodCaller(4, 1, method, true);
            }
         }

         // The false flag selects the plain, non-default wrapping.
         result = CallerUtils.wrapCaller(function.getDescriptor2(), caller, false);
         return result;
      }
      // Unlike kind 0, this branch tries ComputedValue first and has no Java-signature cases.
      // Those signatures leave member null, and invoke returns null for them.
      default: {
         ClassId2 classId = SignatureMapper.CLASS_ID;
         IdentifierNode descriptor = function.getDescriptor2();
         RequestContext container = function.container;
         JvmSignature signature = SignatureMapper.mapSignature(descriptor);
         Executable member;
         if (signature instanceof ComputedValue) {
            IdentifierNode node = function.getDescriptor2();
            ParameterInfo owner = node.getContainer();
            owner.getClass();
            if (ValueClassChecks.isSpecialValueClass(owner) && node instanceof ConstructorNode && ((ConstructorNode)node).isPrimary()) {
               // The primary constructor of a special value class throws here instead of producing
               // a caller.
               throw new UnsupportedTypeException(function.getDescriptor2().getContainer() + " cannot have default arguments");
            }

            IdentifierNode target = function.getDescriptor2();
            List parameters = target.getParameterList();
            parameters.getClass();
            Iterable iterable = (Iterable)parameters;
            // noDefaults stays true unless some parameter reports hasValidKind; an empty parameter
            // list skips the scan and keeps it true.
            boolean noDefaults = true;
            if (!(iterable instanceof Collection) || !((Collection)iterable).isEmpty()) {
               Iterator iterator = iterable.iterator();
               while(iterator.hasNext()) {
                  if (((FunctionParameter)iterator.next()).hasValidKind()) {
                     noDefaults = false;
                     break;
                  }
               }
            }

            IdentifierNode overridden = null;
            // A function with no defaults of its own that belongs to an inline value class with a
            // static boxed member searches its supertypes. It uses the first supertype whose
            // parameters declare a default.
            if (noDefaults) {
               ParameterInfo targetOwner = target.getContainer();
               targetOwner.getClass();
               if (ValueClassChecks.isInlineValueClass(targetOwner)) {
                  Member boxedMember = function.getBoxedCaller().getMember();
                  boxedMember.getClass();
                  if (Modifier.isStatic(boxedMember.getModifiers())) {
                     // take the first related function that declares a default value
                     SequenceIterator candidates = new SequenceIterator(DescriptorSearch.getAllSupertypes(target));
                     Object found = null;
                     while(candidates.hasNext()) {
                        Object candidate = candidates.next();
                        List candidateParameters = ((ConfigurableBase)candidate).getParameterList();
                        candidateParameters.getClass();
                        Iterable candidateIterable = (Iterable)candidateParameters;
                        // Candidates with no parameters cannot declare a default and are skipped.
                        if (candidateIterable instanceof Collection && ((Collection)candidateIterable).isEmpty()) {
                           continue;
                        }

                        boolean hasDefault = false;
                        Iterator candidateIterator = candidateIterable.iterator();
                        while(candidateIterator.hasNext()) {
                           if (((FunctionParameter)candidateIterator.next()).hasValidKind()) {
                              hasDefault = true;
                              break;
                           }
                        }

                        if (hasDefault) {
                           found = candidate;
                           break;
                        }
                     }

                     // A found candidate that is not an IdentifierNode leaves overridden null, so
                     // the function's own signature is used.
                     if (found instanceof IdentifierNode) {
                        overridden = (IdentifierNode)found;
                     }
                  }
               }
            }

            // The cast assumes the overridden function also maps to a ComputedValue; any other
            // subtype throws ClassCastException.
            if (overridden != null) {
               StringPairKey source = ((ComputedValue)SignatureMapper.mapSignature(overridden)).source;
               member = container.findDefaultMethod(source.prefix, source.suffix, true);
            } else {
               StringPairKey source = ((ComputedValue)signature).source;
               String prefix = source.prefix;
               String suffix = source.suffix;
               Member boxedMember = function.getBoxedCaller().getMember();
               boxedMember.getClass();
               int modifiers = boxedMember.getModifiers();
               // The last argument is true when the boxed member is not static; for an instance
               // method whose boxed member is non-static, true is passed.
               member = container.findDefaultMethod(prefix, suffix, !Modifier.isStatic(modifiers));
            }
         } else if (signature instanceof ResolvedString) {
            if (function.isNameBasedConstructor()) {
               Class jClass = container.getJavaClass();
               Iterable parameters = (Iterable)function.getParameters();
               ArrayList names = new ArrayList<>(CollectionSizes.sizeOrDefault(parameters, 10));
               for (NamedParameter parameter : (Iterable<NamedParameter>)parameters) {
                  String parameterName = parameter.getName();
                  parameterName.getClass();
                  names.add(parameterName);
               }
               // Same handling as in the plain branch, except that the call mode is CALL_BY_NAME.
               CallMode callMode = CallMode.CALL_BY_NAME;
               SourceLanguage language = SourceLanguage.JAVA;
               return new NamedArgumentCaller(jClass, names, callMode);
            }

            final String desc = ((ResolvedString)signature).source.suffix;
            desc.getClass();
            Class jClass = container.getJavaClass();
            // The parsed parameter types are copied into a fresh list by addParameterTypes with
            // true, and that list, not the parsed one, is used to find the constructor.
            ArrayList parameterTypes = new ArrayList<>();
            RequestContext.addParameterTypes(parameterTypes, (ArrayList)container.parseParameters(desc, false).parameterTypes, true);
            Unit unit = Unit.INSTANCE;
            member = RequestContext.findConstructor(jClass, parameterTypes);
         } else {
            if (signature instanceof ConstructorSignatureBuilder) {
               final List methods = ((ConstructorSignatureBuilder)signature).methods;
               Class jClass = container.getJavaClass();
               Iterable iterable = (Iterable)methods;
               ArrayList names = new ArrayList<>(CollectionSizes.sizeOrDefault(iterable, 10));
               for (Method method : (Iterable<Method>)iterable) {
                  names.add(method.getName());
               }
               CallMode callMode = CallMode.CALL_BY_NAME;
               SourceLanguage language = SourceLanguage.JAVA;
               return new NamedArgumentCaller(jClass, names, callMode, language, methods);
            }

            member = null;
         }

         MemberCaller caller;
         if (member instanceof Constructor) {
            // true marks the default-argument form of the constructor caller.
            caller = function.createConstructorCaller((Constructor)member, function.getDescriptor2(), true);
         } else if (member instanceof Method) {
            // Methods with STATIC_ANNOTATION whose owner is not a companion object get the static
            // callers. Companion members and unannotated methods use createMethodCaller, bound
            // when the boxed caller is bound.
            if (((AnnotatedNode)function.getDescriptor2()).getAnnotations().findAnnotation(TypeMapper.STATIC_ANNOTATION) != null) {
               ParameterInfo owner = function.getDescriptor2().getContainer();
               owner.getClass();
               // The owner is assumed to be a ClassNode; any other type throws ClassCastException.
               if (!((ClassNode)owner).isCompanionObject()) {
                  Method method = (Method)member;
                  if (function.hasReceiver()) {
                     caller = new StaticBoundCaller(method, false, 4);
                  } else {
                     caller = new ReflectMethodCaller(4, 1, method, true);
                  }
               } else {
                  caller = function.createMethodCaller((Method)member, function.getBoxedCaller().isBound());
               }
            } else {
               caller = function.createMethodCaller((Method)member, function.getBoxedCaller().isBound());
            }
         } else {
            caller = null;
         }

         // A null member, or one that is neither Constructor nor Method, leaves caller null, and
         // invoke then returns null instead of throwing.
         if (caller != null) {
            result = CallerUtils.wrapCaller(function.getDescriptor2(), caller, true);
         }

         return result;
      }
      }
   }
}
