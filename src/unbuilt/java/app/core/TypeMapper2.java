/*
 * Factory for Kotlin reflection objects. The function and property methods return the reference
 * they are given, which already has the wanted type, while classes and containers are wrapped in
 * ClassRefImpl and ClassReference.
 */
package app.core;

public class TypeMapper2 {
    public TypeMapper2() {
    }

    public FunctionType function(FunctionRef functionReference) {
        return functionReference;
    }

    public KClassRef createClass(Class type) {
        return new ClassRefImpl(type);
    }

    public DeclarationContainer createContainer(Class jClass) {
        return new ClassReference(jClass);
    }

    public Property0 property0(PropertyRef0 propertyReference) {
        return propertyReference;
    }

    public Property1 property1(PropertyRef1 propertyReference) {
        return propertyReference;
    }

    public MutableProperty0 mutableProperty0(MutablePropertyRef0 mutablePropertyReference) {
        return mutablePropertyReference;
    }

    public MutableProperty1 mutableProperty1(MutablePropertyRef1 mutablePropertyReference) {
        return mutablePropertyReference;
    }

    public MutableProperty2 mutableProperty2(MutablePropertyRef2 mutablePropertyReference) {
        return mutablePropertyReference;
    }

    /**
     * Takes the text of the first generic interface and strips the 21-character
     * kotlin.jvm.functions. prefix, so kotlin.jvm.functions.Function1<A, B> becomes Function1<A,
     * B>. A class without generic interfaces throws ArrayIndexOutOfBoundsException.
     */
    public String resolveInterfaceName(ArityFunction arityFunction) {
        String string = arityFunction.getClass().getGenericInterfaces()[0].toString();
        return string.startsWith("kotlin.jvm.functions.") ? string.substring(21) : string;
    }

    public String resolveName(Lambda function) {
        return resolveInterfaceName(function);
    }

    /**
     * The int argument is ignored.
     */
    public TypeMapper2(int i) {
    }
}
