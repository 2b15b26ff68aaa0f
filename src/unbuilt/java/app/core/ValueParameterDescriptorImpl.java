/*
 * Describes one value parameter of a callable element. It records the parameter's position in the
 * owner's parameter list, its flags, an optional original type and a link to the parameter it
 * derives from. Copies made by newCopy start a fresh chain with themselves as root, and getRoot
 * follows root links until it reaches a parameter that points to itself. getOverridden maps each
 * element that the owner overrides to that element's parameter at the same index.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import kotlin.Unit;

public class ValueParameterDescriptorImpl extends ValueDescriptorBase implements ValueParameter {
   public final int index;
   public final boolean isPrimary;
   public final boolean isReified;
   public final boolean isNullable;
   public final KotlinType2 original;
   /**
    * Never null after construction, because a null rootParameter makes this parameter its own
    * root.
    */
   public final ValueParameterDescriptorImpl root;

   public ValueParameterDescriptorImpl(CallableElement owner, ValueParameterDescriptorImpl rootParameter, int index, AnnotationList annotations, KeyCodec nameRef, KotlinType2 type, boolean isPrimary, boolean isReified, boolean isNullable, KotlinType2 original, SourceInfo source) {
      super(owner, annotations, nameRef, type, source);
      owner.getClass();
      annotations.getClass();
      nameRef.getClass();
      type.getClass();
      source.getClass();
      this.index = index;
      this.isPrimary = isPrimary;
      this.isReified = isReified;
      this.isNullable = isNullable;
      this.original = original;
      ValueParameterDescriptorImpl resolvedRoot = rootParameter;
      if(rootParameter == null) {
         resolvedRoot = this;
      }

      this.root = resolvedRoot;
   }

   @Override
   public final boolean isConst() {
      return false;
   }

   /**
    * Copies the annotations, type, reified and nullable flags and original type into a parameter
    * for a new owner, name and index, with no root link and empty source info. The primary flag is
    * recomputed through hasValidKind against the current owner, so it is dropped when that owner's
    * kind is 2.
    */
   public ValueParameterDescriptorImpl newCopy(ConstructorSubstitution owner, KeyCodec nameRef, int index) {
      nameRef.getClass();
      AnnotationList annotations = Objects.requireNonNull(getAnnotations());
      KotlinType2 type = Objects.requireNonNull(getType());
      boolean validKind = this.hasValidKind();
      KotlinType2 originalType = this.original;
      EmptySourceInfo source = SourceInfo.EMPTY;
      return new ValueParameterDescriptorImpl(owner, null,
              index,
              annotations,
              nameRef,
              type,
              validKind,
              this.isReified,
              this.isNullable,
              originalType,
              source);
   }

   // Primary flag only counts when the owner's kind is not 2.
   public final boolean hasValidKind() {
      // Assumes the owner is a ConfigurableBase. For example, isPrimary true with owner kind 2
      // yields false, and with kind 0 yields true.
      return this.isPrimary && ((ConfigurableBase)this.getOwner()).getKind() != 2;
   }

   @Override
   public final CallableElement getOwner() {
      DeclarationElement owner = super.getOwner();
      owner.getClass();
      return (CallableElement) owner;
   }

   @Override
   public final ValueParameterDescriptorImpl getRoot() {
      ValueParameterDescriptorImpl rootParameter = this.root;
      // Recurses through root links and stops at the parameter whose root field is itself.
      return rootParameter == this?this:rootParameter.getRoot();
   }

   @Override
   public final CallableElement getRootDescriptor() {
      return this.getRoot();
   }

   @Override
   public final Substitutable substitute(Substitutor substitutor) {
      substitutor.getClass();
      // An empty substitution leaves the parameter unchanged, so this same instance is returned.
      if(substitutor.substitution.isEmpty()) {
         return this;
      }
      com.appsflyer.internal.n.b();
      return null;
   }

   @Override
   public final ConstantValue getConstant() {
      return null;
   }

   @Override
   public final Visibility getVisibility() {
      // Every parameter reports the same shared default visibility.
      Visibility visibility = Visibilities.DEFAULT;
      visibility.getClass();
      return visibility;
   }

   @Override
   public final Collection getOverridden() {
      Collection overridden = this.getOwner().getOverridden();
      overridden.getClass();
      Iterable iterable = (Iterable) overridden;
      ArrayList list = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
      for (CallableElement element : (Iterable<CallableElement>) iterable) {
         // Assumes each overridden element has at least index + 1 parameters and that the entry at
         // index is a ValueParameterDescriptorImpl; with index 1, for example, parameter 1 of
         // every overridden element is collected.
         list.add((ValueParameterDescriptorImpl) element.getParameters().get(this.index));
      }
      return list;
   }

   @Override
   public final Object accept(ElementVisitor visitor, Object data) {
      // Renders this parameter into the StringBuilder passed as data, through the visitor's
      // delegate; the visitor must be a DelegatingCallback that wraps an ElementRenderer.
      StringBuilder builder = (StringBuilder) data;
      ((ElementRenderer)((DelegatingCallback)visitor).delegate).renderParameter(this, true, builder, true);
      return Unit.INSTANCE;
   }
}
