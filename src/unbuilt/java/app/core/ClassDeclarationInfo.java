/*
 * Wraps a class's metadata proto together with its name resolver and type table. At construction
 * it derives the class id from the name index, and the kind and inner flag from the packed flags.
 * outer links to the enclosing declaration's info.
 */
package app.core;

public final class ClassDeclarationInfo extends ProtoContainer {
    public final ClassProto declaration;
    public final ClassDeclarationInfo outer;
    public final ClassId typeRef;
    public final ProtoClassKind classKind;
    public final boolean flagged;

    public ClassDeclarationInfo(ClassProto declaration, NameResolver resolver, TypeTable store, SourceElement referenceResolver, ClassDeclarationInfo outer) {
        super(resolver, store, referenceResolver);
        this.declaration = declaration;
        this.outer = outer;
        this.typeRef = ClassIds.getClassId(resolver, declaration.nameId);
        ProtoClassKind kind = (ProtoClassKind) MetadataFlags.CLASS_KIND.get(declaration.flags);
        // Flags with no decodable kind fall back to CLASS.
        this.classKind = kind == null ? ProtoClassKind.CLASS : kind;
        this.flagged = MetadataFlags.IS_INNER.get(declaration.flags);
    }

    @Override
    public final QualifiedName getQualifiedName() {
        return this.typeRef.toQualifiedName();
    }
}
