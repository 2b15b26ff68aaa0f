/*
 * Declares protocol-buffer extensions that attach extra fields to several message types, all built
 * once in one static block. Singular extensions take the containing type's default instance, a
 * default value, the value type's default instance or null for scalars, a field number, a field
 * type and a value class; repeated ones leave out the default value. Numbers 100 to 104 recur
 * across different containing types, which is allowed because extension numbers are scoped per
 * containing message.
 */
package app.core;

public abstract class ExtensionDescriptors {
    public static final ExtensionDescriptor typeBoolExtension;
    public static final ExtensionDescriptor classIntExtension101;
    public static final ExtensionDescriptor classIntExtension103;
    public static final ExtensionDescriptor classIntExtension104;
    public static final ExtensionDescriptor functionIntExtension;
    public static final ExtensionDescriptor packageIntExtension;
    public static final ExtensionDescriptor propertyIntExtension;
    public static final ExtensionDescriptor functionMessageExtension;
    public static final ExtensionDescriptor propertyMessageExtension;
    public static final ExtensionDescriptor constructorMessageExtension;
    public static final ExtensionDescriptor classRepeatedExtension;
    public static final ExtensionDescriptor packageRepeatedExtension;
    public static final ExtensionDescriptor typeRepeatedMessage;
    public static final ExtensionDescriptor typeParameterRepeatedMessage;

    static {
        // Field 100 of both the constructor and the function messages holds a MethodSignature
        // message, with the default MethodSignature as its default value.
        ConstructorMessage constructorMessage = ConstructorMessage.defaultInstance;
        MethodSignature methodSignature = MethodSignature.defaultInstance;
        MessageFieldType messageType = FieldType.MESSAGE;
        constructorMessageExtension = ExtensionFactory.newSingularExtension(constructorMessage, methodSignature, methodSignature, 100, messageType, MethodSignature.class);
        FunctionMessage functionMessage = FunctionMessage.defaultInstance;
        functionMessageExtension = ExtensionFactory.newSingularExtension(functionMessage, methodSignature, methodSignature, 100, messageType, MethodSignature.class);
        // One boxed zero is the default for every int32 extension below, and these pass null as
        // message type because their value is a scalar.
        Integer num = 0;
        FieldType int32Type = FieldType.INT32;
        functionIntExtension = ExtensionFactory.newSingularExtension(functionMessage, num, null, 101, int32Type, Integer.class);
        PropertyMessage propertyMessage = PropertyMessage.defaultInstance;
        PropertySignature propertySignature = PropertySignature.defaultInstance;
        propertyMessageExtension = ExtensionFactory.newSingularExtension(propertyMessage, propertySignature, propertySignature, 100, messageType, PropertySignature.class);
        propertyIntExtension = ExtensionFactory.newSingularExtension(propertyMessage, num, null, 101, int32Type, Integer.class);
        TypeMessage typeMessage = TypeMessage.defaultInstance;
        AnnotationMessage annotationMessage = AnnotationMessage.defaultInstance;
        // Type messages get a repeated annotation list at 100 and a boolean defaulting to false at
        // 101; type parameters get only the annotation list at 100.
        typeRepeatedMessage = ExtensionFactory.newRepeatedExtension(typeMessage, annotationMessage, 100, messageType, AnnotationMessage.class);
        typeBoolExtension = ExtensionFactory.newSingularExtension(typeMessage, Boolean.FALSE, null, 101, FieldType.BOOL, Boolean.class);
        typeParameterRepeatedMessage = ExtensionFactory.newRepeatedExtension(TypeParameterMessage.defaultInstance, annotationMessage, 100, messageType, AnnotationMessage.class);
        ClassMessage classMessage = ClassMessage.defaultInstance;
        // Class messages carry int32 values at 101, 103 and 104 and a repeated property list at
        // 102; package messages reuse 101 and 102 the same way.
        classIntExtension101 = ExtensionFactory.newSingularExtension(classMessage, num, null, 101, int32Type, Integer.class);
        classRepeatedExtension = ExtensionFactory.newRepeatedExtension(classMessage, propertyMessage, 102, messageType, PropertyMessage.class);
        classIntExtension103 = ExtensionFactory.newSingularExtension(classMessage, num, null, 103, int32Type, Integer.class);
        classIntExtension104 = ExtensionFactory.newSingularExtension(classMessage, num, null, 104, int32Type, Integer.class);
        PackageMessage packageMessage = PackageMessage.defaultInstance;
        packageIntExtension = ExtensionFactory.newSingularExtension(packageMessage, num, null, 101, int32Type, Integer.class);
        packageRepeatedExtension = ExtensionFactory.newRepeatedExtension(packageMessage, propertyMessage, 102, messageType, PropertyMessage.class);
    }
}
